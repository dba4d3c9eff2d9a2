/*
 * Holds the result of a video reward: the award text and its type, a count of ad unlocks, no-ad
 * countdown and expiry values, and a separate expiry time, each with a getter and a setter.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

public class VideoRewardBean {

    public String getAward() {
        return award;
    }

    public int getAwardType() {
        return awardType;
    }

    public int getCountAdUnlocked() {
        return countAdUnlocked;
    }

    public int getNoAdCountDown() {
        return noAdCountDown;
    }

    public int getNoAdExpireAt() {
        return noAdExpireAt;
    }

    /**
     * Reads the field expireAt, which setExpiredAt also writes. expireAt is a long, while
     * noAdExpireAt is an int.
     */
    public long getExpiredAt() {
        return expireAt;
    }

    private String award;
    private int awardType;
    private int countAdUnlocked;
    private int noAdCountDown;
    private int noAdExpireAt;
    private long expireAt;

    public void setAward(String award) {
        this.award = award;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }



    public void setCountAdUnlocked(int countAdUnlocked) {
        this.countAdUnlocked = countAdUnlocked;
    }

    public void setNoAdCountDown(int noAdCountDown) {
        this.noAdCountDown = noAdCountDown;
    }

    public void setNoAdExpireAt(int noAdExpireAt) {
        this.noAdExpireAt = noAdExpireAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expireAt = expiredAt;
    }
}
