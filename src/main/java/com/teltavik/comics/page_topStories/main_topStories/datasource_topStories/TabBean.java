/*
 * Describes one bottom tab by its text, an image value and an index. The index is meant to be one
 * of the TabIndex constants, which TabFactory compares against to choose the button layout and the
 * fragment for the tab.
 */
package com.teltavik.comics.page_topStories.main_topStories.datasource_topStories;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TabBean {
    private String tabText;
    /**
     * Passed unchanged to TabItemView.setTabImage by TabFactory.
     */
    private int tabImage;
    /**
     * TabFactory matches this against TabIndex values 0 to 4; any other value gives a tab with no
     * fragment.
     */
    private int tabIndex;

    public TabBean( String tabText, int tabImage, int tabIndex) {
        this.tabText = tabText;
        this.tabImage = tabImage;
        this.tabIndex = tabIndex;
    }

    public int getTabImage() {
        return tabImage;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getTabText() {
        return tabText;
    }

    public void setTabImage(int tabImage) {
        this.tabImage = tabImage;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }


    /**
     * With SOURCE retention the annotation is used only by lint checks on annotated parameters and
     * is not kept in the compiled class; the constructor parameter is not annotated, so its values
     * are not checked.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TabIndex.TAB_LIBRARY, TabIndex.TAB_DISCOVER, TabIndex.TAB_REWARDS, TabIndex.TAB_GENRES, TabIndex.TAB_ME})
    public @interface TabIndex{
        int TAB_LIBRARY = 0;
        int TAB_DISCOVER = 1;
        int TAB_REWARDS = 2;
        int TAB_GENRES = 3;
        int TAB_ME = 4;
    }
}
