/*
 * Plain data holder for one hot-search entry, carrying a book id, a display name, a tag id and an
 * int type. It has getters and setters only and is usable wherever a ViewBean is expected.
 */
package com.teltavik.comics.page_topStories.search_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class SearchHotBean implements ViewBean {

    private int bookId;
    private String name;
    private int tagId;
    private int type;

    public int getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public int getTagId() {
        return tagId;
    }

    public int getType() {
        return type;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
