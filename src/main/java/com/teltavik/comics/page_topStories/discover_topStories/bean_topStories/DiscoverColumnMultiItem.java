package com.teltavik.comics.page_topStories.discover_topStories.bean_topStories;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a Discover page: a column shown by the section view of its layout type. The rows
 * fill the list's one column, so the span the page passes (1) is not kept.
 */
public class DiscoverColumnMultiItem implements MultiItemEntity {

    private final int itemType;
    private final DiscoverModel.Items columnDetails;

    public DiscoverColumnMultiItem(int itemType, int spanSize, DiscoverModel.Items columnDetails) {
        this.itemType = itemType;
        this.columnDetails = columnDetails;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public DiscoverModel.Items getColumnDetails() {
        return columnDetails;
    }
}
