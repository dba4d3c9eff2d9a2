/*
 * Wraps the list of suggested books; each ItemsBean carries the id, name, cover and intro that a
 * row needs.
 */
package com.teltavik.comics.page_topStories.library_topStories.bean_topStories;

import java.util.List;

/**
 * The "you may like" books under the library.
 */
public class GuessData {
    /**
     * items stays null unless the answer fills it, so check for null before iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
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
}
