/*
 * Wraps one DiscoverModel.Items column as a ViewBean; items stays null until setItems is called.
 */
package com.teltavik.comics.page_topStories.discover_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class SearchHotV2Bean implements ViewBean {

    private DiscoverModel.Items items;

    public DiscoverModel.Items getItems() {
        return items;
    }

    public void setItems(DiscoverModel.Items items) {
        this.items = items;
    }
}
