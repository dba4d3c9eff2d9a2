/*
 * Holds one boxed Integer, emailRecallAward, which stays null unless a value is set.
 */
package com.teltavik.comics.page_topStories.main_topStories.datasource_topStories;

public class WelcomeReward {

    public Integer emailRecallAward;

}
