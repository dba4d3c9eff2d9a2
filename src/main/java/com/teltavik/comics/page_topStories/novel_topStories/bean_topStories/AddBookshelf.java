/*
 * Plain holder for two ints, awardAmount and awardType, with a getter and setter each; both stay 0
 * until set.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

public class AddBookshelf {
    private int awardAmount;
    private int awardType;

    public int getAwardAmount() {
        return awardAmount;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }
}
