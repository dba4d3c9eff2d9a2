package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

/**
 * A book recommended beside another (the reader's and the detail page's recommendations).
 */
public class BookRecommendBean {
    private int bookId;
    private String bookName;
    private String cover;
    private String intro;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }
}
