/*
 * Remembers, per book and per calendar day, whether the add-to-library dialog and the
 * recommendation screen should still appear, using SPUtils preferences. Each key joins the book
 * id, a fixed key and today's yyyy-MM-dd string, so a flag saved today is not found the next day
 * and the getters return their default of true.
 */
package com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

public class BookDisplayState {
    public final String addLibraryKey = "showAddLibrary";
    public static final BookDisplayState instance = new BookDisplayState();
    public final String bookRecommendKey = "todayFirstBack";

    public static BookDisplayState getInstance() {
        return instance;
    }

    /**
     * 切换推书界面
     */
    public void changeBookShowRecommend(int bookId) {
        // Writing false under today's key hides the recommendation screen for this book until the
        // date string changes; for book 12 the key is "12todayFirstBack" followed by today's date.
        SPUtils.getInstance().put(bookId + bookRecommendKey + getTodayDateString(), false);
        new StringBuilder().append("changeBookShowRecommend() called with: bookId = [").append(bookId).append("]");
    }

    /**
     * 保存今天不再弹出 加入书架dialog
     */
    public void saveTodayShowAddLibraryState(int bookId) {
        SPUtils.getInstance().put(bookId + addLibraryKey + getTodayDateString(), false);
        new StringBuilder().append("saveTodayShowAddLibraryState() called with: bookId = [").append(bookId).append("]");
    }

    /**
     * 是否今天弹出 加入书架的dialog
     */
    public Boolean isTodayShowAddLibrary(int bookId) {
        // A book with nothing saved today reads the default true, so only
        // saveTodayShowAddLibraryState for the same book and day makes this false.
        boolean value = SPUtils.getInstance().getBoolean(bookId + addLibraryKey + getTodayDateString(), true);
        new StringBuilder().append("isTodayShowAddLibrary: ").append(bookId).append(" ").append(value);
        return value;
    }

    //是否返回时显示推书界面
    public Boolean isShowBookRecommend(int bookId) {
        boolean value = SPUtils.getInstance().getBoolean(bookId + bookRecommendKey + getTodayDateString(), true);
        new StringBuilder().append("isShowBookRecommend: ").append(bookId).append(" ").append(value);
        return value;
    }


    public final String getTodayDateString() {
        return TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    }

}
