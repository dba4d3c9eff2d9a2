/*
 * RecyclerView adapter for membership products with single selection, where each card is themed by
 * its selection flag. setProducts copies a non-empty list in, flags the first item and remembers
 * it in selectedProduct. Tapping a card clears every flag, flags the tapped product and redraws
 * all rows. The flag lives on the model objects through setSelected and isSelected, so
 * findSelectedProduct follows taps while selectedProduct keeps the first item from setProducts.
 */
package app.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.VIPInfoListModel;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import util.ColorUtils;

public class VipProductAdapter extends RecyclerView.Adapter<VipProductAdapter.VipProductViewHolder> {

    /**
     * Filled only by setProducts; it holds the caller's objects, so selection flags set here are
     * visible to the caller too.
     */
    public final List<VIPInfoListModel> products = new ArrayList<>();

    /**
     * Updated only in setProducts and never on tap; findSelectedProduct gives the current choice.
     */
    public VIPInfoListModel selectedProduct;

    public VIPInfoListModel getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Null input, or input for which ObjectUtils.isEmpty returns true, leaves the list and selection
     * unchanged. Otherwise the first item is flagged selected on the caller's objects before they
     * are copied in.
     */
    public void setProducts(List<VIPInfoListModel> products) {
        // Both checks keep get(0) below from running on an empty list.
        if (products != null && !ObjectUtils.isEmpty(products)) {
            this.selectedProduct = products.get(0);
            // 默认选中第一项
            products.size();
            // Flags on the other items are left as passed in; the first tap clears them.
            products.get(0).setSelected(true);
            this.products.clear();
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that returns the first flagged product, or null when none is flagged or the list
     * is empty.
     */
    public VIPInfoListModel findSelectedProduct() {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isSelected()) {
                return products.get(i);
            }
        }
        return null;
    }

