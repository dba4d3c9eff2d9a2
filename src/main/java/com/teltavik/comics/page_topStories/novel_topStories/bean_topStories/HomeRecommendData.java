/*
 * Wraps the home screen's recommended books. Each ItemsBean adds the reader's chapter and progress
 * to the book's id, name, cover and types.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import java.util.List;

/**
 * The books recommended on the home screen, with the reader's progress in each.
 */
public class HomeRecommendData {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int bookId;
        private String bookName;
        private String cover;
        /**
         * chapter and progress are separate ints; the scale of progress is not fixed here.
         */
        private int chapter;
        private int progress;
        private boolean isRecommend;
        private List<String> types;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public int getChapter() {
            return chapter;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * The getter is named isIsRecommend, so code that looks for isRecommend() will not find
         * it.
         */
        public boolean isIsRecommend() {
            return isRecommend;
        }

        public List<String> getTypes() {
            return types;
        }
    }
}
