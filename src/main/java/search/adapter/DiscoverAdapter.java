/*
 * Drives one RecyclerView that shows a header row followed by one row per recommended book. Row 0
 * is either the hot-tag block, which nests a HotTagAdapter in a wrapping flexbox grid, or, while
 * the loading flag is set, an empty-state row with a report area. Rows 1 onward map to
 * recommendItems at position minus one. setData replaces the lists and clears the loading flag,
 * while setLoading rebinds only row 0. Clicks from all three holder kinds are forwarded to the
 * single DiscoverListener, which holders capture when they are bound.
 */
package search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row-kind codes returned by getItemViewType: HISTORY is the hot-tag header, EMPTY is the
     * header drawn while loading, and RECOMMEND is used for every later row.
     */
    private static final int VIEW_TYPE_HISTORY = 0;
    private static final int VIEW_TYPE_EMPTY = 1;
    private static final int VIEW_TYPE_RECOMMEND = 2;

    /**
     * When true, row 0 is drawn as the empty-state row instead of the hot tags. The field is
     * public, so writing it directly skips the refresh that setLoading performs.
     */
    public boolean loading = false;
    /**
     * Tags shown inside the header row; the whole list is handed to the nested tag adapter on each
     * header bind.
     */
    public List<DiscoverModel.Items.InnerItems> hotItems = new ArrayList<>();
    /**
     * Backing list for rows 1 onward; its size plus one gives the item count.
     */
    public List<DiscoverModel.Items.InnerItems> recommendItems = new ArrayList<>();

    public DiscoverListener listener;

    /**
     * 刷新数据
     */
    public void setData(List<DiscoverModel.Items.InnerItems> items,List<DiscoverModel.Items.InnerItems> recommendItems) {
        // Each list is checked on its own, and a null or empty argument leaves that list
        // unchanged, so an empty update never blanks out items already shown.
        if (CollectionUtils.isNotEmpty(items)) {
            hotItems.clear();
            hotItems.addAll(items);
        }
        if (CollectionUtils.isNotEmpty(recommendItems)) {
            this.recommendItems.clear();
            this.recommendItems.addAll(recommendItems);
        }

        // The flag is reset before notifying so that row 0 rebinds as the hot-tag header rather
        // than the empty row.
        loading = false;
        notifyDataSetChanged();
    }


    /**
     * 设置加载状态
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        // Only row 0 depends on the flag, so only that row is refreshed. Its view type switches
        // between EMPTY and HISTORY, so RecyclerView supplies a holder of the matching kind.
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // There is always at least the header row, even with no recommendations; for example, 5
        // recommendations give 6 rows.
        return 1 + recommendItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // The header is the only row whose kind depends on state; every other position is a
            // recommendation.
            return loading ? VIEW_TYPE_EMPTY : VIEW_TYPE_HISTORY;
        }
        return VIEW_TYPE_RECOMMEND;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position so each cast below matches the holder that
        // onCreateViewHolder built for that same type.
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HISTORY) {
            ((HotTagsHolder) holder).bind(hotItems, listener);
            return;
        }
        if (viewType == VIEW_TYPE_EMPTY) {
            ((EmptyHolder) holder).bind(listener);
            return;
        }
        // Offset by one for the header, so adapter position 1 shows recommendItems[0].
        DiscoverModel.Items.InnerItems model = recommendItems.get(position - 1);
        ((RecommendHolder) holder).bind(position, model, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HISTORY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.jalvarel_item_search_hot, parent, false);
            return new HotTagsHolder(view);
        }
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.jalvarel_item_search_empty, parent, false);
            return new EmptyHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_search_recommend, parent, false);
        return new RecommendHolder(view);
    }

    /**
     * Holder for one recommended-book row; bind fills it from a model and shows the section title
     * only above the first book.
     */
    public static class RecommendHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView nameView;
        public TextView introView;
        public TextView stateView;
        public TextView typesView;
        public TextView countView;

        public ImageView coverView;

        public ImageView scoreIcon;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            nameView = itemView.findViewById(R.id.tv_name);
            introView = itemView.findViewById(R.id.tv_intro);
            stateView = itemView.findViewById(R.id.tv_state);
            typesView = itemView.findViewById(R.id.tv_types);
            countView = itemView.findViewById(R.id.tv_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            scoreIcon = itemView.findViewById(R.id.iv_count);
        }

        public void bind(int position, DiscoverModel.Items.InnerItems model,
                         @Nullable DiscoverListener listener) {
            ImageLoader.loadDrawable(scoreIcon,"jalvarel_ic_star_score");
            nameView.setText(model.getBookName());
            introView.setText(model.getIntro());
            // State code 0 shows as completed; any other value shows as ongoing.
            stateView.setText(model.getState() == 0 ? "Completed" : "Ongoing");
            typesView.setText(String.format("# %s", model.getCategory()));
            countView.setText(model.getScore());
            ImageLoader.loadImage(coverView, model.getCover());
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();
            // Position 1 is the first recommendation because position 0 is the header. It shows
            // the title and its cover has no top margin; positions 2 and up hide the title and get
            // a 15 dp cover margin. Both branches set the margin and visibility because holders
            // are recycled.
            if (position <= 1) {
                layoutParams.topMargin = 0;
                titleView.setVisibility(View.VISIBLE);
            } else {
                layoutParams.topMargin = SizeUtils.dp2px(15.0F);
                titleView.setVisibility(View.GONE);
            }
            // The position and model are captured at bind time and passed unchanged to the
            // listener on tap.
            itemView.setOnClickListener(v -> notifyClick(listener, position, model, v));
        }

        public static void notifyClick(
                @Nullable DiscoverListener listener,
                int position,
                DiscoverModel.Items.InnerItems model,
                View attachedView) {
            if (listener != null) {
                listener.onItemClick(position, model);
            }
        }
    }

    /**
     * Row shown in place of the hot tags while loading is true; its only action is the report
     * area.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public View reportLayout;
        public ImageView arrowIcon;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            reportLayout = itemView.findViewById(R.id.ll_report);
            arrowIcon = itemView.findViewById(R.id.iv_search_empty_arrow);
        }

        public void bind(@Nullable DiscoverListener listener) {
            ImageLoader.loadDrawable(arrowIcon, "jalvarel_ic_search_empty_arrow");
            reportLayout.setOnClickListener(v -> notifyClick(listener, v));
        }

        /**
         * Only the report callback fires; the tapped view is not used.
         */
        public static void notifyClick(@Nullable DiscoverListener listener, View attachedView) {
            if (listener != null) {
                listener.onReportClick();
            }
        }
    }

    /**
     * Header row that hosts a nested tag list laid out left to right and wrapping onto new lines.
     */
    public static class HotTagsHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public HotTagAdapter tagAdapter;

        public HotTagsHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.hot_recycler_view);
            // 1. 创建布局管理器
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(itemView.getContext(),
                    FlexDirection.ROW, FlexWrap.WRAP);
            // 2. 设置到 RecyclerView 上
            recyclerView.setLayoutManager(layoutManager);
        }

        public void bind(List<DiscoverModel.Items.InnerItems> items,
                         @Nullable DiscoverListener listener) {
            // The nested adapter and its click bridge are created once per holder. The listener
            // captured here is therefore the one from the first bind, and later binds only replace
            // the tag list.
            if (tagAdapter == null) {
                tagAdapter = new HotTagAdapter();
                recyclerView.setAdapter(tagAdapter);
                tagAdapter.setListener((index, tag) -> notifyClick(listener, index, tag));
            }
            tagAdapter.setTags(items);
        }

        /**
         * The tag index from the nested adapter is dropped, so only the tag reaches onTagClick.
         */
        public static void notifyClick(@Nullable DiscoverListener listener, int index,
                                        DiscoverModel.Items.InnerItems tag) {
            if (listener != null) {
                listener.onTagClick(tag);
            }
        }
    }

    public void setListener(DiscoverListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three click sources: the empty row's report area, a hot tag, and a
     * recommended book together with its adapter position.
     */
    public interface DiscoverListener {

        void onReportClick();

        void onTagClick(DiscoverModel.Items.InnerItems tag);

        void onItemClick(int position, DiscoverModel.Items.InnerItems model);
    }
}
