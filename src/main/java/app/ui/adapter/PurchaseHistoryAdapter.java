/*
 * Lists PurchaseHistoryBean records in a RecyclerView, with one inflated row per record showing
 * name, price, dates, payment method and order number. setData replaces the owned items list and
 * appendData extends it; each stores hasMore, which decides whether the last row shows an end
 * marker. The payment method text comes from a small map, filled in the constructor, from pay type
 * codes to string resources.
 */
package app.ui.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.PurchaseHistoryBean;

import java.util.ArrayList;
import java.util.List;

import util.DateUtils;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseHistoryViewHolder> {
    public boolean hasMore;
    /**
     * Owned list; the caller's lists are copied in, never kept.
     */
    public final List<PurchaseHistoryBean> items = new ArrayList<>();
    // Pay type -> string resource of its display name
    public SparseIntArray payTypeNames = new SparseIntArray(2);

    /**
     * Registers codes 1 and 2 only; any other code has no entry.
     */
    public PurchaseHistoryAdapter() {
        payTypeNames.put(1, R.string.jalvarel_apple_pay);
        payTypeNames.put(2, R.string.jalvarel_google_pay);
    }

    public void setData(List<PurchaseHistoryBean> purchaseHistory, boolean hasMore) {
        this.hasMore = hasMore;
        items.clear();
        items.addAll(purchaseHistory);
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged redraws every row, which also rebinds the previous last row so its end
     * marker hides once more rows follow.
     */
    public void appendData(List<PurchaseHistoryBean> purchaseHistory, boolean hasMore) {
        this.hasMore = hasMore;
        items.addAll(purchaseHistory);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public PurchaseHistoryAdapter.PurchaseHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_purchase_history, parent, false);
        return new PurchaseHistoryAdapter.PurchaseHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseHistoryViewHolder holder, int position) {
        PurchaseHistoryBean item = items.get(position);
        holder.bind(item, position);
    }

    public class PurchaseHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView productNameView;
        public TextView priceView;
        public TextView expireTimeKeyView;
        public TextView expireTimeView;
        public TextView effectiveTimeView;
        public TextView payTimeView;
        public TextView payTypeView;
        public TextView orderNoView;
        public View endView;

        public PurchaseHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            productNameView = itemView.findViewById(R.id.tv_product_name);
            priceView = itemView.findViewById(R.id.tv_price);
            expireTimeKeyView = itemView.findViewById(R.id.tv_expire_time_key);
            expireTimeView = itemView.findViewById(R.id.tv_expire_time);
            effectiveTimeView = itemView.findViewById(R.id.tv_effective_time);
            payTimeView = itemView.findViewById(R.id.tv_pay_time);
            payTypeView = itemView.findViewById(R.id.tv_pay_type);
            orderNoView = itemView.findViewById(R.id.tv_order_no);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(PurchaseHistoryBean item, int position) {
            // The same label fills both the product name and the key beside the expiry date. For
            // example, a name of Gold gives "Gold Plan Membership Card".
            String productName = item.getName() + " Plan Membership Card";
            productNameView.setText(productName);
            priceView.setText(item.getPrice());
            expireTimeKeyView.setText(productName);
            expireTimeView.setText(DateUtils.formatDefault(item.getExpireTime()));
            effectiveTimeView.setText(DateUtils.formatDefault(item.getEffectiveTime()));
            payTimeView.setText(DateUtils.formatDefault(item.getBuyTime()));
            // SparseIntArray returns 0 for a missing key, and 0 is never a valid resource id. An
            // unknown pay type therefore shows empty text instead of failing the resource lookup.
            int payTypeName = payTypeNames.get(item.getPayType());
            if (payTypeName != 0) {
                payTypeView.setText(payTypeName);
            } else {
                payTypeView.setText("");
            }
            orderNoView.setText(item.getOrderNo());

            // Only the last row may show the end marker, and only when hasMore is false.
            if (position == items.size() - 1) {
                endView.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            } else {
                endView.setVisibility(View.GONE);
            }
        }
    }
}
