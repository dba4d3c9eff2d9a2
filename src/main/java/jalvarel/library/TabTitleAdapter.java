/*
 * Builds the tabs of a MagicIndicator CommonNavigator: a text title for each entry in titles, and
 * a short underline indicator. A title turns the selected color when its page is selected and grey
 * when it is left, and a tapped title is passed to the TabClickListener with its index. Size and
 * font are the same in both states, so the title changes only in color.
 */
package jalvarel.library;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.comics.R;

import app.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import font.FontHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import app.adapter.TabClickListener;
import kfs.ColorScheme;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TabTitleAdapter extends CommonNavigatorAdapter {
    public List<CharSequence> titles;
    public TabClickListener tabClickListener;
    public int normalColor, selectedColor;

    public TabTitleAdapter(List<CharSequence> titles, TabClickListener tabClickListener) {
        // Copies the titles, so the tab count does not follow later changes to the caller's list.
        this.titles = new ArrayList<>();
        this.titles.addAll(titles);
        this.tabClickListener = tabClickListener;
        this.normalColor = Color.parseColor("#C0C0C0");
        // The selected color comes from the app resources and is the same color the indicator line
        // uses.
        this.selectedColor = ColorScheme.getAppContext().getResources().getColor(R.color.jalvarel_tab_text_main);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        final CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        pagerTitleView.setContentView(R.layout.jalvarel_item_gusee_tab);
        TextView title = pagerTitleView.findViewById(R.id.tv_name);
        title.setText(titles.get(index));
        // Only onSelected and onDeselected restyle the title; onLeave and onEnter do nothing, so
        // colors switch at once with no blend while swiping.
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                title.setTextColor(normalColor);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                title.setTypeface(FontHelper.getTypeface(context, R.font.akrobat_bold));
            }

            @Override
            public void onSelected(int index, int totalCount) {
                title.setTextColor(selectedColor);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                title.setTypeface(FontHelper.getTypeface(context, R.font.akrobat_bold));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        // A click does not change the page here; it only reports the tab index and view to the
        // listener, if one is set.
        pagerTitleView.setOnClickListener((view) -> onTabClicked(index, view));
        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 15dp width set below, not the width of the
        // title.
        indicator.setYOffset(DimenUtils.dpToPx(context, 3.0));
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(ColorScheme.getAppContext().getResources().getColor(R.color.jalvarel_tab_text_main));
        indicator.setLineWidth(ConvertUtils.dp2px(15.0F));
        indicator.setLineHeight(ConvertUtils.dp2px(2.0F));
        indicator.setRoundRadius(ConvertUtils.dp2px(2.0F));
        return indicator;
    }

    private void onTabClicked(int index, View view) {
        // With no listener set, a tab click does nothing.
        if (null != tabClickListener) {
            tabClickListener.onTabClick(view, index);
        }
    }
}
