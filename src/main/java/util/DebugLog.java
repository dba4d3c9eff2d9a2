package util;

import android.util.Log;

/**
 * Debug trace lines of the app, under one log tag.
 */
public class DebugLog {

    public static void log(String message) {
        Log.d("DebugLog", message);
    }
}
