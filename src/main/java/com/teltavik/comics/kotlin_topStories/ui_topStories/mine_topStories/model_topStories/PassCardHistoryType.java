package com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.model_topStories;

/**
 * 通卡历史类型
 */
public enum PassCardHistoryType {
    /** 领取**/
    RECEIVED,

    /** 消耗**/
    CONSUMPTION,

    /** 过期**/
    EXPIRE
}
