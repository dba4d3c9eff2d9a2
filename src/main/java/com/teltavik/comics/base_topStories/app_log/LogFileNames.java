/*
 * Names XLog's output files from the local date, the app version name and the stored user id, and
 * builds a zip archive name from the date, the current millisecond time and the same user id. Both
 * methods share one date format per thread.
 */
package com.teltavik.comics.base_topStories.app_log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import util.AppPrefs;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

public final class LogFileNames implements FileNameGenerator {
    /**
     * SimpleDateFormat is not thread-safe, so each logging thread gets its own yyyy-MM-dd
     * instance.
     */
    public final ThreadLocal<SimpleDateFormat> dateFormat =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                }
            };

    @SuppressWarnings("ConstantConditions")
    @Override public String generateFileName(int retention, long timestamp) {
        SimpleDateFormat format = dateFormat.get();
        if (format != null) {
            format.setTimeZone(TimeZone.getDefault());
        }
        // Falls back to 0 when no user id is stored, so the name ends in "-0.txt".
        int userId  = AppPrefs.getIntValue("user_id", 0);
        String date = null;
        if (format != null) date = format.format(new Date(timestamp));
        return date + "-" + com.blankj.utilcode.util.AppUtils.getAppVersionName() + "-" + userId
        + ".txt";
    }
    @SuppressWarnings("ConstantConditions")
    public String zipFileName() {
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat format = dateFormat.get();
        if (format != null) {
            format.setTimeZone(TimeZone.getDefault());
        }
        int userId  = AppPrefs.getIntValue("user_id", 0);
        String date = null;
        if (format != null) date = format.format(new Date(timestamp));
        // The raw millisecond timestamp makes two archives created on the same day by the same
        // user get different names.
        return date + "-" + timestamp + "-" + userId
        + ".zip";
    }
    /**
     * Returning true tells the file printer that the name can change, so a new day or a new user
     * id can start a new file.
     */
    @Override public boolean isFileNameChangeable() {
        return true;
    }
}
