package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

/**
 * The product offered inside the reader (AppApi.fetchBookProduct); no caller reads a field of it
 * yet.
 */
public class BookProductBean {
}
