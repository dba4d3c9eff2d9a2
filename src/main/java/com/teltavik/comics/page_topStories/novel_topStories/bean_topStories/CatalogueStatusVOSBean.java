package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

/**
 * A range of the catalogue (chapters startIndex to endIndex, shown as rangeName), selectable as a
 * tab.
 */
public class CatalogueStatusVOSBean {
    private int startIndex;
    private int endIndex;
    private String rangeName;
    private boolean select;

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public String getRangeName() {
        return rangeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
