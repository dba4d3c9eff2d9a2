/*
 * Carries only the full path string of an uploaded file, read through its one getter.
 */
package com.teltavik.comics.page_topStories.h5_topStories.bean_topStories;

/**
 * An uploaded file's address.
 */
public class FilePathBean {
    private String fullPath;

    public String getFullPath() {
        return fullPath;
    }
}
