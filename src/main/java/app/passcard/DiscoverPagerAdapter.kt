/*
 * Supplies the tab titles and underline indicator for a MagicIndicator common navigator. It builds
 * one title view per entry in tabs, each inflated from a tab layout. Each title is recoloured
 * through its own title-change listener as the pager selects or deselects it, and passes clicks
 * with its position to the caller's listener. The indicator is a short rounded line drawn in the
 * same colour as a selected title.
 */
package app.passcard

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.teltavik.comics.R
import kfs.ColorScheme
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import util.ColorUtils

/**
 * tabs holds string resource ids, since each entry is passed to setText as an Int, and
 * tabClickListener receives the clicked title view and its position.
 */
class DiscoverPagerAdapter(
    private val tabs: MutableList<Int>,
    private val tabClickListener: (View, Int) -> Unit
) : CommonNavigatorAdapter() {

    private val normalColor: Int = Color.parseColor("#00000A")
    val selectedColor: Int  = ColorUtils.getColor(ColorScheme.getAppContext(), R.color.jalvarel_tab_text_main)

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)
        titleView.setContentView(R.layout.jalvarel_item_pass_card_tab)
        // The !! throws if the inflated tab layout has no tv_name view.
        val title = titleView.findViewById<TextView>(R.id.tv_name)!!
        // tabs is read on every call, so the list must not shrink between getCount and this
        // lookup, or the index goes out of range.
        title.setText(tabs[index])
        title.gravity = Gravity.CENTER

        // onPagerTitleChangeListener
        titleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

            // Only selection changes the colour, and the enter and leave progress is ignored, so a
            // title switches colour at once instead of fading between the two colours.
            override fun onSelected(index: Int, totalCount: Int) {
                title.setTextColor(selectedColor)

            }

            override fun onDeselected(index: Int, totalCount: Int) {
                title.setTextColor(normalColor)
            }
        }

        // The index is captured when the view is built, so a click always reports the position the
        // title was created for.
        titleView.setOnClickListener {
            tabClickListener(titleView, index)
        }

        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(1.6f)
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(ColorUtils.getColor(ColorScheme.getAppContext(), R.color.jalvarel_tab_text_main))
        // The line is a fixed 15dp wide and 2dp high with 2dp rounded corners. MODE_EXACTLY uses
        // this lineWidth rather than the title's width.
        indicator.lineWidth = ConvertUtils.dp2px(15f).toFloat()
        indicator.lineHeight = ConvertUtils.dp2px(2f).toFloat()
        indicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
        return indicator
    }

}
