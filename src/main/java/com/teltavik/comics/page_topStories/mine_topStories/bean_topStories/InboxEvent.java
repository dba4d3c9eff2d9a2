/*
 * Inbox entry with public fields and one helper that renders its start and end times as a date
 * range.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

import util.DateUtils;

public class InboxEvent {

    public String post_img;
    public String post_url;
    public String theme;
    public int id;
    public int priority;
    public int status;
    public Long startTime;
    public Long endTime;


    /**
     * Formats both times with the pattern yyyy.MM.dd and joins them with " - ". The Long fields
     * reach DateUtils without a null check.
     */
    public String timeStr() {
        StringBuilder builder = new StringBuilder();
        builder.append(DateUtils.formatWithPattern(startTime, "yyyy.MM.dd"))
                .append(" - ")
                .append(DateUtils.formatWithPattern(endTime, "yyyy.MM.dd"));
        return builder.toString();
    }
}
