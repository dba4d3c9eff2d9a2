/*
 * Supplies a tab strip navigator with one title view per entry in titles and one underline
 * indicator, and passes tab taps on to a TabClickListener. The navigator calls getCount, then
 * getTitleView for each index, and getIndicator. Each title view then gets onSelected and
 * onDeselected callbacks that switch its text between normalColor and selectedColor. Both colors
 * are read once in the constructor and kept in public fields, which the callbacks read each time
 * they fire.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.comics.R;

import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import font.FontHelper;

import app.adapter.TabClickListener;

public class InboxTabAdapter extends CommonNavigatorAdapter {
    /**
     * Holds its own copy of the caller's titles, so later changes to the caller's list do not
     * change the tab count. getCount and getTitleView both index into this copy.
     */
    public List<CharSequence> titles = new ArrayList<>();
    /**
     * May be null; dispatchTabClick then ignores taps.
     */
    public TabClickListener tabClickListener;
    public int selectedColor;
    public int normalColor;

    public InboxTabAdapter(List<CharSequence> titles, TabClickListener tabClickListener) {
        this.titles.addAll(titles);
        this.tabClickListener = tabClickListener;
        normalColor = Color.parseColor("#00000A");
        // The selected text color and the indicator share the jalvarel_tab_text_main resource.
        selectedColor = ColorScheme.getAppContext().getResources().getColor(R.color.jalvarel_tab_text_main);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Each call builds a new indicator. The two interpolators shape how its ends move between
        // tab positions during a swipe.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        indicator.setMode(2);
        indicator.setColors(ColorScheme.getAppContext().getResources().getColor(R.color.jalvarel_tab_text_main));
        // The line is 15dp wide and 2dp tall, converted to pixels for the current screen density.
        indicator.setLineWidth(ConvertUtils.dp2px(15.0F));
        indicator.setLineHeight(ConvertUtils.dp2px(2.0F));
        indicator.setRoundRadius(ConvertUtils.dp2px(2.0F));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        // Each title view inflates its own layout. The TextView looked up below belongs to this
        // tab only, and the listener callbacks capture it.
        titleView.setContentView(R.layout.jalvarel_item_inbox_tab);

        TextView nameView = titleView.findViewById(R.id.tv_name);
        // Both branches pass the title to setText unchanged, so a SpannableString keeps its spans.
        if (titles.get(index) instanceof SpannableString) {
            nameView.setText((SpannableString) titles.get(index));
        } else {
            nameView.setText(titles.get(index));
        }
        nameView.setGravity(Gravity.CENTER);

        // onDeselected applies normalColor and onSelected applies selectedColor. Both set the same
        // 15sp size and font, so only the color differs between states. The other two callbacks
        // do nothing, so the color switches at once rather than blending while swiping.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                nameView.setTextColor(normalColor);
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                nameView.setTypeface(FontHelper.getTypeface(context, R.font.akrobat_bold));
            }

            @Override
            public void onSelected(int index, int totalCount) {
                nameView.setTextColor(selectedColor);
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                nameView.setTypeface(FontHelper.getTypeface(context, R.font.akrobat_bold));
            }

            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }
        });

        // The index is fixed when the view is built. dispatchTabClick passes it on together with
        // the tapped view.
        titleView.setOnClickListener(v -> dispatchTabClick(index, v));
        return titleView;
    }

    /**
     * Skips the call when no listener is set, so a null listener is allowed.
     */
    private void dispatchTabClick(int index, View view) {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(view, index);
        }
    }
}
