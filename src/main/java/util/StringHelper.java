/*
 * String and version helpers, plus a string-resource lookup through the context returned by
 * ColorScheme.getAppContext. isVersionNewer splits dotted version strings and compares them
 * numerically one segment at a time. It has separate branches for when the latest version has the
 * same, more or fewer segments than the current one.
 */
package util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kfs.ColorScheme;

public class StringHelper {
    public static long secondsPerMinute = 1 * 60;
    /**
     * Here 60 * 60 * 24 gives 86400 seconds in a day.
     */
    public static long secondsPerDay = secondsPerMinute * 60 * 24;
    /**
     * The pattern allows zero digits, so an empty string returns true. Only ASCII 0 to 9 match.
     */
    public static boolean isDigitsOnly(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Returns true only when latest is strictly higher, so equal versions end at the final false.
     * Every segment must parse as an int or NumberFormatException is thrown. Null arguments pass
     * the empty-string check and then throw in split.
     */
    public static boolean isVersionNewer(String latestVersion, String currentVersion) {
        if (TextUtils.equals(latestVersion, "") || TextUtils.equals(currentVersion, "")) {
            return false;
        }
        String[] latestVersionNumbers = latestVersion.split("\\.");
        String[] currentVersionNumbers = currentVersion.split("\\.");

        //以.分割后逐位比较版本号
        if (latestVersionNumbers.length == currentVersionNumbers.length) {//最新版本和当前版本号数字个数一样的情况
            for (int i = 0; i < latestVersionNumbers.length; i++) {
                if (Integer.parseInt(latestVersionNumbers[i]) > Integer.parseInt(currentVersionNumbers[i])) {
                    return true;
                } else if (Integer.parseInt(latestVersionNumbers[i]) < Integer.parseInt(currentVersionNumbers[i])) {//当前版本号大时，直接return false
                    return false;
                }
            }
        } else if (latestVersionNumbers.length > currentVersionNumbers.length) {//最新版本号对应的数字更多时
            for (int i = 0; i < currentVersionNumbers.length; i++) {
                if (Integer.parseInt(latestVersionNumbers[i]) > Integer.parseInt(currentVersionNumbers[i])) {
                    return true;
                } else if (Integer.parseInt(latestVersionNumbers[i]) < Integer.parseInt(currentVersionNumbers[i])) {//当前版本号大时，直接return false
                    return false;
                } else {
                    if (Integer.parseInt(latestVersionNumbers[i]) == Integer.parseInt(currentVersionNumbers[i])) {//数字一样且比到当前版本号最后一位时，检查最新版本号余下的数字
                        if (i < currentVersionNumbers.length - 1) {
                            continue;
                        } else {
                            if (i == currentVersionNumbers.length - 1) {//从下一位起有不为零的数字就return true
                                for (int a = i + 1; a < latestVersionNumbers.length; a++) {
                                    if (Integer.parseInt(latestVersionNumbers[a]) != 0) {
                                        return true;
                                    } else {//都为零时return false
                                        if (a == latestVersionNumbers.length - 1) {
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {//最新版本号数字更少的时候
            for (int i = 0; i < latestVersionNumbers.length; i++) {
                if (Integer.parseInt(latestVersionNumbers[i]) > Integer.parseInt(currentVersionNumbers[i])) {
                    return true;
                } else if (Integer.parseInt(latestVersionNumbers[i]) < Integer.parseInt(currentVersionNumbers[i])) {//当前版本号大时，直接return false
                    return false;
                } else {
                    if (Integer.parseInt(latestVersionNumbers[i]) == Integer.parseInt(currentVersionNumbers[i])) {//数字一样且比到最新版本号最后一位时（最新版本号只有一位时除外），直接return false
                        // A single-segment latest version that ties just ends the loop and also
                        // reaches the final false.
                        if (latestVersionNumbers.length == 1) {
                            continue;
                        } else {
                            if (i == latestVersionNumbers.length - 1) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static int countWords(String input) {
        if (TextUtils.isEmpty(input)) return 0;
        // Splits on single spaces. Trailing empty pieces are dropped, but leading or doubled
        // spaces make empty tokens that are counted: "a  b" counts as 3.
        return input.split(" ").length;
    }


    // 将列表中的所有字符串拼接成一个单独的字符串
    public static String join(List<String> strings, String delimiter) {
        StringBuilder builder = new StringBuilder();
        if(strings != null) {
            for (String str : strings) {
                // The check uses the builder's length, so leading empty strings get no delimiter:
                // ["", "b"] joined with "," gives "b". A null list gives an empty string.
                if (builder.length() > 0) builder.append(delimiter);
                builder.append(str);
            }
        }
        return builder.toString();
    }
    public static List<Integer> getBinaryDigits() {
        // Returns a new mutable list on each call.
        List<Integer> binaryDigits = new ArrayList<>();
        binaryDigits.add(0); // 添加数字0到列表
        binaryDigits.add(1); // 添加数字1到列表
        return binaryDigits;
    }
    public static boolean isValidEmail(String target) {
        String email = target.toString();
        // The local part allows letters, digits, underscore, hyphen and dot. The domain ends in 2
        // to 4 letters or 1 to 3 digits, so a five-letter ending fails. A null target throws at
        // toString.
        String REGEX = "^([a-zA-Z0-9_\\-.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(]?)$";
        return Pattern.compile(REGEX).matcher(email).matches();
    }

    public static String getString(int resId){
        return ColorScheme.getAppContext().getString(resId);
    }

}
