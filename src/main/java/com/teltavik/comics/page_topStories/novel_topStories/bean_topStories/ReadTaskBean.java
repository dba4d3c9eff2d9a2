/*
 * Describes one reading task: display texts, a command string, the time the task needs, whether it
 * is done, and the rewards it pays. Rewards can come from awardList, one entry per award type,
 * with the single awardAmount and awardType fields kept alongside; getAwardAmount(int) chooses
 * between them. Tasks sort by needTime through compareTo. The nested AwardType enum gives the type
 * codes 0 to 4 an English and a Chinese label.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

import java.util.List;

public class ReadTaskBean implements ViewBean, Comparable<ReadTaskBean>{

    private String title;
    private String topHint;
    private String botHint;
    private String button;
    private int awardAmount;
    private int awardType;
    private String cmd;
    private int needTime;
    private boolean done;

    private int taskType;

    private int readType;

    private List<ReadAward> awardList;

    /**
     * A null or empty awardList gives 0. Otherwise the first entry whose type matches supplies the
     * amount. If the list has entries but none match, the plain awardAmount field is returned,
     * whatever awardType it belongs to. Example: with list [{type 0, 10}, {type 1, 5}], type 1
     * gives 5 and type 2 gives awardAmount.
     */
    public int getAwardAmount(int type) {
        if(CollectionUtils.isEmpty(awardList)) return 0;
        for(int i = 0;i<awardList.size();i++){
            if(awardList.get(i).getAwardType() == type){
                return awardList.get(i).getAwardAmount();
            }
        }
        return awardAmount;
    }

    /**
     * Orders tasks by needTime, ascending. A task needing 300 sorts before one needing 600,
     * because 300 - 600 is negative.
     */
    @Override
    public int compareTo(ReadTaskBean o) {
        return needTime-o.getNeedTime();
    }

    /**
     * Each constant pairs a numeric code with an English and a Chinese label. Nothing in this
     * class converts between these constants and the int award fields.
     */
    public enum AwardType {
        COIN(0, "Coin", "金币"),
        BONUS(1, "Bonus", "书券"),
        PASS_CARD(2, "PassCard", "pass卡"),
        SPECIAL_PASS_CARD(3, "Special PassCard", "特殊pass卡"),
        POINT(4, "point", "积分");

        private int awardType;
        private String awardTypeEn;
        private String awardTypeCn;

        AwardType(int awardType, String awardTypeEn, String awardTypeCn) {
            this.awardType = awardType;
            this.awardTypeEn = awardTypeEn;
            this.awardTypeCn = awardTypeCn;
        }

        public int getAwardType() {
            return awardType;
        }

        public String getAwardTypeCn() {
            return awardTypeCn;
        }

        public String getAwardTypeEn() {
            return awardTypeEn;
        }
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public int getAwardType() {
        return awardType;
    }

    public String getBotHint() {
        return botHint;
    }

    public String getButton() {
        return button;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * @return 需要观看的时长
     */
    public int getNeedTime() {
        return needTime;
    }

    public int getReadType() {
        return readType;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public String getTopHint() {
        return topHint;
    }

    public boolean isDone() {
        return done;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setBotHint(String botHint) {
        this.botHint = botHint;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setNeedTime(int needTime) {
        this.needTime = needTime;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopHint(String topHint) {
        this.topHint = topHint;
    }

    /**
     * One entry of awardList: an amount paid in one award type. The fields are public as well as
     * having accessors.
     */
    public static final class ReadAward {
        public int getAwardAmount() {
            return awardAmount;
        }

        public void setAwardAmount(int awardAmount) {
            this.awardAmount = awardAmount;
        }

        public int getAwardType() {
            return awardType;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public int awardAmount;
        public int awardType;
    }
}
