/*
 * Checks BookDisplayState, which records per book, per day and in SPUtils when the add-to-library
 * and recommendation dialogs were shown. A book with no record allows both dialogs. Each record
 * call blocks only its own dialog and only for its own book. A record left from the previous day
 * does not carry over.
 */
package com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kfs.ColorScheme;

/** Leaving the reader: the add-to-library and recommendation dialogs show at most once a day per book. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class BookDisplayStateTest {

    @Test
    public void eachDialogShowsOnceADayForEachBook() {
        // A book with no stored record allows both dialogs.
        BookDisplayState state = BookDisplayState.getInstance();
        assertTrue(state.isTodayShowAddLibrary(101));
        assertTrue(state.isShowBookRecommend(101));

        // ReadBackConfirmDialog and RecommendBookDialog record their showing as they open.
        state.saveTodayShowAddLibraryState(101);
        // Recording the add-to-library dialog blocks only that dialog, and only for book 101.
        assertFalse(state.isTodayShowAddLibrary(101));
        assertTrue(state.isShowBookRecommend(101));
        assertTrue(state.isTodayShowAddLibrary(102));

        // The recommendation record works the same way: book 101 is blocked and book 102 is not.
        state.changeBookShowRecommend(101);
        assertFalse(state.isShowBookRecommend(101));
        assertTrue(state.isShowBookRecommend(102));
    }

    @Test
    public void aDialogShownYesterdayShowsAgainToday() {
        // Builds yesterday's date in the same yyyy-MM-dd form the keys end with; false values
        // stored under those keys must not affect today's answers for book 103.
        String yesterday = TimeUtils.millis2String(System.currentTimeMillis() - 24 * 3600 * 1000L, "yyyy-MM-dd");
        SPUtils.getInstance().put(103 + "showAddLibrary" + yesterday, false);
        SPUtils.getInstance().put(103 + "todayFirstBack" + yesterday, false);
        assertTrue(BookDisplayState.getInstance().isTodayShowAddLibrary(103));
        assertTrue(BookDisplayState.getInstance().isShowBookRecommend(103));
    }
}
