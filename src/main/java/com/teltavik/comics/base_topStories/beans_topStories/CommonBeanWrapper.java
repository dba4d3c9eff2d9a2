package com.teltavik.comics.base_topStories.beans_topStories;

import java.util.ArrayList;

/**
 * A page of a list answer: {"items": [...]}.
 */
public class CommonBeanWrapper<T> {
    public ArrayList<T> items;
}
