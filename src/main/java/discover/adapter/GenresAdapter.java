/*
 * Shows genre tiles, each with a cover image and a name on a coloured background, in a horizontal
 * or vertical RecyclerView. The constructor sets the direction, the row layout and the edge
 * padding. The bind step picks a tile colour by position and pads the first and last tiles so
 * there is space at the ends of the list. Tile taps go to an optional listener.
 */
package discover.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * GenresAdapter – 联合题材适配器
 */
public class GenresAdapter
        extends RecyclerView.Adapter<GenresAdapter.GenresViewHolder> {

    /**
     * Chooses which sides get edge padding. Horizontal uses top and bottom, vertical uses left and
     * right.
     */
    public boolean horizontal;
    /**
     * Edge padding in pixels, set in the constructor from the direction.
     */
    public int edgePadding;
    /**
     * The layout resource for each tile, given by the caller, so one adapter can serve both
     * directions.
     */
    public int layoutRes;
    public List<DiscoverModel.Items.GenresList> items;
    /**
     * Five tile colours, used again in order along the list.
     */
    public int[] backgroundColors = new int[]{
            Color.parseColor("#C99C2727"),//红
            Color.parseColor("#C988279C"),//紫
            Color.parseColor("#C9185E41"),//绿
            Color.parseColor("#C927519C"),//蓝
            Color.parseColor("#C9784217"),};//棕
    public GenresItemClickListener clickListener;

    public GenresAdapter(boolean horizontal, int layoutRes) {
        this.horizontal = horizontal;
        this.layoutRes = layoutRes;
        this.items = new ArrayList<>();
        if (horizontal) {//水平 -- Padding -> [坐标轴Y]
            edgePadding = SizeUtils.dp2px(20);
        } else {//垂直
            edgePadding = SizeUtils.dp2px(17.5f);
        }
    }

    /**
     * Replaces all genres and redraws every tile, so colours and padding are worked out again.
     */
    public void setItems(List<DiscoverModel.Items.GenresList> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GenresViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        return new GenresViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GenresViewHolder holder, int position) {
        DiscoverModel.Items.GenresList item = items.get(position);
        // Uses colours in a cycle: position 7 takes index 7 % 5 = 2, the third colour.
        holder.bind(item, backgroundColors[position % 5]);

        // Positions 0 and 1 both count as the first tiles. Horizontal adds half the edge padding
        // on top, for example 20 dp / 2 = 10 dp; vertical adds the full edge padding on the left.
        if (position <= 1) {//首部间距填充          //[start|top] -> 其中一个
            if (horizontal)
                holder.itemView.setPadding(0, edgePadding / 2, 0, 0);
            else
                holder.itemView.setPadding(edgePadding, 0, 0, 0);
        } else if (position >= getItemCount() - 1) {//尾部间距填充: [end|bottom] -> 其中一个
            if (horizontal)
                holder.itemView.setPadding(0, 0, 0, edgePadding);
            else
                holder.itemView.setPadding(0, 0, edgePadding, 0);
        } else {
            // Clears padding because recycled tiles may still have edge padding from an earlier
            // position.
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        holder.itemView.setOnClickListener(
                view -> dispatchItemClick(position, item, view));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(GenresItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Sends the tap and its genre to the listener only when one is set.
     */
    private void dispatchItemClick(int position, DiscoverModel.Items.GenresList item, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(position, item);
        }
    }

    // === ViewHolder ===
    public static class GenresViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView cover;//封面和背景图片

        public GenresViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            cover = itemView.findViewById(R.id.iv_cover);
        }

        /**
         * The colour passed in fills the name label's background, not the whole tile.
         */
        public void bind(DiscoverModel.Items.GenresList item, int color) {
            name.setText(item.getName());
            name.setBackgroundColor(color);

            ImageLoader.load(cover, item.getCover());
        }
    }

    public interface GenresItemClickListener {
        void onItemClick(int position, DiscoverModel.Items.GenresList item);
    }
}
