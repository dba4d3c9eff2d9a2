package upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import app.dialog.UpdateDialogManager;
import util.AppPrefs;
import util.StringHelper;

/**
 * The app update check: the version the start-up config names (config_version, config_update,
 * config_download_url) against this build's. update 0 asks for no update, 2 a forced one.
 */
public class StatusBarHelper {

    private static final StatusBarHelper INSTANCE = new StatusBarHelper();

    public static StatusBarHelper getInstance() {
        return INSTANCE;
    }

    /**
     * On the main screen: prompts when the config asks for an update to a newer version.
     */
    public void init() {
        if (AppPrefs.getIntValue("config_update", 0) != 0) {
            upgradeVersion();
        }
    }

    /**
     * Prompts when the config names a newer version; confirming opens its download page.
     */
    public void upgradeVersion() {
        String latest = AppPrefs.getStringValue("config_version", "");
        if (!StringHelper.isVersionNewer(latest, AppUtils.getAppVersionName())) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        Handler handler = new Handler(Looper.getMainLooper(), message -> {
            String url = AppPrefs.getStringValue("config_download_url", "");
            if (message.what == 101 && activity != null && !TextUtils.isEmpty(url)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        });
        UpdateDialogManager.getInstance().showUpdateDialog(activity, handler, AppPrefs.getIntValue("config_update", 0) == 2);
    }
}
