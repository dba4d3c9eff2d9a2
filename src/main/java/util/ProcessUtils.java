/*
 * Finds the current process name by matching its pid in ActivityManager's running-process list and
 * caches the first hit in a static field; isMainProcess compares that name with the package name,
 * which is the name of the app's default process.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class ProcessUtils {

    public static String cachedProcessName;

    public static String getProcessName() {
        if (cachedProcessName != null)
            return cachedProcessName;
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // A null result is not cached, so the lookup is retried on the next call.
        if (manager == null || manager.getRunningAppProcesses() == null)
            return null;

        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                cachedProcessName = processInfo.processName;
                return cachedProcessName;
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        final String mainPackageName = context.getPackageName();
        final String processName = getProcessName();
        // If the name could not be found, equals(null) gives false, so the process is treated as
        // not main.
        return mainPackageName.equals(processName);
    }

}
