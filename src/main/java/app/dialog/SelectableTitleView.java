/*
 * Pager tab title that switches between a normal and a selected look when the navigator calls
 * onSelected and onDeselected. The selected look is bold text, the selected colour and a larger
 * size. Colours are stored as colour resource ids and resolved at switch time, and sizes are in
 * sp. Sizes default to 0, so both setters must run before the first selection callback.
 */
package app.dialog;

import android.content.Context;
import android.util.TypedValue;

import com.blankj.utilcode.util.Utils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.util.DimenUtils;

import util.ColorUtils;

public class SelectableTitleView extends SimplePagerTitleView {
    public int normalColor, selectedColor;
    public float selectedTextSize, normalTextSize;

    public boolean selectedState;

    public SelectableTitleView(Context context) {
        super(context);
        // The same 12dp is used as both left and right padding, giving each title equal horizontal
        // space around its text.
        int leftPadding = DimenUtils.dpToPx(context, 12.0);
        setPadding(leftPadding, 0, leftPadding, 0);
    }
    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        invalidate();
        selectedState = false;
        // normalColor is passed to getResources().getColor, so setNormalColor must receive a
        // resource id, not a packed colour value.
        setTextColor(Utils.getApp().getResources().getColor(normalColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        invalidate();
        selectedState = true;
        setTextColor(ColorUtils.getColor(Utils.getApp(),selectedColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
    }
}
