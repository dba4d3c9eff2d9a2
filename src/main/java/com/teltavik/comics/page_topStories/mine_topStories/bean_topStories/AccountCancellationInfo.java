/*
 * Read-only holder of five balances and counts whose boxed Integer fields stay null, not 0, when
 * no value was set, so callers must check for null before unboxing.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

public class AccountCancellationInfo {

    private Integer coin;
    private Integer bonus;
    private Integer freePassCount;
    private Integer point;
    private Integer unlockedBooks;

    public Integer getCoin() {
        return coin;
    }

    public Integer getBonus() {
        return bonus;
    }

    public Integer getFreePassCount() {
        return freePassCount;
    }

    public Integer getPoint() {
        return point;
    }

    public Integer getUnlockedBooks() {
        return unlockedBooks;
    }
}
