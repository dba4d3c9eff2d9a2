/*
 * Holds general and special pass card counts; there are no setters, so both stay 0 unless filled
 * by other means.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

public class PassCard {
    public PassCard() {
    }

    private int general;
    private int special;

    public int getGeneral() {
        return general;
    }

    public int getSpecial() {
        return special;
    }
}
