/*
 * BaseQuickAdapter that lists payment channels as cards, each with an icon, an optional bonus
 * percentage and a check mark on the selected position. selectedIndex holds that position, and
 * setSelectedPosition refreshes only the old and new rows so convert redraws both. convert also
 * gives the last card a 20dp end margin and resets every other card to zero, because holders are
 * recycled.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.BikiniBottomBean;

import java.util.Locale;

import com.chad.library.adapter.base.BaseQuickAdapter;

import image.ImageLoader;

import www.linwg.org.lib.LCardView;

public class PaymentSelectAdapter extends BaseQuickAdapter<BikiniBottomBean.Third, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is selected until setSelectedPosition is called; the value is
     * not checked against the data size.
     */
    public int selectedIndex = 0;

    public PaymentSelectAdapter() {
        super(R.layout.jalvarel_item_payment_select);
    }

    public void setSelectedPosition(int position) {
        int lastPosition = this.selectedIndex;
        this.selectedIndex = position;
        // 局部刷新
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedIndex);
    }

    @Override
    public void convert(BaseViewHolder holder, BikiniBottomBean.Third item) {
        LCardView lCardView = holder.getView(R.id.frame_root);
        ImageView ivPayment = holder.getView(R.id.iv_payment);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        TextView tvRatio = holder.getView(R.id.tv_ratio);

        // 通过名称加载图标
        ImageLoader.loadResourceByName(ivSelect, "jalvarel_payment_select");
        // Each of six known pay names maps to a drawable name; any other name loads no icon into
        // ivPayment.
        if (item.getPayName().equals("Official")) {
            ImageLoader.loadResourceByName(ivPayment, "jalvarel_payment_official");
        } else if (item.getPayName().equals("Primeval")) {
            ImageLoader.loadResourceByName(ivPayment, "jalvarel_payment_google_pay");
        } else if (item.getPayName().equals("Patrick")) {
            ImageLoader.loadResourceByName(ivPayment, "jalvarel_payment_pay_pal");
        } else if (item.getPayName().equals("SpongeBob")) {
            ImageLoader.loadResourceByName(ivPayment, "jalvarel_payment_stripe");
        } else if (item.getPayName().equals("Plankton")) {
            ImageLoader.loadResourceByName(ivPayment, "jalvarel_payment_plankton");
        } else if (item.getPayName().equals("BestDeal")) {
            ImageLoader.loadResourceByName(ivPayment, "jalvarel_payment_best_deal");
        }


        // 设置比例显示
        if (item.getRatio() > 0) {
            // A ratio of 5 renders "+5%", because %% writes a literal percent sign. A ratio of
            // zero or less hides the label.
            tvRatio.setText(String.format(Locale.getDefault(), "+%d%%", item.getRatio()));
            tvRatio.setVisibility(View.VISIBLE);
        } else {
            tvRatio.setVisibility(View.GONE);
        }

        // 设置选择状态
        if (selectedIndex == getItemPosition(item)) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        // 最后一个 item 的右边距调整为 20dp
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lCardView.getLayoutParams();
        // The margin is set in both branches so a recycled card that was last before does not keep
        // its 20dp end margin.
        if (getItemPosition(item) == getData().size() - 1) {
            layoutParams.setMarginEnd(SizeUtils.dp2px(20f));
        } else {
            layoutParams.setMarginEnd(SizeUtils.dp2px(0f));
        }
    }
}
