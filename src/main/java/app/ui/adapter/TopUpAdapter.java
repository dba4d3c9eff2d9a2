/*
 * Renders top-up products as selectable cards through BaseQuickAdapter, which calls convert once
 * for each bound row with its ProductData.ItemsBean. Each card shows a currency icon chosen by the
 * row's position, the base coin amount, an optional tag, a percentage, extra coins, a bonus value,
 * the price and a selection mark. The highlighted row is held as an index in selectedIndex.
 * setSelectedIndex moves it and asks for only the old and new rows to be redrawn. Position lookups
 * inside convert go through getItemPosition, so the icon and the selection mark both follow the
 * item's place in the data list.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProductData;

import java.util.Locale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;

/**
 * Binds each ProductData.ItemsBean to jalvarel_item_top_up. Optional parts are hidden as
 * INVISIBLE, which keeps their space, so cards keep one layout whether or not a tag, bonus or
 * percentage exists.
 */
public class TopUpAdapter extends BaseQuickAdapter<ProductData.ItemsBean, BaseViewHolder> {
    /**
     * Position of the highlighted card; starts on the first item.
     */
    public int selectedIndex = 0;
    public boolean selectMode;
    /**
     * Drawable names by position: the first six items get icons 1 to 6 in order.
     */
    public static final String[] CURRENCY_ICONS = {
            "jalvarel_icon_currency_1",
            "jalvarel_icon_currency_2",
            "jalvarel_icon_currency_3",
            "jalvarel_icon_currency_4",
            "jalvarel_icon_currency_5",
            "jalvarel_icon_currency_6"
    };

    public TopUpAdapter() {
        super(R.layout.jalvarel_item_top_up);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Redraws only the old and new positions. If both are equal, the same row is simply redrawn
     * twice.
     */
    public void setSelectedIndex(int selectedIndex) {
        int oldIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        notifyItemChanged(oldIndex);
        notifyItemChanged(this.selectedIndex);
    }

    @Override
    public void convert(BaseViewHolder holder, ProductData.ItemsBean itemsBean) {
        TextView tvTag = holder.getView(R.id.tv_tag);
        ImageView ivCurrency = (ImageView) holder.getView(R.id.ivCurrency);
        TextView tvCoinValue = (TextView) holder.getView(R.id.tvCoinValue);
        TextView tvPercent = (TextView) holder.getView(R.id.tvPercent);
        TextView tvGivingCoins = (TextView) holder.getView(R.id.tvGivingCoins);
        TextView tvGivingBonus = (TextView) holder.getView(R.id.tvGivingBonus);
        TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
        ImageView ivTopUpPercent = (ImageView) holder.getView(R.id.iv_top_up_percent);
        RoundedImageView ivSelect = (RoundedImageView) holder.getView(R.id.iv_select);
        ImageView ivTopSelect = (ImageView) holder.getView(R.id.iv_tag_top_select);
        ImageView ivBottomSelect = (ImageView) holder.getView(R.id.iv_tag_bottom_select);

        // These three drawables are set on every bind whatever the item; the visibility checks
        // below decide whether they appear.
        ImageLoader.setDrawableByName(ivTopUpPercent, "jalvarel_icon_top_up_percent_select");
        ImageLoader.setDrawableByName(ivBottomSelect,"jalvarel_ic_top_up_tag_corner_select");
        ImageLoader.setDrawableByName(ivTopSelect,"jalvarel_ic_top_up_tag_corner_select");

        // For example, the third product (position 2) gets jalvarel_icon_currency_3. Positions 6
        // and above get no currency image, and clearing it keeps a recycled view from showing an
        // earlier row's icon.
        int currencyIndex = getItemPosition(itemsBean);
        if (currencyIndex < CURRENCY_ICONS.length) {
            ImageLoader.setDrawableByName(ivCurrency, CURRENCY_ICONS[currencyIndex]);
        } else {
            ivCurrency.setImageDrawable(null);
        }

        String tag = itemsBean.getTag();
        if (TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.INVISIBLE);
            ivTopSelect.setVisibility(View.INVISIBLE);
            ivBottomSelect.setVisibility(View.INVISIBLE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            ivTopSelect.setVisibility(View.VISIBLE);
            ivBottomSelect.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }

        tvCoinValue.setText(String.valueOf(itemsBean.getBaseCoins()));

        // A ratio of 0 hides the percentage badge. Otherwise the text reads, for example, "+20%"
        // for 20, where %% produces the literal percent sign.
        if (itemsBean.getHandselRatio() == 0) {
            tvPercent.setVisibility(View.INVISIBLE);
            ivTopUpPercent.setVisibility(View.INVISIBLE);
        } else {
            tvPercent.setVisibility(View.VISIBLE);
            ivTopUpPercent.setVisibility(View.VISIBLE);
            tvPercent.setText(String.format(Locale.getDefault(), "+%d%%", itemsBean.getHandselRatio()));

            // Margins depend on how many digits the percentage has
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvPercent.getLayoutParams();
            // The digit count picks the offsets: 5 gives 14dp left and 6dp top, 20 gives 12dp and
            // 5dp, and 100 or more gives 10dp and 5dp.
            if (String.valueOf(itemsBean.getHandselRatio()).length() == 1) {
                params.leftMargin = SizeUtils.dp2px(14.0F);
                params.topMargin = SizeUtils.dp2px(6.0F);
            } else if (String.valueOf(itemsBean.getHandselRatio()).length() == 2) {
                params.leftMargin = SizeUtils.dp2px(12.0F);
                params.topMargin = SizeUtils.dp2px(5.0F);
            } else {
                params.leftMargin = SizeUtils.dp2px(10.0F);
                params.topMargin = SizeUtils.dp2px(5.0F);
            }
            // Setting the params back requests a new layout so the changed margins take effect.
            tvPercent.setLayoutParams(params);
        }

        // getHandselCoins is a string. Null, empty and "0" all hide the label; any other value is
        // shown with a leading plus sign.
        if (TextUtils.isEmpty(itemsBean.getHandselCoins()) || itemsBean.getHandselCoins().equals("0")) {
            tvGivingCoins.setVisibility(View.INVISIBLE);
        } else {
            tvGivingCoins.setVisibility(View.VISIBLE);
            tvGivingCoins.setText(String.format(Locale.getDefault(), "+%s", itemsBean.getHandselCoins()));
        }

        // The same rule applies to the bonus value, shown for example as "+ 50 Bonus".
        if (TextUtils.isEmpty(itemsBean.getBonusValue()) || itemsBean.getBonusValue().equals("0")) {
            tvGivingBonus.setVisibility(View.INVISIBLE);
        } else {
            tvGivingBonus.setVisibility(View.VISIBLE);
            tvGivingBonus.setText(String.format("+ %s Bonus", itemsBean.getBonusValue()));
        }

        // The price text is used exactly as given after a dollar sign, with no number formatting.
        tvPrice.setText(String.format("$%s", itemsBean.getPrice()));

        // Comparing against the row's current position means only the card at selectedIndex shows
        // the mark; every other card hides it.
        if (selectedIndex == getItemPosition(itemsBean)) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.INVISIBLE);
        }
    }
}
