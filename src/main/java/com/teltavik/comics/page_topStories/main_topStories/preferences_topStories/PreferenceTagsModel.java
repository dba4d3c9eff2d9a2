package com.teltavik.comics.page_topStories.main_topStories.preferences_topStories;

/**
 * A reading-preference tag the user may pick.
 */
public class PreferenceTagsModel {
    private int id;
    private String tagName;

    public int getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
