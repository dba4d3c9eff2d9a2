/*
 * Holds one suggestion row shown under the search box while typing: a keyword plus an int type,
 * usable wherever a ViewBean is expected.
 */
package com.teltavik.comics.page_topStories.search_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

/**
 * @Description: 输入时搜索框下的提示列表bean
 */
public class SearchHintBean implements ViewBean {

    private String keyWord;
    private int type;

    public String getKeyWord() {
        return keyWord;
    }

    public int getType() {
        return type;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setType(int type) {
        this.type = type;
    }
}
