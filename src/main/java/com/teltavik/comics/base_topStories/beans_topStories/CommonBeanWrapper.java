package com.teltavik.comics.base_topStories.beans_topStories;

import java.util.List;

/**
 * A page of a list answer: {"items": [...]}.
 */
public class CommonBeanWrapper<T> {
    public List<T> items;
}
