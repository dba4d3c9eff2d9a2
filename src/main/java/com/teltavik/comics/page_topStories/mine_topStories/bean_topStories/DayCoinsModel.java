/*
 * Holds a single coin count, and coinsValue reads 0 until set.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

public class DayCoinsModel {
    private int coinsValue;

    public int getCoinsValue() {
        return coinsValue;
    }

    public void setCoinsValue(int coinsValue) {
        this.coinsValue = coinsValue;
    }

}
