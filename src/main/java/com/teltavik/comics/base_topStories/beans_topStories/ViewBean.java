package com.teltavik.comics.base_topStories.beans_topStories;

/**
 * Marks the beans that the server's answers fill and the screens show.
 */
public interface ViewBean {
}
