/*
 * Shows unlock options as a single-choice list. setData replaces the rows, and setNightMode
 * switches the color scheme; both refresh the whole list. A tap on a row moves selectedPosition
 * and calls onSelectionChanged, and callers read the choice back with getSelectedConsume. The
 * adapter owns consumeList and copies the given items into it.
 */
package app.jalvarel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.UnlockConsume;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.ColorUtils;

public class UnlockConsumeAdapter extends RecyclerView.Adapter<UnlockConsumeAdapter.UnlockViewHolder> {

    public Context context;
    /**
     * Starts at the first row and is not reset by setData, so it can point past the end of a
     * shorter new list.
     */
    public int selectedPosition = 0;
    public List<UnlockConsume> consumeList;

    public UnlockConsumeAdapter(Context context) {
        this.context = context;
        this.consumeList = new ArrayList<>();
    }

    public void setData(List<UnlockConsume> data) {
        this.consumeList.clear();
        this.consumeList.addAll(data);
        notifyDataSetChanged();
    }

    public boolean nightMode;

    public void setNightMode(boolean nightMode) {

        this.nightMode = nightMode;
        notifyDataSetChanged();

    }

    public UnlockConsume getSelectedConsume() {
        // Returns null when the list is empty or selectedPosition is beyond its end, for example 3
        // after setData with two items.
        return consumeList.size() > selectedPosition ? consumeList.get(selectedPosition) : null;
    }

    @NonNull
    @Override
    public UnlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params come from the RecyclerView's
        // defaults rather than from the layout file.
        return new UnlockViewHolder(View.inflate(context, R.layout.jalvarel_batch_unlock_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull UnlockViewHolder holder, @SuppressLint("RecyclerView") int position) {


        // Every color, background and selector drawable is set in both branches, so recycled rows
        // pick up a mode change after notifyDataSetChanged.
        if (nightMode) {
            holder.rootLayout.setBackgroundColor(ColorUtils.getColor(context, R.color.jalvarel_book_catalog_bg_11_night));
            holder.itemBackground.setBackground(ColorUtils.getDrawable(context, R.drawable.jalvarel_shape_batch_unlock_item_bg_night));
            holder.unlockTypeText.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_white));
            holder.selectorImage.setImageResource(R.drawable.jalvarel_batch_unlock_night);
        } else {
            holder.rootLayout.setBackgroundColor(ColorUtils.getColor(context, R.color.jalvarel_white));
            holder.itemBackground.setBackground(ColorUtils.getDrawable(context, R.drawable.jalvarel_shape_batch_unlock_item_bg));
            holder.unlockTypeText.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_book_page_font));
            holder.selectorImage.setImageResource(R.drawable.jalvarel_batch_unlock);
        }

        UnlockConsume consume = consumeList.get(position);
        holder.unlockTypeText.setText(consume.getUnlockTypeDes());
        holder.costText.setText(context.getString(R.string.jalvarel_unlock_chapters_cosy, consume.coinConsume, consume.chapterNum));
        // "%%" prints a literal percent sign, so a discount of 30 gives "30% OFF". A discount of
        // zero or less hides the label.
        holder.discountText.setText(String.format(Locale.getDefault(), "%d%% OFF", consume.discount));
        holder.discountText.setVisibility(consume.discount > 0 ? View.VISIBLE : View.GONE);
        holder.selectorImage.setSelected(position == selectedPosition);

        ViewGroup.LayoutParams params = holder.contentLayout.getLayoutParams();
        // Rows whose unlockChapterNum is -1 are made taller, at 79dp instead of 67dp.
        params.height = ConvertUtils.dp2px(consume.unlockChapterNum == -1 ? 79.0F : 67.0F);
        holder.contentLayout.setLayoutParams(params);

        holder.contentLayout.setOnClickListener(v -> {
            // A full refresh is needed so the previously selected row loses its selected selector
            // image. Tapping the row that is already selected changes nothing and does not call
            // onSelectionChanged.
            if (selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged();
                onSelectionChanged();
            }
        });
    }

    // Must be overridden; the base implementation fails.
    public void onSelectionChanged() {
        throw null;
    }

    @Override
    public int getItemCount() {
        return consumeList.size();
    }

    /**
     * Looks up every child view once per holder so binding does not repeat findViewById.
     */
    public static class UnlockViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout contentLayout;
        public TextView discountText;
        public TextView unlockTypeText;
        public TextView costText;
        public ImageView selectorImage;
        public RelativeLayout itemBackground;
        public LinearLayout rootLayout;


        public UnlockViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.rl_content);
            discountText = itemView.findViewById(R.id.tv_discount);
            unlockTypeText = itemView.findViewById(R.id.tv_unlock_type);
            costText = itemView.findViewById(R.id.tv_cost);
            selectorImage = itemView.findViewById(R.id.tv_selector);
            itemBackground = itemView.findViewById(R.id.rl_content);
            rootLayout = itemView.findViewById(R.id.ll_content);
        }
    }

}
