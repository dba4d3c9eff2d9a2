package com.teltavik.comics.base_topStories.beans_topStories;

/**
 * What a web page asks to share: the link with its title, description and image, and the channel
 * (type: "CopyLink", "Facebook", "WhatsApp" or "Instagram").
 */
public class ShareBean {

    public String title;
    public String description;
    public String url;
    public String imgUrl;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
