package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;

/**
 * Connectivity checks use the application context from Utils.getApp().
 */
public final class NetworkUtils2 {

    /**
     * Return whether network is connected.
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Return the active network information.
     *
     * @return the active network information
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm =
                (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is reported as no active network.
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }
}
