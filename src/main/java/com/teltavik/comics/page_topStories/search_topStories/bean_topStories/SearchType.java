/*
 * Defines int constants from 0 to 4 naming the search categories; with SOURCE retention the
 * annotation is dropped at compile time and only the constant values remain in use.
 */
package com.teltavik.comics.page_topStories.search_topStories.bean_topStories;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchType {
    //all
    int ALL = 0;
    //classify
    int CLASSIFY = 1;
    //tag
    int TAG = 2;
    //book name
    int BOOK = 3;
    //id
    int ID = 4;
}
