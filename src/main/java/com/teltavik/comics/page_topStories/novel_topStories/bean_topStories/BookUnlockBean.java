package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

/**
 * A book's unlock settings for the reader: whether chapters unlock by themselves.
 */
public class BookUnlockBean {
    private boolean autoUnlock;

    public boolean isAutoUnlock() {
        return autoUnlock;
    }

    public void setAutoUnlock(boolean autoUnlock) {
        this.autoUnlock = autoUnlock;
    }
}
