/*
 * Checks how the reader's lock page picks a payment type from the coin and bonus balances, and
 * what its button and auto-unlock row do when tapped. Each page call stores the balances in
 * AppPrefs, builds a fresh view in a new activity, and binds chapter 3 of book 101 at a cost of 20
 * coins or 20 bonus, recording listener calls in calls. ChapterUnlockView.isUseBonusUnlock is
 * static, so a test that changes it must set it back.
 */
package app.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.teltavik.comics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;
import pages.ChapterInfo;
import util.AppPrefs;

/** The reader's lock page: the way a chapter is paid follows the balances, and its taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ChapterUnlockViewTest {

    /**
     * Shared by every view a test builds, so the calls of later pages are appended after those of
     * earlier ones.
     */
    final List<String> calls = new ArrayList<>();

    ChapterUnlockView page(int coins, int bonus) {
        AppPrefs.putUserValue("balance_coin", coins);
        AppPrefs.putUserValue("balance_bonus", bonus);
        ChapterUnlockView view = new ChapterUnlockView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        view.setChapterUnLockAction(new ChapterUnlockView.ChapterUnlockListener() {
            @Override
            public void onAutoUnlockChanged(int chapter, int unlockType) {
                calls.add("auto " + chapter);
            }

            @Override
            public void onUnlockChapter(int chapter, int unlockType, boolean isAuto) {
                calls.add("unlock " + chapter + " " + unlockType + " " + isAuto);
            }

            @Override
            public void onBalanceClick() {
            }

            @Override
            public void onPurchaseChapter(int chapter) {
                calls.add("purchase " + chapter);
            }
        });
        ChapterInfo chapter = new ChapterInfo(ChapterInfo.TYPE_UNLOCK, 101, 3, "A Reply");
        chapter.coinCost = 20;
        chapter.bonusCost = 20;
        view.bindChapter(chapter, false, coins, bonus);
        return view;
    }

    @Test
    public void theWayToPayFollowsTheBalances() {
        ChapterUnlockView.isUseBonusUnlock = true;
        // Both costs are 20. 20 coins cover the cost, so coins. 5 + 15 = 20, so coins plus bonus.
        // 0 coins and 20 bonus give bonus. 5 + 10 = 15 falls short, so pass card.
        assertEquals(ChapterUnlockView.UNLOCK_TYPE_COINS, ChapterUnlockView.getUnlockType(20, 0, 20, 20));
        assertEquals(ChapterUnlockView.UNLOCK_TYPE_COINS_BONUS, ChapterUnlockView.getUnlockType(5, 15, 20, 20));
        assertEquals(ChapterUnlockView.UNLOCK_TYPE_BONUS, ChapterUnlockView.getUnlockType(0, 20, 20, 20));
        assertEquals(ChapterUnlockView.UNLOCK_TYPE_PASS_CARD, ChapterUnlockView.getUnlockType(5, 10, 20, 20));
        // Where bonus may not pay, only coins do.
        ChapterUnlockView.isUseBonusUnlock = false;
        // With bonus switched off, 50 bonus counts for nothing and 5 coins fall short of 20, so
        // pass card.
        assertEquals(ChapterUnlockView.UNLOCK_TYPE_PASS_CARD, ChapterUnlockView.getUnlockType(5, 50, 20, 20));
        // Restored because the static flag outlives this test.
        ChapterUnlockView.isUseBonusUnlock = true;
    }

    @Test
    public void theButtonUnlocksWithTheBalanceOrOpensThePurchase() {
        ChapterUnlockView view = page(5, 15);
        // With 5 coins and 15 bonus the button names both amounts, and a tap records chapter 3,
        // type 3 and isAuto false.
        assertEquals(view.getResources().getString(R.string.jalvarel_n_coins_bonus_unlock, 5, 15), view.unlockButton.getText().toString());
        view.unlockButton.performClick();
        assertEquals("unlock 3 3 false", calls.get(0));

        // With nothing to pay, the auto-unlock row is hidden and a tap opens the purchase instead,
        // recorded as the second call.
        view = page(0, 0);
        assertEquals(View.GONE, view.autoUnlockLayout.getVisibility());
        view.unlockButton.performClick();
        assertEquals("purchase 3", calls.get(1));
    }

    @Test
    public void theAutoUnlockTickIsKeptPerBook() {
        // The tick is saved under is_auto_unlock_ followed by the book id, and a fresh page for
        // the same book shows it ticked.
        ChapterUnlockView view = page(50, 0);
        assertFalse(view.autoUnlockIcon.isSelected());
        view.autoUnlockLayout.performClick();
        assertTrue(AppPrefs.getBooleanValue("is_auto_unlock_101", false));
        assertEquals("auto 3", calls.get(0));
        assertTrue(page(50, 0).autoUnlockIcon.isSelected());
    }
}
