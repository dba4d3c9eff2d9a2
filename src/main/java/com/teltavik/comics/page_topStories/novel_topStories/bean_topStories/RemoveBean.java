/*
 * Groups a book id, held here as a String, with a list of DelVOsBean entries, each carrying only a
 * libraryId int. Both parts are plain values with getters and setters, and both may be null until
 * set.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import java.util.List;

public class RemoveBean {

    private String bookId;
    private List<DelVOsBean> delVOs;

    public String getBookId() {
        return bookId;
    }

    public List<DelVOsBean> getDelVOs() {
        return delVOs;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setDelVOs(List<DelVOsBean> delVOs) {
        this.delVOs = delVOs;
    }

    public static class DelVOsBean {

        private int libraryId;

        public int getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(int libraryId) {
            this.libraryId = libraryId;
        }
    }
}
