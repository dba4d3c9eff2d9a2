/*
 * Source-only annotation holding three int constants for message categories; the compiler drops
 * it, so it leaves nothing at runtime.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageType {
    int NOTIFICATION = 0;
    int MESSAGE = 1;
    int AUTHOR_NOTIFICATION = 2;
}
