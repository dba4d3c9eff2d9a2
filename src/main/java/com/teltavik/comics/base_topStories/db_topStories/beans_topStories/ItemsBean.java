/*
 * Empty class with no fields or methods.
 */
package com.teltavik.comics.base_topStories.db_topStories.beans_topStories;

public class ItemsBean {
}
