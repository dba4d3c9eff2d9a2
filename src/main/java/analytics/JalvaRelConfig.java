/*
 * Holds the event labels used by the analytics trackers, plus three feature flags. Each label is
 * resolved from an Android string resource while the class initializes, so the first access needs
 * the application context ready. After that, the label values stay fixed for the life of the
 * process. The flags are static mutable fields, set either directly or by scanning a config string
 * for a keyword, and read through the is... getters.
 */
package analytics;

import android.text.TextUtils;

import com.teltavik.comics.R;

import kfs.ColorScheme;

import util.StringHelper;

/**
 * Static fields initialize in declaration order. If any resource lookup throws, the class fails to
 * initialize, and every later access to it fails as well.
 */
public class JalvaRelConfig {

    // 阅读开始
    public static final String readingStartLabel = StringHelper.getString(R.string.jalvarel_reading_start);
    // 阅读到1章
    public static final String chapterNum1Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num1);
    // 阅读到2章
    public static final String chapterNum2Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num2);
    // 阅读到3章
    public static final String chapterNum3Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num3);
    // 阅读4章
    public static final String chapterNum4Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num4);
    // 阅读5章
    public static final String chapterNum5Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num5);
    // 阅读6章
    public static final String chapterNum6Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num6);
    //阅读10章
    public static final String chapterNum10Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num10);
    //阅读15章
    public static final String chapterNum15Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num15);
    // 阅读20章
    public static final String chapterNum20Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num20);
    // 阅读50章
    public static final String chapterNum50Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num50);
    // 阅读100章
    public static final String chapterNum100Label = StringHelper.getString(R.string.jalvarel_reading_chapter_num100);

    // 展示视频1次
    public static final String displayVideoNum1Label = StringHelper.getString(R.string.jalvarel_display_video_num1);
    // 展示视频2次
    public static final String displayVideoNum2Label = StringHelper.getString(R.string.jalvarel_display_video_num2);
    // 展示视频3次
    public static final String displayVideoNum3Label = StringHelper.getString(R.string.jalvarel_display_video_num3);
    // 展示视频4次
    public static final String displayVideoNum4Label = StringHelper.getString(R.string.jalvarel_display_video_num4);
    // 展示视频5次
    public static final String displayVideoNum5Label = StringHelper.getString(R.string.jalvarel_display_video_num5);
    // 展示视频6次
    public static final String displayVideoNum6Label = StringHelper.getString(R.string.jalvarel_display_video_num6);
    // 展示视频7次
    public static final String displayVideoNum7Label = StringHelper.getString(R.string.jalvarel_display_video_num7);
    // 展示视频8次
    public static final String displayVideoNum8Label = StringHelper.getString(R.string.jalvarel_display_video_num8);
    // 展示视频9次
    public static final String displayVideoNum9Label = StringHelper.getString(R.string.jalvarel_display_video_num9);
    // 展示视频10次
    public static final String displayVideoNum10Label = StringHelper.getString(R.string.jalvarel_display_video_num10);
    // 展示视频15次
    public static final String displayVideoNum15Label = StringHelper.getString(R.string.jalvarel_display_video_num15);
    // 展示视频20次
    public static final String displayVideoNum20Label = StringHelper.getString(R.string.jalvarel_display_video_num20);

    /**
     * This one is resolved through ColorScheme.getAppContext() rather than StringHelper, so it
     * also depends on that context being available when the class initializes.
     */
    public static final String interstitialNum1Label = ColorScheme.getAppContext().getString(R.string.jalvarel_display_interstitial_num1);
    public static final String interstitialNum2Label = StringHelper.getString(R.string.jalvarel_display_insertitial_num2);
    public static final String interstitialNum3Label = StringHelper.getString(R.string.jalvarel_display_interstitial_mum3);
    public static final String interstitialNum4Label = StringHelper.getString(R.string.jalvarel_display_interstitial_num4);
    public static final String interstitialNum5Label = StringHelper.getString(R.string.jalvarel_display_interstitial_num5);
    public static final String interstitialNum6Label = StringHelper.getString(R.string.jalvarel_display_interstitial_num6);
    public static final String interstitialNum7Label = StringHelper.getString(R.string.jalvarel_display_interstitial_num7);
    public static final String interstitialNum8Label = StringHelper.getString(R.string.jalvarel_display_interstitial_num8);
    public static final String interstitialNum9Label = StringHelper.getString(R.string.jalvarel_display_interstitial_num9);
    public static final String interstitialNum10Label = StringHelper.getString(R.string.jalvarel_display_interstitial_num10);
    public static final String interstitialNum15Label = StringHelper.getString(R.string.jalvarel_display_instersitial_num15);
    public static final String interstitialNum20Label = StringHelper.getString(R.string.jalvarel_display_interstitial_num20);


    //购买金币用户数
    public static final String purchaseCoins100Label = StringHelper.getString(R.string.jalvarel_purchase_coins_100);
    /**
     * Coin-pack labels that AdjustTracker.trackPurchase picks by SKU and sends as revenue events.
     */
    public static final String purchaseCoins300Label = StringHelper.getString(R.string.jalvarel_purchase_coins_300);
    public static final String purchaseCoins500Label = StringHelper.getString(R.string.jalvarel_purchase_coins_500);
    public static final String purchaseCoins1000Label = StringHelper.getString(R.string.jalvarel_purchase_coins_1000);
    public static final String purchaseCoins2000Label = StringHelper.getString(R.string.jalvarel_purchase_coins_2000);
    public static final String purchaseCoins3000Label = StringHelper.getString(R.string.jalvarel_purchase_coins_3000);
    public static final String purchaseCoins5000Label = StringHelper.getString(R.string.jalvarel_purchase_coins_5000);
    public static final String purchaseCoins10000Label = StringHelper.getString(R.string.jalvarel_purchase_coins_10000);

    // 购买月订阅用户数
    public static final String purchaseSubMonthLabel = StringHelper.getString(R.string.jalvarel_purchase_sub_month);
    // 购买周订阅用户数
    public static final String purchaseSubWeekLabel = StringHelper.getString(R.string.jalvarel_purchase_sub_week);

    // 首次打开app
    public static final String firstOpenLabel = StringHelper.getString(R.string.jalvarel_first_open);
    // 金币解锁
    public static final String coinUnlockLabel = StringHelper.getString(R.string.jalvarel_coin_unlock);
    // 金币购买
    public static final String coinPurchaseLabel = StringHelper.getString(R.string.jalvarel_coin_purchase);
    // 阅读时长10分钟
    public static final String readingMinute10Label = StringHelper.getString(R.string.jalvarel_reading_minute_10);
    // 阅读时常30分钟
    public static final String readingMinute30Label = StringHelper.getString(R.string.jalvarel_reading_minute_30);
    // 阅读时常60分钟
    public static final String readingMinute60Label = StringHelper.getString(R.string.jalvarel_reading_minute_60);
    // 阅读时长120分钟
    public static final String readingMinute120Label = StringHelper.getString(R.string.jalvarel_reading_minute_120);
    // 商店按钮
    public static String shopLabel = "Shop";
    // 首次产生金币消费数
    public static final String firstConsumptionCoinsLabel = StringHelper.getString(R.string.jalvarel_first_consumption_coins);
    // 自动解锁章节
    public static final String autoUnlockChapterLabel = ColorScheme.getAppContext().getString(R.string.jalvarel_auto_unlock_chapter);
    // 显示批量解锁
    public static final String batchUnlockDisplayLabel = ColorScheme.getAppContext().getString(R.string.jalvarel_batch_unlock_display);
    // 充值按钮点击
    public static final String topUpClickLabel = ColorScheme.getAppContext().getString(R.string.jalvarel_top_up_click);
    // 显示批量解锁
    public static final String batchUnlockDisplayAltLabel = ColorScheme.getAppContext().getString(R.string.jalvarel_batch_unlock_display);
    // 解锁任意章节
    public static final String unlockAnythingChapterLabel = ColorScheme.getAppContext().getString(R.string.jalvarel_unlock_anything_chapter);





    /**
     * All three flags start false and hold whichever value was written last, whether by an update
     * method or a plain setter.
     */
    public static boolean lotteryEnabled = false;

    public static boolean welfareEnabled = false;

    public static boolean inviteEnabled = false;

    /**
     * For example, the config "lottery,invite" sets lotteryEnabled to true, while null or an empty
     * string sets it to false.
     */
    public static void updateLotteryFlag(String config){

        // TextUtils.isEmpty treats null and "" alike, so a missing config turns the flag off
        // instead of throwing. Otherwise the match is a case-sensitive substring test, so any text
        // containing "lottery", such as "nolottery", turns the flag on.
        if(TextUtils.isEmpty(config)) lotteryEnabled = false;
        else lotteryEnabled = config.contains("lottery");
    }

    /**
     * Follows the same rule as the lottery flag, with the keyword "welfare". One config string can
     * be passed to all three update methods, since each looks only for its own keyword.
     */
    public static void updateWelfareFlag(String config){

        if(TextUtils.isEmpty(config)) welfareEnabled = false;
        else welfareEnabled = config.contains("welfare");
    }

    /**
     * Follows the same substring rule, with the keyword "invite".
     */
    public static void updateInviteFlag(String config){

        if(TextUtils.isEmpty(config)) inviteEnabled = false;
        else inviteEnabled = config.contains("invite");
    }

    /**
     * Sets the flag directly, skipping the keyword test. A later updateLotteryFlag call overwrites
     * this value.
     */
    public static void setLotteryFlag(boolean lotteryEnabled) {
        JalvaRelConfig.lotteryEnabled = lotteryEnabled;
    }


    public static boolean isWelfareEnabled() {

        return welfareEnabled;
    }

    public static void setWelfareFlag(boolean welfareEnabled) {
        JalvaRelConfig.welfareEnabled = welfareEnabled;
    }

    public static boolean isLotteryEnabled() {
        return lotteryEnabled;
    }


    public static void setInviteFlag(boolean is) {
        inviteEnabled = is;
    }

    public static boolean isInviteEnabled() {
        return inviteEnabled;
    }

}
