/*
 * Holds one homepage a user can switch to: its code and display name. The four constants are fixed
 * codes running from 200 to 203.
 */
package com.teltavik.comics.page_topStories.discover_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

/**
 * 发现页切换
 */
public class DiscoverTabNameBean implements ViewBean {

    public final static int DISCOVER_CODE = 200;

    public final static int ROMANCE_CODE = 201;

    public final static int FANTASY_CODE = 202;

    public final static int LGBT_CODE = 203;

    /**
     * Boxed, so an absent code reads as null rather than 0.
     */
    private Integer homepageCode;
    private String homepageName;

    public Integer getHomepageCode() {
        return homepageCode;
    }

    public String getHomepageName() {
        return homepageName;
    }
    public void setHomepageCode(Integer homepageCode) {
        this.homepageCode = homepageCode;
    }

    public void setHomepageName(String homepageName) {
        this.homepageName = homepageName;
    }
}
