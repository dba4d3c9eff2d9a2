/*
 * Holds one book's detail, mostly in read-only fields. The reader's own state (coinUnlocked,
 * onBookshelf, progress, percent) and the nested tags have setters, so a screen can change those
 * in place.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;

import java.util.List;

/**
 * A book's detail: its card (name, author, cover, intro, score, state, types and tags, rank), its
 * catalogue, and the reader's own state for it (shelf, progress, unlocks).
 */
public class BookDetailsBean {
    private int bookId;
    private String bookName;
    private String authorName;
    private String copyrightName;
    private String cover;
    private String intro;
    /**
     * score is a string and is kept as sent, not parsed into a number.
     */
    private String score;
    /**
     * state is a numeric code and stateName is its text; no mapping between the two is made here.
     */
    private int state;
    private String stateName;
    private int cid;
    private List<String> types;
    private List<TagsBean> tags;
    private int rank;
    private String rankCidName;
    private String rankPercent;
    private int nowChapter;
    /**
     * nowReadCount is a string, not a count, so it is shown as sent.
     */
    private String nowReadCount;
    private int freeChapter;
    private boolean isFree;
    /**
     * adTimesPerday and countAdUnlocked are separate ints; any comparison between them is left to
     * callers.
     */
    private int adTimesPerday;
    private int countAdUnlocked;
    private boolean coinUnlocked;
    private boolean onBookshelf;
    /**
     * progress (an int) and percent (a double) each have their own setter and change
     * independently. Nothing here keeps the two consistent.
     */
    private int progress;
    private double percent;
    /**
     * catalogues is null unless filled. ChapterCache.getFirstChapterText takes one entry of this
     * type.
     */
    private List<CataloguesBean> catalogues;
    /**
     * DiscoverBannerVO adds nothing to DiscoverBannerBean, so this reads like any Discover banner.
     */
    private DiscoverBannerVO discoverBannerVO;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCopyrightName() {
        return copyrightName;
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

    public String getStateName() {
        return stateName;
    }

    public int getCid() {
        return cid;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getRank() {
        return rank;
    }

    public String getRankCidName() {
        return rankCidName;
    }

    public String getRankPercent() {
        return rankPercent;
    }

    public int getNowChapter() {
        return nowChapter;
    }

    public String getNowReadCount() {
        return nowReadCount;
    }

    public int getFreeChapter() {
        return freeChapter;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public int getAdTimesPerday() {
        return adTimesPerday;
    }

    public int getCountAdUnlocked() {
        return countAdUnlocked;
    }

    public boolean isCoinUnlocked() {
        return coinUnlocked;
    }

    /**
     * Changes only this object; nothing here sends the change to the server.
     */
    public void setCoinUnlocked(boolean coinUnlocked) {
        this.coinUnlocked = coinUnlocked;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public DiscoverBannerVO getDiscoverBannerVO() {
        return discoverBannerVO;
    }

    /**
     * TagsBean pairs a tag id with its name. Unlike most book fields, both parts can be edited.
     */
    public static class TagsBean {
        private int tagId;
        private String tagName;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    /** The banner shown on the detail page: a Discover banner. */
    public static class DiscoverBannerVO extends DiscoverBannerBean {
    }
}
