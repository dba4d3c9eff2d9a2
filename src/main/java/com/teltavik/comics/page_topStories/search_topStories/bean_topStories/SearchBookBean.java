/*
 * Holds one search result with the fields a result row shows. Tags are nested Tag objects that
 * carry only a name, while types are plain strings.
 */
package com.teltavik.comics.page_topStories.search_topStories.bean_topStories;

import java.util.List;

/**
 * A book found by a search.
 */
public class SearchBookBean {
    private int bookId;
    private String bookName;
    private String cover;
    private String intro;
    /**
     * score is a string and is shown as sent.
     */
    private String score;
    private int state;
    private List<String> types;
    private List<Tag> tags;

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

    public String getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * Tag has no id, unlike BookDetailsBean.TagsBean, so results can't be matched to tags by id.
     */
    public static class Tag {
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }
}
