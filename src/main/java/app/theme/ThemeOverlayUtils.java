package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * 主题覆盖工具类
 * 处理 Material Design 主题覆盖和包装
 */
public class ThemeOverlayUtils {

    /**
     * Indices 0 and 1 read in getThemeFromAttrs follow this order, so reordering the array swaps
     * which theme wins.
     */
    public static final int[] THEME_ATTRS = new int[]{
            android.R.attr.theme,
            com.google.android.material.R.attr.theme
    };

    public static final int[] OVERLAY_ATTRS = new int[]{
            com.google.android.material.R.attr.materialThemeOverlay
    };

    /**
     * 从 AttributeSet 中获取主题资源 ID
     *
     * @param context 上下文
     * @param attrs   属性集
     * @return 主题资源 ID
     */
    public static int getThemeFromAttrs(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after reading, so both IDs are copied out first and it
        // is never touched afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int androidThemeId = a.getResourceId(0, 0);
        int appThemeId = a.getResourceId(1, 0);
        a.recycle();

        // android:theme wins over the Material theme attribute; 0 means neither was set.
        return androidThemeId != 0 ? androidThemeId : appThemeId;
    }

    /**
     * 获取 Material 主题覆盖样式
     *
     * @param context  上下文
     * @param attrs    属性集
     * @param defStyleAttr  默认样式属性
     * @param defStyleRes   默认样式资源
     * @return 主题覆盖资源 ID
     */
    public static int getMaterialThemeOverlay(Context context, AttributeSet attrs,
                                             int defStyleAttr, int defStyleRes) {
        // The overlay can come from the XML attributes, the default style attribute or the default
        // style resource. 0 means none applies.
        TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayResId = a.getResourceId(0, 0);
        a.recycle();
        return themeOverlayResId;
    }

    /**
     * 包装上下文以应用主题覆盖
     *
     * @param context  原始上下文
     * @param attrs    属性集
     * @param defStyleAttr  默认样式属性
     * @param defStyleRes   默认样式资源
     * @return 包装后的上下文（如果不需要覆盖则返回原始上下文）
     */
    public static Context wrapWithOverlay(Context context, AttributeSet attrs,
                                        int defStyleAttr, int defStyleRes) {
        int themeOverlayResId = getMaterialThemeOverlay(context, attrs, defStyleAttr, defStyleRes);
        // If the context already wraps this same overlay, wrapping it again would only nest an
        // identical wrapper.
        boolean isThemeOverlayEquivalent = (context instanceof ContextThemeWrapper) &&
                ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;

        if (themeOverlayResId != 0 && !isThemeOverlayEquivalent) {
            Context wrappedContext = new ContextThemeWrapper(context, themeOverlayResId);

            // The theme is read from the original context's attributes and applied on top of the
            // overlay with force = true, so a theme set on the view overrides overlay values.
            int themeResId = getThemeFromAttrs(context, attrs);
            if (themeResId != 0) {
                wrappedContext.getTheme().applyStyle(themeResId, true);
            }
            return wrappedContext;
        }

        return context;
    }
}
