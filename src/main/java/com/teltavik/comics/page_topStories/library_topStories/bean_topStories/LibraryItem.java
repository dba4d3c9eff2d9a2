/*
 * One entry of the library list, exposed mostly through public fields plus a few accessors.
 * isSelect and isEditMode both start false; per its field comment, isSelect marks an item chosen
 * in edit mode.
 */
package com.teltavik.comics.page_topStories.library_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class LibraryItem implements ViewBean {

    public boolean isSelect = false; //是否被选择中（编辑模式）
    public int bookId;
    public String bookName;
    public int chapterTotal;
    public String cover;
    public boolean hasUpdate;
    public long lastReadTime;
    public int libraryId;

    public double percent;
    public int progress;
    public int recommend;
    public int state;

    public String stateName;
    public int type;
    public long updateTime;
    public boolean isEditMode = false;

    /**
     * comicLastChapterPages is declared below its accessors but is an ordinary public field.
     */
    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }

    public int comicLastChapterPages;

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Takes an int and widens it into the long field.
     */
    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }
}
