/*
 * Reads and writes app-wide values in the "kdcache" SharedPreferences file, either with a caller's
 * Context or with the application from Utils.getApp(). Both styles touch the same file, so
 * getCacheInt("user_id") and getIntValue("user_id") read one entry. saveAccount writes a fixed set
 * of account keys and clearUserData removes them; isVipUser and isCoinVip combine a stored flag
 * with a stored expiry time. putSerialized stores an object as Java serialization bytes turned
 * into an uppercase hex string.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import analytics.Analytics;

public class AppPrefs {

  public static void putCacheValue(Context context, String key, Object o) {
    // Writing is delegated to SharedPrefsUtils together with an editor for "kdcache"; how each
    // value type is stored is decided there.
    SharedPreferences.Editor editor = SharedPrefsUtils.getPreferencesEditor(context, "kdcache");
    SharedPrefsUtils.putPreference(context, key, o, editor);
  }

  /**
   * Each getter returns the default when the key is absent; a key stored under a different type
   * makes SharedPreferences throw ClassCastException.
   */
  public static int getCacheInt(Context context, String key, int defValue) {
    SharedPreferences prefs = SharedPrefsUtils.getPreferences(context, "kdcache");
    return prefs.getInt(key, defValue);
  }

  public static String getCacheString(Context context, String key, String defValue) {
    SharedPreferences prefs = SharedPrefsUtils.getPreferences(context, "kdcache");
    return prefs.getString(key, defValue);
  }

  public static float getCacheFloat(Context context, String key, float defVal) {
    SharedPreferences prefs = SharedPrefsUtils.getPreferences(context, "kdcache");
    return prefs.getFloat(key, defVal);
  }

  public static long getCacheLong(Context context, String key, long defVal) {
    SharedPreferences prefs = SharedPrefsUtils.getPreferences(context, "kdcache");
    return prefs.getLong(key, defVal);
  }

  public static boolean getCacheBoolean(Context context, String key, boolean defVal) {
    SharedPreferences prefs = SharedPrefsUtils.getPreferences(context, "kdcache");
    return prefs.getBoolean(key, defVal);
  }

  public static void removeCache(Context context, String key) {
    // commit writes synchronously, so the key is gone from disk when this returns.
    SharedPrefsUtils.getPreferencesEditor(context, "kdcache").remove(key).commit();
  }

  /**
   * The object must be Serializable; otherwise writeObject throws NotSerializableException, an
   * IOException, which is printed here and nothing is stored.
   */
  public static void putSerialized(Context context, String key, Object object) {
    try {
      SharedPreferences.Editor editor = SharedPrefsUtils.getPreferencesEditor(context,
          "kdcache");
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(baos);
      oos.writeObject(object);
      String objStr = bytesToHex(baos.toByteArray());
      baos.close();
      oos.close();
      // The value is kept as a hex string because SharedPreferences has no byte-array type.
      editor.putString(key, objStr);
      editor.commit();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Each byte becomes two uppercase hex digits: -1 masks to 255, giving "ff" and then "FF"; 10
   * gives "a", which is padded to "0A".
   */
  public static String bytesToHex(byte[] bytes) {
    if (bytes == null) {
      return null;
    }
    if (bytes.length == 0) {
      return "";
    }
    StringBuilder sb = new StringBuilder(bytes.length);
    String s;
    for (int i = 0; i < bytes.length; i++) {
      // "& 0xff" maps negative bytes to the int range 128..255
      s = Integer.toHexString(bytes[i] &0xff);
      // toHexString omits the leading zero for values below 16, so it is added here to keep two
      // digits per byte.
      if (s.length() < 2) {
        sb.append(0);
      }
      sb.append(s.toUpperCase());
    }
    return sb.toString();
  }

  /**
   * Same storage path as putCacheValue but through the application context, for callers that hold
   * no Context.
   */
  public static void putUserValue(String key, Object o) {
    SharedPreferences.Editor editor = SharedPrefsUtils.getPreferencesEditor(Utils.getApp(), "kdcache");
    SharedPrefsUtils.putPreference(Utils.getApp(), key, o, editor);
  }

  public static boolean getBooleanValue(String key, boolean defVal) {
    SharedPreferences prefs = SharedPrefsUtils.getPreferences(Utils.getApp(), "kdcache");
    return prefs.getBoolean(key, defVal);
  }

  public static String getStringValue(String key, String defVal) {
    SharedPreferences prefs = SharedPrefsUtils.getPreferences(Utils.getApp(), "kdcache");
    return prefs.getString(key, defVal);
  }

  public static long getLongValue(String key, long defVal) {
    SharedPreferences prefs = SharedPrefsUtils.getPreferences(Utils.getApp(), "kdcache");
    return prefs.getLong(key, defVal);
  }

  public static int getIntValue(String key, int defValue) {
    SharedPreferences prefs = SharedPrefsUtils.getPreferences(Utils.getApp(), "kdcache");
    return prefs.getInt(key, defValue);
  }

  /**
   * The key names written here are the ones clearUserData removes and isVipUser/isCoinVip read, so
   * renaming one means changing all of them; the bean is then handed to Analytics after the values
   * are stored.
   */
  public static void saveAccount(AccountBean bean) {
    putUserValue("user_id", bean.getUserId());
    putUserValue("user_avatar", bean.getAvatar());
    putUserValue("user_gender", bean.getGender());
    putUserValue("user_name", bean.getNickname());
    putUserValue("phone_number", bean.getPhone());
    putUserValue("is_vip_user", bean.isVip());
    putUserValue("is_vip_coins", bean.isCoinVip());
    putUserValue("is_vip_date_expire", bean.getVipExpireAt());
    putUserValue("is_vip_coin_vip_expire", bean.getCoinVipExpireAt());
    putUserValue("balance_coin", bean.getCoin());
    putUserValue("balance_bonus", bean.getBonus());
    putUserValue("balance_free_pass", bean.getFreePass());
    putUserValue("today_total", bean.getTodayTotal());
    putUserValue("is_author", bean.isAuthor());
    putUserValue("email", bean.getEmail());
    putUserValue("contact_email", bean.getContactEmail());
    Analytics.getInstance().setAccount(bean);
  }

  /**
   * VIP only while the flag is true and the stored expiry, compared with currentTimeMillis, lies
   * in the future; a true flag with no expiry stored reads 0 and gives false.
   */
  public static boolean isVipUser() {
    boolean isVip = getBooleanValue("is_vip_user", false);
    if (isVip) {
      long date = getLongValue("is_vip_date_expire", 0);
      isVip = System.currentTimeMillis() < date;
    }
    return isVip;
  }

  /**
   * Same rule as isVipUser, applied to the coin VIP flag and its own expiry key.
   */
  public static boolean isCoinVip() {
    boolean isVip = getBooleanValue("is_vip_coins", false);
    if (isVip) {
      long date = getLongValue("is_vip_coin_vip_expire", 0);
      isVip = System.currentTimeMillis() < date;
    }
    return isVip;
  }

  /** A review build (the config's vest flag, saved at start-up): no paid downloads are offered. */
  public static boolean isRestricted() {
    return getBooleanValue("config_vest", false);
  }

  public static boolean isFirstShowContinueReading(){
    // Returns false until markFirstShowContinueReading has stored true.
    return getBooleanValue("is_first_show_continue_reading", false);
  }

  public static void markFirstShowContinueReading(){
    putUserValue("is_first_show_continue_reading", true);
  }


  /**
   * Removes every key saveAccount writes plus login-state keys it does not write; each removeCache
   * call commits on its own, and "config_vest" and the continue-reading flag are kept.
   */
  public static void clearUserData() {
    removeCache(Utils.getApp(), "user_id");
    removeCache(Utils.getApp(), "user_token");
    removeCache(Utils.getApp(), "user_avatar");
    removeCache(Utils.getApp(), "user_gender");
    removeCache(Utils.getApp(), "user_name");
    removeCache(Utils.getApp(), "phone_number");
    removeCache(Utils.getApp(), "is_vip_user");
    removeCache(Utils.getApp(), "is_vip_coins");
    removeCache(Utils.getApp(), "is_vip_date_expire");
    removeCache(Utils.getApp(), "is_vip_coin_vip_expire");
    removeCache(Utils.getApp(), "balance_coin");
    removeCache(Utils.getApp(), "balance_bonus");
    removeCache(Utils.getApp(), "balance_free_pass");
    removeCache(Utils.getApp(), "today_total");
    removeCache(Utils.getApp(), "is_author");
    removeCache(Utils.getApp(), "email");
    removeCache(Utils.getApp(), "contact_email");
    removeCache(Utils.getApp(), "is_login");
    removeCache(Utils.getApp(), "is_visitor_login");
    removeCache(Utils.getApp(), "is_get_started");
  }


}
