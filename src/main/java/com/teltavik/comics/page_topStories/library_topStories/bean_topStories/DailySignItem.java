/*
 * One day entry of the sign-in list, with helpers that format values for display; e.g. bonusAmount
 * 5 gives "+5" and day 3 gives "Day 3".
 */
package com.teltavik.comics.page_topStories.library_topStories.bean_topStories;

public class DailySignItem {

    public int bonusAmount;//	奖励数量
    public int day;//	签到天数
    public int state;//	签到状态
    public int ticketAmount;//	月票数量

    public String bonusStr() {
        return "+" + bonusAmount;
    }

    public String ticketStr() {
        return "+" + ticketAmount;
    }

    public String dayStr() {
        return "Day " + day;
    }
}
