/*
 * Resets the cached account data to signed-out values through AppPrefs, then posts LoginOutEvent
 * on the default EventBus, so subscribers see the values already cleared. Most keys are
 * overwritten with empty or sentinel values, such as user_id -1, is_login false and VIP expiry 0L.
 * The two email keys are removed outright.
 */
package util;

import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;

import event.LoginOutEvent;

public class UserDataCleaner {
    public static void clearUserData() {
        AppPrefs.putCacheValue(Utils.getApp(), "user_avatar", "");
        AppPrefs.putCacheValue(Utils.getApp(), "user_name", "");
        AppPrefs.putCacheValue(Utils.getApp(), "phone_number", "");
        AppPrefs.removeCache(Utils.getApp(), "email");
        AppPrefs.removeCache(Utils.getApp(), "contact_email");
        AppPrefs.putCacheValue(Utils.getApp(), "user_id", -1);
        AppPrefs.putCacheValue(Utils.getApp(), "user_token", "");
        AppPrefs.putCacheValue(Utils.getApp(), "is_login", false);
        AppPrefs.putCacheValue(Utils.getApp(), "is_vip_date_expire", 0L);
        AppPrefs.putCacheValue(Utils.getApp(), "is_vip_user", false);
        EventBus.getDefault().post(new LoginOutEvent());

    }
}
