/*
 * Holds two values for today, an award amount and a read time, as plain ints with getters and
 * setters; both are 0 until set.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

public class ReadStatisticBean {

    private int todayAwardAmount;
    private int todayReadTime;

    public int getTodayAwardAmount() {
        return todayAwardAmount;
    }

    public int getTodayReadTime() {
        return todayReadTime;
    }


    public void setTodayAwardAmount(int todayAwardAmount) {
        this.todayAwardAmount = todayAwardAmount;
    }

    public void setTodayReadTime(int todayReadTime) {
        this.todayReadTime = todayReadTime;
    }



}
