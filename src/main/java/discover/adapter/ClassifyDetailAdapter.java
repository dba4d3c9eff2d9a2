/*
 * Shows a list of books for a category detail page in a RecyclerView, and adds each new page of
 * results to the end of the list. Callers pass a page to setItems or appendItems together with an
 * end flag. The adapter keeps its own list and rebinds every row. Each row's view holder reads the
 * adapter's list and end flag so that only the last row can show the end-of-list view. Row taps go
 * to a listener that is optional.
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
 * <b><font color=#4CB28E>
 * 多种分类详情
 * <p><b>Categories Detail</b></p>
 *
 * Classify 相关 RecyclerView 列表适配器
 * </font></b>
 */
public class ClassifyDetailAdapter extends RecyclerView.Adapter<ClassifyDetailAdapter.ClassifyDetailViewHolder> {

    /**
     * Final list that the adapter owns. Incoming lists are copied into it, so later changes to a
     * caller's list do not reach the adapter.
     */
    public final List<DiscoverModel.Items.InnerItems> items = new ArrayList<>();
    /**
     * Whether the last page has been loaded. When it is false, the end-of-list view shows under
     * the last row.
     */
    public boolean endReached;//末端已到
    /**
     * Can be null. Taps are dropped until setOnItemClickListener sets it.
     */
    public ClassifyItemClickListener clickListener;

    /**
     * Replaces all rows with a first page. The list is cleared before the copy so that earlier
     * rows do not stay, and the whole list is redrawn.
     */
    public void setItems(List<DiscoverModel.Items.InnerItems> items, boolean endReached) {
        this.endReached = endReached;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds another page after the current rows. The new endReached value is then used when the old
     * last row and the new last row are rebound.
     */
    public void appendItems(List<DiscoverModel.Items.InnerItems> items, boolean endReached) {
        this.endReached = endReached;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassifyDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_classify_detail, parent, false);
        return new ClassifyDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyDetailViewHolder holder, int position) {
        // The position captured here is the one at bind time, and the tap handler passes it on.
        DiscoverModel.Items.InnerItems item = items.get(position);
        holder.bind(position, item);
        holder.itemView.setOnClickListener(
                view -> dispatchItemClick(position, item, view));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(ClassifyItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Tap handler for a row. It calls the listener only when one is set, so a tap with no listener
     * does nothing.
     */
    private void dispatchItemClick(int position, DiscoverModel.Items.InnerItems item, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(position, item);
        }
    }

    //================================================= ViewHolder =================================================//

    public class ClassifyDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView intro;
        public TextView state;
        public TextView count;
        public ImageView cover;
        public ImageView countIcon;
        public View recyclerEnd;

        /**
         * Looks up each child view once, so bind can reuse them when the row is recycled.
         */
        public ClassifyDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            intro = itemView.findViewById(R.id.tv_intro);
            state = itemView.findViewById(R.id.tv_state);
            count = itemView.findViewById(R.id.tv_count);
            cover = itemView.findViewById(R.id.iv_cover);
            countIcon = itemView.findViewById(R.id.iv_count);
            recyclerEnd = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(int position, DiscoverModel.Items.InnerItems item) {
            name.setText(item.getBookName());
            intro.setText(item.getIntro());
            state.setText(item.getStateName());
            // Every row in this list shows the score icon and the score value.
            ImageLoader.loadResource(countIcon, "jalvarel_ic_star_score");
            count.setText(item.getScore());
            ImageLoader.load(cover, item.getCover());

            //没有尽头，显示最后的尽头，否则 [GONE]
            if (position == items.size() - 1) {
                // Only the last row shows the end view, and only while more data can be loaded.
                // For example, with 10 rows and endReached false, row 9 shows it; with endReached
                // true it is hidden.
                recyclerEnd.setVisibility(endReached ? View.GONE : View.VISIBLE);
            } else {
                // Other rows hide the end view on purpose, because a recycled view may have been
                // the last row before.
                recyclerEnd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gets the row's position and its item when the row is tapped.
     */
    public interface ClassifyItemClickListener {
        void onItemClick(int position, DiscoverModel.Items.InnerItems item);
    }
}
