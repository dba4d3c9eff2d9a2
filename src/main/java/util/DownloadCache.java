/*
 * Writes one value into the "kddownloadcache" preferences file through SharedPrefsUtils, kept
 * apart from the "kdcache" file that AppPrefs uses.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadCache {
  public static void put(Context context, String key, Object o) {
    SharedPreferences.Editor editor = SharedPrefsUtils.getPreferencesEditor(context, "kddownloadcache");
    SharedPrefsUtils.putPreference(context, key, o, editor);
  }
}
