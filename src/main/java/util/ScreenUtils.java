/*
 * Reports screen measurements: the navigation bar height in pixels and the screen width. Bar
 * presence starts from the framework's config_showNavigationBar boolean. The qemu.hw.mainkeys
 * system property can then override it, read by reflection on the hidden
 * android.os.SystemProperties class.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Method;

public class ScreenUtils {
    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight() {
        Resources resources = Utils.getApp().getResources();
        // getIdentifier returns 0 when the framework dimension does not exist, and the method then
        // returns a height of 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        return (resourceId > 0 && hasNavigationBar()) ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 是否显示了虚拟按键
     */
    public static boolean hasNavigationBar() {
        Resources resources = Utils.getApp().getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id of 0 means the resource is missing, which counts as no bar.
        boolean hasNavigationBar = id > 0 && resources.getBoolean(id);
        // Any failure in the reflective lookup is swallowed, and the configured answer stands.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // A value of "1" forces false and "0" forces true. Any other value, or a missing
            // property, keeps the configured result.
            if ("1".equals(navBarOverride)) {//yes, 实体键盘
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {//no, 实体键盘
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }


        return hasNavigationBar;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Width in pixels from the current display metrics, so it follows the present orientation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
