/*
 * Sign-in task data. LibraryPresenter checks signedToday to decide whether to show it.
 */
package com.teltavik.comics.page_topStories.library_topStories.bean_topStories;

import java.util.ArrayList;

public class DailySignTaskInfo {
    public ArrayList<DailySignItem> items;
    public int continuousSignIn;
    public boolean signedToday;
}
