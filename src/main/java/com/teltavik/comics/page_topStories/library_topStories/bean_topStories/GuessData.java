package com.teltavik.comics.page_topStories.library_topStories.bean_topStories;

import java.util.List;

/**
 * The "you may like" books under the library.
 */
public class GuessData {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int bookId;

        public int getBookId() {
            return bookId;
        }
    }
}
