/*
 * Response body of the library request: a banner, the list of library entries and a readTimeToday
 * count, held with plain getters and setters. LibraryPresenter passes it whole to the view through
 * onLibraryLoaded.
 */
package com.teltavik.comics.page_topStories.library_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

import java.util.List;

public class LibraryData implements ViewBean {

    private BannerBean banner;
    private List<LibraryItem> items;
    private int readTimeToday;

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public List<LibraryItem> getItems() {
        return items;
    }

    public void setItems(List<LibraryItem> items) {
        this.items = items;
    }

    public int getReadTimeToday() {
        return readTimeToday;
    }

    public void setReadTimeToday(int readTimeToday) {
        this.readTimeToday = readTimeToday;
    }

    /**
     * Banner that arrives with the library. It holds a cover string, an id and a cmd string, with
     * no logic of its own.
     */
    public static class BannerBean {

        private String cmd;
        private String cover;
        private int id;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
