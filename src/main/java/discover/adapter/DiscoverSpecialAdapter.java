/*
 * Shows book covers for the special section of the discover page in a horizontal RecyclerView. The
 * bind step sets the outer margins of each cover by position, so the row has wider gaps at both
 * ends than between covers. The inner holder only loads the cover, and taps go to an optional
 * listener.
 */
package discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * 发现页面 专题栏目 横向封面列表的适配器
 */
public class DiscoverSpecialAdapter extends RecyclerView.Adapter<DiscoverSpecialAdapter.SpecialViewHolder> {

    /**
     * Rows the adapter owns. setItems clears it and copies the new items in.
     */
    public List<DiscoverModel.Items.InnerItems> items = new ArrayList<>();//数据源
    /**
     * Margin at the start of the first cover and at the end of the last cover.
     */
    public final int edgeMargin = SizeUtils.dp2px(15);
    /**
     * Each inner side gets this half gap, so two neighbours are 5 + 5 = 10 dp apart.
     */
    public final int itemMargin = SizeUtils.dp2px(5);
    public SpecialItemClickListener clickListener;

    /**
     * Replaces all covers and redraws every row, so the margins are worked out again for the new
     * first and last positions.
     */
    public void setItems(List<DiscoverModel.Items.InnerItems> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpecialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_discover_section_special_child, parent, false);
        return new SpecialViewHolder(view);
    }

    /**
     * 应有间距（margin）：</br>
     * 第一个：margin start 15，margin end 5；</br>
     * 最后一个：margin start 5，margin end 15；</br>
     * 均分布：只需要设置一半的进行就可以
     */
    @Override
    public void onBindViewHolder(@NonNull SpecialViewHolder holder, int position) {
        DiscoverModel.Items.InnerItems item = items.get(position);
        holder.bind(item);

        // The cast needs the row's layout params to be margin params. RecyclerView's own
        // LayoutParams meet this, and the margins are changed on that object.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // With a single item, only this branch runs, so it gets 15 dp at the start and 5 dp at the
        // end.
        if (position == 0) {//第一个
            params.setMarginStart(edgeMargin);
            params.setMarginEnd(itemMargin);
        } else if (position == getItemCount() - 1) {//最后一个
            params.setMarginStart(itemMargin);
            params.setMarginEnd(edgeMargin);
        } else {//中间
            // Middle items get margins set again as well, because a recycled view may have been
            // the first or last item.
            params.setMarginStart(itemMargin);
            params.setMarginEnd(itemMargin);
        }

        holder.itemView.setOnClickListener(
                view -> dispatchItemClick(position, item, view));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(SpecialItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Calls the listener only if one is set.
     */
    private void dispatchItemClick(int position, DiscoverModel.Items.InnerItems item, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(position, item);
        }
    }

    // === ViewHolder ===
    public static class SpecialViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;

        public SpecialViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
        }

        public void bind(DiscoverModel.Items.InnerItems item) {
            ImageLoader.load(cover, item.getCover());
        }
    }

    public interface SpecialItemClickListener {
        void onItemClick(int position, DiscoverModel.Items.InnerItems item);
    }
}
