/*
 * Bean for one row of a download list. It implements ViewBean and holds a cover, a name, two
 * counters, an update time, a numeric state with a display name, a pinned flag and a book id. Each
 * field is read and written only through its getter and setter, with no checks or derived values,
 * so every field keeps the Java default (0, false or null) until it is set.
 */
package com.teltavik.comics.base_topStories.db_topStories.beans_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class DownloadBean implements ViewBean{
    private int mViewType;
    private String cover;
    private String name;
    private int count;
    private int allCount;
    private long updateTime;
    private int state;
    private String stateName;
    private boolean mPinned;
    private int bookId;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }


    /**
     * Returns the value stored by setViewType, or 0 if it was never set.
     */
    public int getViewType() {
        return mViewType;
    }

    public boolean isPinned() {
        return mPinned;
    }

    public void setPinned(boolean pinned) {
        // The guard changes nothing in the result: the field ends up equal to pinned either way.
        if(mPinned!=pinned) {
            this.mPinned = pinned;
        }
    }

    public void setViewType(int aViewType) {
        mViewType = aViewType;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getState() {
        return state;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stored as given; nothing here relates count to allCount or limits either one.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Kept apart from stateName; the two fields are not tied together, so callers must set both.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }
}
