/*
 * Renders hot tags as small chips inside the discover header row and reports which chip was
 * tapped. setTags replaces the whole list and redraws it. Each bind styles a chip and attaches a
 * click handler that forwards its position and item to the single TagClickListener; when no
 * listener is set, the tap is ignored. The first two chips are drawn in the highlighted style,
 * with a fire icon and the hot background, and the rest as plain chips.
 */
package search.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import util.ColorUtils;
import image.ImageLoader;
import kfs.ColorScheme;

public class HotTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public TagClickListener listener;
    public List<DiscoverModel.Items.InnerItems> tags = new ArrayList<>();

    /**
     * 修改数据
     */
    public void setTags(List<DiscoverModel.Items.InnerItems> results) {
        // The items are copied into the adapter's own list after clearing it, so later changes to
        // the caller's list do not alter what is shown. The argument must not be null, because
        // addAll on null throws.
        this.tags.clear();
        this.tags.addAll(results);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiscoverModel.Items.InnerItems hint = this.tags.get(position);
        TagHolder hintHolder = ((TagHolder) holder);
        hintHolder.bind(position, hint);
        // The handler is reattached on every bind so that a recycled chip reports the position and
        // item it currently shows.
        hintHolder.itemView.setOnClickListener(v -> dispatchClick(position, hint, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_search_hot_tag, parent, false);
        return new TagHolder(view);
    }

    private void dispatchClick(int position, DiscoverModel.Items.InnerItems hint,
                               View attachedView) {
        if (listener != null) {
            listener.onTagClick(position, hint);
        }
    }

    public static class TagHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_hot);
        }

        public void bind(int currentPosition, DiscoverModel.Items.InnerItems hint) {
            ImageLoader.loadDrawable(iconView,"jalvarel_ic_fire");
            // Positions 0 and 1 get the highlighted style. Both branches set the icon visibility,
            // text colour and background so that a recycled chip never keeps its previous style.
            if (currentPosition <= 1) {
                iconView.setVisibility(View.VISIBLE);
                nameView.setTextColor(ColorUtils.getColor(ColorScheme.getAppContext(),
                        R.color.jalvarel_tab_text_main));
                itemView.setBackgroundResource(R.drawable.jalvarel_bg_search_tag_hot);
            } else {
                iconView.setVisibility(View.GONE);
                nameView.setTextColor(Color.parseColor(
                        "#292828"));
                itemView.setBackgroundResource(R.drawable.jalvarel_bg_search_tag_normal);
            }
            nameView.setText(
                    hint.getBookName() // 原始文案
            );
        }
    }


    /**
     * 设置监听器
     */
    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }

    /**
     * 监听响应事件
     */
    public interface TagClickListener {

        /**
         * index is the chip's adapter position at the time it was bound.
         */
        void onTagClick(int index, DiscoverModel.Items.InnerItems hint);
    }
}
