/*
 * Plain ViewBean holder for an int discount and two flags, showDownload and showOff, each with a
 * getter and setter; until set they are 0 and false.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class BatchUnlockButton implements ViewBean {
    /**
     * The discount is stored as given; no range or unit is checked here.
     */
    private int discount;
    private boolean showDownload;
    private boolean showOff;

    public int getDiscount() {
        return discount;
    }

    public boolean isShowDownload() {
        return showDownload;
    }

    public boolean isShowOff() {
        return showOff;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }

    public void setShowOff(boolean showOff) {
        this.showOff = showOff;
    }
}
