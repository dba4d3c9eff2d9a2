/*
 * Checks whether a package is on the device by scanning the installed-package list. Two shortcuts
 * test fixed package names, using the application from Utils.getApp() as the context.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.List;

public class AppInstallUtils {

    public static String facebookPackage = "com.facebook.katana";
    public static String marketPackage = "com.android.vending";

    public static boolean isPackageInstalled(Context context, String pkgName) {
        // A null or empty name returns false without querying the package manager.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        boolean isInstalled = false;
        // Flag 0 asks for basic PackageInfo only. On newer Android the list can leave out packages
        // hidden by package-visibility rules.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            if (TextUtils.equals(packageInfo.packageName, pkgName)) {
                isInstalled = true;
                // Stops at the first exact name match.
                break;
            }
        }
        return isInstalled;
    }

    public static boolean isFacebookInstalled() {
        return isPackageInstalled(Utils.getApp(), facebookPackage);
    }

    public static boolean isMarketInstalled() {
        return isPackageInstalled(Utils.getApp(), marketPackage);
    }
}
