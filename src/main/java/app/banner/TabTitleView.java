/*
 * Tab title that switches between two fixed styles: when selected it shows 23 sp extra-bold text
 * in the main tab color resource, and when not selected it shows 16 sp light text in normalColor.
 * The enter and leave callbacks are empty, so nothing changes during a swipe and the style flips
 * only when the selection changes.
 */
package app.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.teltavik.comics.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import font.FontHelper;

import app.util.DimenUtils;

import util.ColorUtils;

public class TabTitleView extends SimplePagerTitleView {

    public int normalColor = Color.parseColor("#00000A");
    public int selectedColor;

    public TabTitleView(Context context) {
        super(context);
        selectedColor = ColorUtils.getColor(context, R.color.jalvarel_tab_text_main);
        // Adds 16 dp of left and right padding, converted to pixels for this context.
        int padding = DimenUtils.dpToPx(context, 16);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        setTypeface(FontHelper.getFont(getContext(), R.font.akrobat_extra_bold));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTypeface(FontHelper.getFont(getContext(), R.font.alegreya_sans_light));
    }
}
