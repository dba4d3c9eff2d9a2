/*
 * Supplies the tab titles and the underline indicator for the discover page's navigation bar. The
 * constructor copies the titles and gets the colours ready. The navigator then asks for a count,
 * one indicator and a title view for each index. A tap on a title goes to the tab listener with
 * the tap's view and index.
 */
package discover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.comics.R;

import app.banner.TabTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import androidx.core.content.ContextCompat;
import app.adapter.TabClickListener;
import util.ColorUtils;

/**
 * <b><font color=#4CB28E>发现页的标题导航 (magic indicator) 适配器</font></b>
 */
public class DiscoverTabAdapter extends CommonNavigatorAdapter {

    /**
     * The constructor copies the titles into this list, and getCount and getTitleView read from
     * it.
     */
    public List<String> titles = new ArrayList<>();
    public int normalColor;
    public int selectedColor;
    public TabClickListener tabListener;

    public DiscoverTabAdapter(List<String> titles, TabClickListener tabListener) {
        this.titles.addAll(titles);
        this.tabListener = tabListener;
        this.normalColor = Color.parseColor("#00000A");
        // The selected colour comes from the app's main tab text colour resource, the same colour
        // the indicator line uses.
        this.selectedColor = ColorUtils.getColor(R.color.jalvarel_tab_text_main);
    }

    @Override
    public int getCount() {
        // The number of tabs is the number of titles. getTitleView gets an index below this count.
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        LinePagerIndicator titleGuide = new LinePagerIndicator(context);

        // The line speeds up as it moves and slows down as it stops, so it eases into each new
        // tab.
        titleGuide.setStartInterpolator(new AccelerateInterpolator());
        titleGuide.setEndInterpolator(new DecelerateInterpolator(1.6f));

        // In exact mode the line keeps a fixed width, the 16 dp set below, whatever the title
        // width.
        titleGuide.setMode(LinePagerIndicator.MODE_EXACTLY);  // 指示器的样式或者类型
        titleGuide.setColors(ContextCompat.getColor(context, R.color.jalvarel_tab_text_main));//游标的线条颜色 -- accent 强调色
        titleGuide.setLineWidth(SizeUtils.dp2px(16)); //线宽
        titleGuide.setLineHeight(SizeUtils.dp2px(2)); // 线高
        // A 1.5 dp radius rounds the ends of the 2 dp line.
        titleGuide.setRoundRadius(SizeUtils.dp2px(1.5f));

        return titleGuide;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        TabTitleView tabTitleView = new TabTitleView(context);
        tabTitleView.setText(titles.get(index));
        tabTitleView.setGravity(Gravity.CENTER);

        //设置点击事件
        tabTitleView.setOnClickListener(v -> dispatchTabClick(index, v));
        return tabTitleView;
    }

    /**
     * Passes arguments as (view, position), the order that onTabClick uses. Nothing happens when
     * there is no listener.
     */
    private void dispatchTabClick(int position, View view) {
        if (tabListener != null) {
            tabListener.onTabClick(view, position);
        }
    }
}
