package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page where the user turns the app's notifications on.
 */
public class GoLauncher {

    public static void openNotificationSettings(Context context, ApplicationInfo info) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, info.packageName);
        intent.putExtra("app_uid", info.uid);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a notification page, the app's details page has the switch.
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", info.packageName, null)));
        }
    }
}
