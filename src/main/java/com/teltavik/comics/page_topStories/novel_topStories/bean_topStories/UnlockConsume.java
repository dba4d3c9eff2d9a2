/*
 * Holds the cost and extent of one unlock option in public fields. getUnlockTypeDes turns
 * unlockChapterNum into label text.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class UnlockConsume implements ViewBean {


    public int coinConsume;

    /**
     * 解锁未来多少章节，-1为全部剩余章节
     */
    public int unlockChapterNum;

    public int chapterNum;

    public int discount;

    public int unlockType;


    /**
     * The -1 case is checked first; any other value such as 5 gives "5 chapters".
     */
    public String getUnlockTypeDes() {
        if (unlockChapterNum == -1)return "All remaining chapters";
        return unlockChapterNum +" chapters";
    }
}
