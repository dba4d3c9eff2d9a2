/*
 * Shows a list of books for a column in a RecyclerView, with cover, name, status, category, intro
 * and a count. A constructor flag fixes which count each row shows: read count or score. Pages
 * arrive through setItems or appendItems with a flag that marks the end of the data. The inner
 * view holder reads the adapter's list, count mode and end flag while it binds. Row taps go to an
 * optional listener.
 */
package discover.adapter;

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

import image.ImageLoader;

/**
 * <b><font color=#4CB28E>栏目书籍列表布局 Adapter</font></b>
 */
public class ColumnBookAdapter extends RecyclerView.Adapter<ColumnBookAdapter.ColumnBookViewHolder> {

    public List<DiscoverModel.Items.InnerItems> items;
    /**
     * Set once in the constructor. When true, rows show the eye icon and the read count; when
     * false, they show the star icon and the score.
     */
    public boolean showReadCount;//(阅读数量)
    /**
     * Whether no more pages follow. It controls the end view under the last row.
     */
    public boolean endReached;//(尽头-是否到达底)
    public ColumnBookClickListener clickListener;

    /**
     * Starts with an empty list that the adapter owns, so setItems and appendItems can always
     * clear it or add to it.
     */
    public ColumnBookAdapter(boolean showReadCount) {
        this.showReadCount = showReadCount;
        this.items = new ArrayList<>();
    }

    /**
     * Replaces the rows with a fresh first page and stores the new end flag before the redraw, so
     * the last row binds with that flag.
     */
    public void setItems(List<DiscoverModel.Items.InnerItems> items, boolean endReached) {
        this.endReached = endReached;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds a page to the end of the list. notifyDataSetChanged rebinds every row, so the row that
     * used to be last hides its end view.
     */
    public void appendItems(List<DiscoverModel.Items.InnerItems> items, boolean endReached) {
        this.endReached = endReached;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    //================================ ViewHolder =================================================//

    @NonNull
    @Override
    public ColumnBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_discover_list, parent, false);
        return new ColumnBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColumnBookViewHolder holder, int position) {
        DiscoverModel.Items.InnerItems item = items.get(position);
        holder.bind(position, item);
        // The click handler keeps the position from this bind and the item that goes with it.
        holder.itemView.setOnClickListener(
                view -> dispatchItemClick(position, item, view));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(ColumnBookClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Sends a tap to the listener. If no listener is set, the tap is ignored.
     */
    private void dispatchItemClick(int position, DiscoverModel.Items.InnerItems item, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(position, item);
        }
    }

    public interface ColumnBookClickListener {
        void onItemClick(int position, DiscoverModel.Items.InnerItems item);
    }

    //================================ ViewHolder =================================================//

    public class ColumnBookViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;
        public ImageView countIcon;
        public TextView state;
        public TextView types;
        public TextView intro;
        public View recyclerEnd;

        /**
         * Finds all row views once per holder, so bind does not search the view tree again.
         */
        public ColumnBookViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_name);
            count = itemView.findViewById(R.id.tv_count);
            countIcon = itemView.findViewById(R.id.iv_count);
            state = itemView.findViewById(R.id.tv_state);
            types = itemView.findViewById(R.id.tv_types);
            intro = itemView.findViewById(R.id.tv_intro);
            recyclerEnd = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(int position, DiscoverModel.Items.InnerItems item) {
            ImageLoader.load(cover, item.getCover());
            name.setText(item.getBookName());
            // A state of 0 maps to "Completed". Any other value, for example 1, maps to "Ongoing".
            state.setText(item.getState() == 0 ? "Completed" : "Ongoing");
            // Adds "# " before the category name, so a category "Romance" shows as "# Romance".
            types.setText(String.format("# %s", item.getCategory()));
            // The icon is set again on every bind, so a recycled view never keeps an icon from
            // another mode.
            if (showReadCount) {
                ImageLoader.loadResource(countIcon, "jalvarel_ic_eye_see_num");
                count.setText(item.getNowReadCount());
            } else {
                ImageLoader.loadResource(countIcon, "jalvarel_ic_star_score");
                count.setText(item.getScore());
            }
            // Trims the intro text, so spaces or line breaks at the start or end do not change the
            // row's layout.
            intro.setText(item.getIntro().trim());//去除首尾空白
            //没有尽头，显示最后的尽头，否则 [GONE]
            if (position == items.size() - 1) {
                recyclerEnd.setVisibility(endReached ? View.GONE : View.VISIBLE);
            } else {
                recyclerEnd.setVisibility(View.GONE);
            }
        }
    }
}
