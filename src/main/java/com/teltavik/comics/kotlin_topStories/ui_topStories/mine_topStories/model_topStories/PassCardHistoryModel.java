package com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.model_topStories;

/**
 * One row of the pass card history (received, used or expired); type 1 is a special card.
 */
public class PassCardHistoryModel {
    private int type;
    private String title;
    private String detail;
    private long createTime;
    private long useTime;
    private long expireTime;
    /** The book the card unlocked (or is for), and whether that book is still on sale. */
    private long bookId;
    private Boolean bookIsOnline;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getBookId() {
        return bookId;
    }

    public Boolean getBookIsOnline() {
        return bookIsOnline;
    }
}
