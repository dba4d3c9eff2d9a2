/*
 * Data holder for a list of recommended books, each item carrying book, author and tag details for
 * display. The outer class only wraps the list. LastReadRecommendItem holds the per-book values
 * behind getters and setters, with toString for debugging. No logic runs here, so any value, the
 * list included, may be null until something sets it.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import java.util.List;

public class LastReadRecommend {

    /**
     * Stays null until set, so callers should check it before iterating.
     */
    private List<LastReadRecommendItem> items;

    public List<LastReadRecommendItem> getItems() {
        return items;
    }

    public void setItems(List<LastReadRecommendItem> items) {
        this.items = items;
    }

    /**
     * One recommended book; it is static, so it can be created without an outer instance.
     */
    public static final class LastReadRecommendItem {
        /**
         * bookId and authorId are boxed Integer rather than int, so they can be null. Unboxing a
         * null one into an int throws NullPointerException.
         */
        private Integer bookId;
        private String bookName;
        private String cover;
        private String category;
        /**
         * Held as text rather than a number, so callers must parse it before doing any arithmetic.
         */
        private String nowReadCount;
        private String intro;
        private Integer authorId;
        private String authorName;
        private String avatar;
        /**
         * Reuses the tag type nested in BookDetailsBean, so changes to that class reach this list
         * as well.
         */
        private List<BookDetailsBean.TagsBean> tags;

        public Integer getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAvatar() {
            return avatar;
        }

        public Integer getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCategory() {
            return category;
        }

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public String getNowReadCount() {
            return nowReadCount;
        }

        public List<BookDetailsBean.TagsBean> getTags() {
            return tags;
        }

        public void setAuthorId(Integer authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBookId(Integer bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNowReadCount(String nowReadCount) {
            this.nowReadCount = nowReadCount;
        }

        public void setTags(List<BookDetailsBean.TagsBean> tags) {
            this.tags = tags;
        }


        /**
         * The label reads LastReadRecommend even though this is an item. tags prints through the
         * list's toString, which calls each TagsBean's own toString.
         */
        @Override
        public String toString() {
            return "LastReadRecommend{" +
                    "bookId=" + bookId +
                    ", bookName='" + bookName + '\'' +
                    ", cover='" + cover + '\'' +
                    ", category='" + category + '\'' +
                    ", nowReadCount='" + nowReadCount + '\'' +
                    ", intro='" + intro + '\'' +
                    ", authorId=" + authorId +
                    ", authorName='" + authorName + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", tags=" + tags +
                    '}';
        }
    }


}
