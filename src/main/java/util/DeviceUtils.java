/*
 * Gathers device and carrier details, switches screen brightness to manual, and opens a mail
 * chooser that prefills the recipient and a footer with app name, stored user id, device and OS
 * version. The telephony lookups use ColorScheme.getAppContext() and the settings change uses
 * Utils.getApp().
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;

import com.teltavik.comics.R;

public class DeviceUtils {
  public static String getDeviceInfo() {
    // For example, manufacturer "Acme", model "X 1" and release "13" give "Acme_X 1_13", and
    // spaces are then replaced to give "Acme_X_1_13".
    String info = Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
    if (info.contains(" ")) {
      info = info.replaceAll(" ", "_");
    }
    return info;
  }

  public static String getSimCountry() {
    // getSimCountryIso returns the SIM's lowercase ISO country code, or an empty string when there
    // is no SIM.
    TelephonyManager tm = (TelephonyManager) ColorScheme.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    return tm.getSimCountryIso();
  }

  /** The mobile network operator's name ("" without one). */
  public static String getCarrier() {
    TelephonyManager tm = (TelephonyManager) ColorScheme.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    return tm.getNetworkOperatorName();
  }

  /** switch the screen brightness to manual mode */
  public static void disableAutoBrightness() {
    try {
      // Writing system settings requires the WRITE_SETTINGS grant; without it a SecurityException
      // is caught and printed and brightness stays unchanged.
      Settings.System.putInt(Utils.getApp().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
      Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
      // Notifying the setting's URI lets observers of the brightness mode see the change.
      Utils.getApp().getContentResolver().notifyChange(uri, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void sendFeedbackEmail(Context context, String to_mail) {
    final Uri uri = Uri.parse("mailto:" + to_mail);
    final Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
    // Finds every activity that handles mailto: for the address; the list built below decides
    // whether any mail app exists.
    final List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, 0);
    final List<String> reInfoPacks = new ArrayList<>();
    final List<Intent> intentList = new ArrayList<>();
    for (final ResolveInfo resInfo : resInfos) {
      final String packInfo = resInfo.activityInfo.packageName;
      // Several activities can come from one package, so each package is counted once.
      if (!reInfoPacks.contains(packInfo)) {
        reInfoPacks.add(packInfo);
        intentList.add(context.getPackageManager().getLaunchIntentForPackage(packInfo));
      }
    }
    if (!intentList.isEmpty()) {
      String[] TO = {to_mail};
      // The id is read as an int with -1 as the default, so a missing or logged-out user shows
      // "-1" in the footer.
      String user_id = String.valueOf(AppPrefs.getCacheInt(context, "user_id", -1));
      String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
      String osVersion = "android" + Build.VERSION.RELEASE;
      String info = "\nSent from " + context.getString(R.string.app_name) +
          "\nUser id: " + user_id +
          "\nDevice: " + deviceModel +
          "\nOs Version: " + osVersion;

      Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
      emailIntent.setData(Uri.parse("mailto:"));
      emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
      // The body begins with blank lines above a divider so the device footer sits below where the
      // user types.
      emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n--------------------------------" + info);
      try {
        // Any failure to start the chooser is swallowed, so nothing is shown to the user in that
        // case.
        context.startActivity(Intent.createChooser(emailIntent, context.getString(com.teltavik.comics.R.string.jalvarel_send_email_title)));
      } catch (Exception e) {
        e.getMessage();
      }
    } else {
      // Reached when no installed app handles mailto: links.
      ToastHelper.showToastRes(com.teltavik.comics.R.string.jalvarel_email_not_found);
    }
  }


}
