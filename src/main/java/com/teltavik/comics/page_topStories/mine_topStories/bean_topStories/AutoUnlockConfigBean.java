package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

/**
 * A book whose chapters the reader has set to unlock by themselves.
 */
public class AutoUnlockConfigBean {
    private int bookId;
    private String bookName;
    private String cover;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }
}