    @Override
    public VipProductAdapter.VipProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_membership_product, parent, false);
        return new VipProductAdapter.VipProductViewHolder(view);
    }

    /**
     * Clears every flag before setting one, so a single product stays selected; a position outside
     * the list makes get throw.
     */
    public final void selectProduct(int position) {
        // 单选逻辑
        for (VIPInfoListModel product : products) {
            product.setSelected(false);
        }
        products.get(position).setSelected(true);
    }

    @Override
    public void onBindViewHolder(VipProductAdapter.VipProductViewHolder holder, int position) {
        // bind reads the model's flag, so after a tap the refresh redraws each card with its new
        // theme.
        holder.bind(products.get(position));
        holder.itemView.setOnClickListener(v -> {
            selectProduct(position);
            // A full refresh is needed because the row selected before, wherever it is, must
            // redraw with the unselected theme.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Static holder: it draws a product from the model alone and reads no adapter state.
     */
    public static class VipProductViewHolder extends RecyclerView.ViewHolder {

        // 单个item根布局
        public View itemRoot;
        public TextView typeText;
        // 总计开通
        public TextView totalText;
        // 积分值
        public TextView totalCoin;
        // 积分标签
        public TextView coinsTag;
        // 每次购买的积分
        public View onceCoinsLayout;
        public TextView onceCoins;
        public TextView atOnce;
        // 送7天积分
        public View sevenDayLayout;
        public TextView extraTag;
        public TextView sevenDayCoins;
        public TextView coinDayTag;
        // 会员属性
        public TextView every7Day;
        public TextView memberLogo;

        // 打折控件
        public View discountLayout;
        public TextView discountChar;
        public TextView needPay;
        public TextView discountAmount;
        public TextView coinTags;
        public TextView hotTag;

        public ImageView hotTagIcon;

        /**
         * Looks up every view once per holder, so bind only sets values.
         */
        public VipProductViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.item_root);
            typeText = itemView.findViewById(R.id.tv_type);

            totalText = itemView.findViewById(R.id.tv_total_text);
            totalCoin = itemView.findViewById(R.id.tv_total_coin);
            coinsTag = itemView.findViewById(R.id.tv_coins_tag);

            onceCoinsLayout = itemView.findViewById(R.id.csl_once_coins);
            onceCoins = itemView.findViewById(R.id.tv_once_coins);
            atOnce = itemView.findViewById(R.id.tv_at_once);

            sevenDayLayout = itemView.findViewById(R.id.csl_7day_coins);
            extraTag = itemView.findViewById(R.id.tv_extra_tag);
            sevenDayCoins = itemView.findViewById(R.id.tv_7day_coins);
            coinDayTag = itemView.findViewById(R.id.tv_coin_day_tag);

            every7Day = itemView.findViewById(R.id.tv_every7_day);
            memberLogo = itemView.findViewById(R.id.tv_member_logo);

            discountLayout = itemView.findViewById(R.id.ll_discount);
            discountChar = itemView.findViewById(R.id.tv_discount_char);
            needPay = itemView.findViewById(R.id.tv_need_pay);
            discountAmount = itemView.findViewById(R.id.tv_discount_amount);
            coinTags = itemView.findViewById(R.id.tv_coin_tags);
            hotTag = itemView.findViewById(R.id.tv_hot_tag);
            hotTagIcon = itemView.findViewById(R.id.iv_hot_tag);
        }

        /**
         * bind passes isSelected as isWeek, so selected cards get the weekly colors and
         * backgrounds and unselected cards get the monthly ones.
         */
        public final void applyTheme(boolean isWeek) {
            int textColor = ColorUtils.getColor(itemRoot.getContext(), R.color.jalvarel_pay_item_title_week_color);
            int itemRootBg;
            int backgroundDrawable;

            int bgDrawable;

            if (isWeek) {
                textColor = ColorUtils.getColor(itemRoot.getContext(), R.color.jalvarel_pay_membership_week_once);
                itemRootBg = R.drawable.jalvarel_bg_membership_product_weekly;
                backgroundDrawable = R.drawable.jalvarel_bg_membership_product_inner;
                bgDrawable = R.drawable.jalvarel_shape_member_discount_bg;
            } else {
                textColor = ColorUtils.getColor(itemRoot.getContext(), R.color.jalvarel_pay_membership_month_once);
                itemRootBg = R.drawable.jalvarel_bg_membership_product_month;
                backgroundDrawable = R.drawable.jalvarel_bg_membership_product_inner_month;
                bgDrawable = R.drawable.jalvarel_shape_member_discount_month_bg;
            }
            itemRoot.setBackgroundResource(itemRootBg);
            totalText.setTextColor(textColor);
            totalCoin.setTextColor(textColor);
            coinsTag.setTextColor(textColor);

            onceCoinsLayout.setBackgroundResource(backgroundDrawable);
            atOnce.setTextColor(textColor);

            sevenDayLayout.setBackgroundResource(backgroundDrawable);
            every7Day.setTextColor(textColor);
            memberLogo.setBackgroundResource(backgroundDrawable);

            discountLayout.setBackgroundResource(bgDrawable);
            // Strike-through marks the original price; the flags are assigned, not added, so the
            // paint keeps only these two.
            discountAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        public void bind(VIPInfoListModel product) {
            typeText.setText(product.getTypeName());
            totalCoin.setText(product.getTotalCoinValue());
            onceCoins.setText(product.getOnceCoinValue());
            sevenDayCoins.setText(product.getDayCoinValue());
            // A product of 7 days shows "Total 7 days".
            every7Day.setText("Total " + product.getDays() + " days");

            needPay.setText(product.getPrice());
            discountAmount.setText(product.getOriginalPrice());

            // 主题色
            applyTheme(product.isSelected());
            // 打折标签
            ImageLoader.loadResourceByName(hotTagIcon, "jalvarel_icon_pay_hot_tag_corner");
            // An empty or null tag hides both the tag text and its corner icon; the icon is still
            // loaded on every bind.
            if (TextUtils.isEmpty(product.getTag())) {
                hotTag.setVisibility(View.GONE);
                hotTagIcon.setVisibility(View.GONE);
            } else {
                hotTag.setVisibility(View.VISIBLE);
                hotTagIcon.setVisibility(View.VISIBLE);
                hotTag.setText(product.getTag());
            }

        }

    }
}
