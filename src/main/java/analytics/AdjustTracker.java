/*
 * Reports app events to the Adjust SDK: plain events tagged with the cached user id, revenue
 * events for known purchase SKUs, milestone events as a stored chapter-read counter reaches set
 * values, and a one-time first-open event. Event tokens come from the labels in JalvaRelConfig.
 * Counters and flags live in SPUtils preferences, so they survive restarts. The methods are static
 * and keep no in-memory state between calls.
 */
package analytics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SPUtils;

import util.AppPrefs;

public class AdjustTracker {

    public static void  trackAdjustEvent(String tag){

        // The tag is used as the event token. The userId callback parameter becomes the string
        // "-1" when no user_id is cached.
        AdjustEvent event = new AdjustEvent(tag);
        event.addCallbackParameter("userId", String.valueOf(AppPrefs.getCacheInt(Utils.getApp(), "user_id", -1)));

        Adjust.trackEvent(event);
    }

    public static void trackPurchase(String sku, double price){
        // Each known SKU maps to its own revenue label, and any other SKU is silently ignored. A
        // null sku throws NullPointerException at this first equals.
        if(sku.equals("purchase_jalvarel_100")){
            trackRevenue(JalvaRelConfig.purchaseCoins100Label,price);
        }else if(sku.equals("purchase_jalvarel_300")){
            trackRevenue(JalvaRelConfig.purchaseCoins300Label,price);
        }else if(sku.equals("purchase_jalvarel_500")){
            trackRevenue(JalvaRelConfig.purchaseCoins500Label,price);
        }else if(sku.equals("purchase_jalvarel_1000")){
            trackRevenue(JalvaRelConfig.purchaseCoins1000Label,price);
        }else if(sku.equals("purchase_jalvarel_2000")){
            trackRevenue(JalvaRelConfig.purchaseCoins2000Label,price);
        }else if(sku.equals("purchase_jalvarel_3000")){
            trackRevenue(JalvaRelConfig.purchaseCoins3000Label,price);
        }else if(sku.equals("purchase_jalvarel_5000")){
            trackRevenue(JalvaRelConfig.purchaseCoins5000Label,price);
        }else if(sku.equals("purchase_jalvarel_10000")){
            trackRevenue(JalvaRelConfig.purchaseCoins10000Label,price);
        }else if(sku.equals("jalvarel_sub_month")){
            trackRevenue(JalvaRelConfig.purchaseSubMonthLabel,price);
        }else if(sku.equals("jalvarel_sub_week")){
            trackRevenue(JalvaRelConfig.purchaseSubWeekLabel,price);
        }
    }

    public static void trackReadChapter(){
        // The stored count is read, incremented and written back before dispatching, so each call
        // counts one chapter. For example, a stored 4 becomes 5, logs the two events under case 5,
        // and leaves 5 stored.
        int count = SPUtils.getInstance().getInt("read_chapter_count", 0);
        SPUtils.getInstance().put("read_chapter_count",++count);
        // Only the listed counts send anything; counts such as 7 to 9, 11 or 101 send nothing.
        // Since the counter only grows, each milestone fires once.
        switch (count){
            case 1:
                trackAdjustEvent(JalvaRelConfig.chapterNum1Label);
                break;
            case 2:
                trackAdjustEvent(JalvaRelConfig.chapterNum2Label);
                break;
            case 3:
                trackAdjustEvent(JalvaRelConfig.chapterNum3Label);
                break;
            case 4:
                trackAdjustEvent(JalvaRelConfig.chapterNum4Label);
                break;
            case 5:
                FacebookEventLogger.getInstance().logEvent("level Achieved");
                trackAdjustEvent(JalvaRelConfig.chapterNum5Label);
                break;
            case 6:
                FacebookEventLogger.getInstance().logEvent("Add to wish cart");
                trackAdjustEvent(JalvaRelConfig.chapterNum6Label);
                break;
            case 10:
                trackAdjustEvent(JalvaRelConfig.chapterNum10Label);
                break;
            case 15:
                trackAdjustEvent(JalvaRelConfig.chapterNum15Label);
                break;
            case 20:
                trackAdjustEvent(JalvaRelConfig.chapterNum20Label);
                break;
            case 50:
                trackAdjustEvent(JalvaRelConfig.chapterNum50Label);
                break;
            case 100:
                trackAdjustEvent(JalvaRelConfig.chapterNum100Label);
                break;
            default:break;
        }
    }

    /**
     * Adjust Revenue Sdk 上报
     */
    public static void trackRevenue(String event, double amount){

        // A zero or negative amount sends no event at all.
        if (amount <= 0) {
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(event);
        // Every revenue event is tagged USD, and the amount is passed through unconverted.
        String currency = "USD";

        adjustEvent.setRevenue(amount, currency);
        Adjust.trackEvent(adjustEvent);

    }

    public static void trackFirstOpen() {
        // FIRST_OPEN defaults to true when absent, so the event fires on the first call after
        // install. The flag is written only after tracking, so if tracking throws, the flag stays
        // true and a later call tries again.
        boolean first = SPUtils.getInstance().getBoolean("FIRST_OPEN", true);
        new StringBuilder().append("trackFirstOpen: ").append(first);
        if (first) {
            trackAdjustEvent(JalvaRelConfig.firstOpenLabel);
            SPUtils.getInstance().put("FIRST_OPEN", false);
        }
    }
}
