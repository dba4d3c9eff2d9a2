/*
 * Turns epoch-millisecond timestamps into display strings and compares them by calendar day or
 * year in the device's default time zone. Most formatters build a fresh SimpleDateFormat on each
 * call. formatWithPattern and formatDefault instead reuse one shared instance and lock it, since
 * SimpleDateFormat keeps mutable state. getHoursDifference is the only method that takes seconds
 * instead of milliseconds.
 */
package util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

 @SuppressLint("SimpleDateFormat")
  public class DateUtils {
    public static StringBuilder formatBuffer = new StringBuilder();
    public static Formatter formatter = new Formatter(formatBuffer, Locale.getDefault()); //实现格式化字符串
    public static final SimpleDateFormat sharedDateFormat = new SimpleDateFormat();
    /**
     * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December. September is
     * the one four-letter entry.
     */
    public static final String[] monthAbbreviations = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};

    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss"; //设置时间格式
    public static ThreadLocal<SimpleDateFormat> threadDateFormat = new ThreadLocal<>();//方法用于创建保存线程局部变量的Threadlocal实例
    /**
     * Compares year and day of year. The same calendar day a year earlier differs in YEAR and
     * gives false. A null argument throws when unboxed.
     */
    public static boolean isToday(Long time) {
        Calendar now = Calendar.getInstance();
        Calendar machTime = Calendar.getInstance();
        machTime.setTimeInMillis(time);
        if (machTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int diffCount = now.get(Calendar.DAY_OF_YEAR) - machTime.get(Calendar.DAY_OF_YEAR);
            return diffCount == 0;
        } else {
            return false;
        }
    }
    public static String formatDateTime(long time) {
        // Zero is treated as "no time" and gives an empty string. Other values give a
        // dot-separated date followed by a 24-hour hour and minute.
        if (time == 0) {
            return "";
        }
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd" + " HH:mm");
        return sdf.format(date);
    }
    public static boolean isThisYear(Long time) {
        Calendar now = Calendar.getInstance();
        Calendar machTime = Calendar.getInstance();
        machTime.setTimeInMillis(time);
        return machTime.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }
    public static String formatWithPattern(long time, String pattern) {
        SimpleDateFormat sd = sharedDateFormat;
        // Holding the lock across both applyPattern and format stops another thread from changing
        // the pattern between the two calls.
        synchronized (sd) {
            sd.applyPattern(pattern); //应用模式
            return sd.format(new Date(time));
        }
    }
    public static String getMonthAbbreviation(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(milliseconds));
        int monthNumber = calendar.get(Calendar.MONTH);
        return monthAbbreviations[monthNumber];
    }
    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }
    public static boolean isYesterday(Long time) {
        Calendar now = Calendar.getInstance();
        Calendar machTime = Calendar.getInstance();
        machTime.setTimeInMillis(time);
        // Works only within one year: on the first day of a year, a timestamp from the previous
        // day gives false because the years differ.
        if (machTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int diffCount = now.get(Calendar.DAY_OF_YEAR) - machTime.get(Calendar.DAY_OF_YEAR);
            return diffCount == 1;
        } else {
            return false;
        }
    }

    /**
     * Multiplies by 1000 to turn seconds into milliseconds, then splits the difference into whole
     * days and leftover hours. Example: begin 0, end 93600 gives diff 93,600,000, which is 1 day
     * and 2 hours, so the result is 26. Leftover minutes do not round the result up.
     */
    public static int getHoursDifference(long endTime, long beginTime) {
        beginTime = beginTime * 1000;
        endTime = endTime * 1000;
        long diff = endTime - beginTime;
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        int hour=(int)hours;
        if(days!=0){
            hour=(int)( hour + days * 24);
        }
        return hour;
    }
    public static String formatDefault(long value) {
        return formatWithPattern(value, dateTimePattern);
    }
    public static boolean isSameDay(
            long timestamp1, long timestamp2) {
        long interval = timestamp1 - timestamp2;
        // The first two conditions reject pairs 24 hours or more apart. Pairs closer than that
        // still need the same local epoch day. Example: 23:00 and 01:00 the next local day are 2
        // hours apart but fall on consecutive epoch days, so the result is false.
        return interval < (long)(1000 * 60 * 60 * 24) && interval > (long)(-1 * 1000 * 60 * 60 * 24) &&
                getEpochDay(timestamp1, TimeZone.getDefault()) == getEpochDay(timestamp2, TimeZone.getDefault());
    }

    public static long getEpochDay(long timestamp, TimeZone tz) {
        // Adds the zone offset in effect at that instant, including daylight saving, before
        // dividing by 86,400,000. This makes local midnight the day boundary.
        return (timestamp + tz.getOffset(timestamp)) / (1000 * 60 * 60 * 24);
    }


}
