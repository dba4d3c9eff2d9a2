package com.teltavik.comics.base_topStories.beans_topStories;

/**
 * A page of a list answer, under the name the inbox reads; the same shape as CommonBeanWrapper.
 */
public class ListModel<T> extends CommonBeanWrapper<T> {
}
