/*
 * Message list entry for a view layer. It holds server-side fields such as title, content, time,
 * type, cover and link, plus two flags, hasRead and isSelected, that code can flip through
 * setters. Every field has a getter and setter with no checks.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class MessageBean implements ViewBean {

    private int id;
    private String notifyTitle;
    private String notifyContent;
    /**
     * notifyTime is a long and reads 0 when unset.
     */
    private long notifyTime;
    private int pushMessageType;
    private String cover;
    private String link;
    private boolean hasRead;
    /**
     * isSelected starts false for every new instance, and its accessors are isSelected and
     * setSelected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Named isHasRead because the field is hasRead and the getter adds the is prefix.
     */
    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public int getId() {
        return id;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public int getPushMessageType() {
        return pushMessageType;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setPushMessageType(int pushMessageType) {
        this.pushMessageType = pushMessageType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
