/*
 * Empty marker type; its only use shown is as the parameter type of ReadTaskTools' one-argument
 * constructor.
 */
package com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories;

public final class ReadTaskToolsSentinel {
}
