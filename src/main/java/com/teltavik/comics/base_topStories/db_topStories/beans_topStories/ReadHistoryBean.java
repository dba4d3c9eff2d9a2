/*
 * Bean for one reading-history entry. It implements ViewBean and holds ids, state, chapter and
 * progress values, a percent, a time, a cover, list flags and a page count. Every member is a
 * plain getter or setter with no validation or conversion, so a value reads back exactly as it was
 * set. Unset fields keep the Java defaults: 0, 0.0, false or null.
 */
package com.teltavik.comics.base_topStories.db_topStories.beans_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class ReadHistoryBean implements ViewBean {
    private int id;
    private int bookId;
    private int state;
    /**
     * Stored as an int, separate from percent; neither value is computed from the other.
     */
    private int progress;
    private int bookType;
    private int chapter;
    private String bookName;
    /**
     * A double, so fractional values survive, unlike progress.
     */
    private double percent;
    /**
     * A long, so it can hold millisecond-sized values without overflow; no unit is enforced here.
     */
    private long time;
    private int mViewType;
    private String cover;
    private boolean mPinned;
    /**
     * Defaults to false until setOnBookshelf is called.
     */
    private boolean onBookshelf;
    /**
     * Only stored and returned; no code here reads it to compute anything.
     */
    private int comicLastChapterPages;

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getChapter() {
        return chapter;
    }

    public long getTime() {
        return time;
    }

    public int getProgress() {
        return progress;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public double getPercent() {
        return percent;
    }


    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * Returns the value set by setViewType; 0 if it was never set.
     */
    public int getViewType() {
        return mViewType;
    }

    public boolean isPinned() {
        return mPinned;
    }

    /**
     * Unlike DownloadBean, this setter assigns with no comparison first.
     */
    public void setPinned(boolean pinned) {
        this.mPinned = pinned;
    }

    public void setViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }

    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }
}
