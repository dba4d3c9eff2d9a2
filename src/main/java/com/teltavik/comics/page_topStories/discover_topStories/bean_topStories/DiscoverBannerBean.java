package com.teltavik.comics.page_topStories.discover_topStories.bean_topStories;

import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryData;

/**
 * A Discover or Mine banner: the same record (id, cover, cmd) as the Library's banner.
 */
public class DiscoverBannerBean extends LibraryData.BannerBean {
}
