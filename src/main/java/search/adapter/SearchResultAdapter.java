/*
 * Shows paged search results, each row a book with cover, name, tag line, state, score and intro.
 * setResults starts a new result set with its keyword, page and hasMore flag; appendResults adds
 * the next batch at the end and updates hasMore. Both ignore null or empty lists. Binding
 * highlights the keyword in the name and tag line; for keywords starting with '#', it instead
 * shows the first matching type or tag name in the highlight colour. The last row shows a divider
 * while more pages exist, and an end marker otherwise.
 */
package search.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchBookBean;

import java.util.ArrayList;
import java.util.List;

import util.ColorUtils;
import image.ImageLoader;
import kfs.ColorScheme;

import util.TextHighlighter;
import util.TextJoiner;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String keyword;
    /**
     * Set by setResults and reset to 0 by clear; appendResults does not change it.
     */
    public int page;
    /**
     * Whether more results can follow; it is read only when binding the last row's footer.
     */
    public boolean hasMore;
    public List<SearchBookBean> results = new ArrayList<>();
    public ResultClickListener listener;

    /**
     * 修改数据
     */
    public void setResults(String keyword, int page, List<SearchBookBean> results, boolean hasMore) {
        // A null or empty first page leaves the previous keyword, page, hasMore and rows in place.
        if (CollectionUtils.isNotEmpty(results)) {
            this.hasMore = hasMore;
            this.keyword = keyword;
            this.page = page;
            this.results.clear();
            this.results.addAll(results);
            notifyDataSetChanged();
        }
    }

    /**
     * 增加更多的数据
     */
    public void appendResults(List<SearchBookBean> results, boolean hasMore) {
        // A full refresh also rebinds the former last row, whose footer depends on being last, so
        // it switches back to a divider.
        if (CollectionUtils.isNotEmpty(results)) {
            this.hasMore = hasMore;
            this.results.addAll(results);
            notifyDataSetChanged();
        }
    }


    /**
     * 清空
     */
    public void clear() {
        this.page = 0;
        this.keyword = "";
        this.results.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchBookBean currentBean = this.results.get(position);
        ResultHolder resultHolder = ((ResultHolder) holder);
        // isLast is true only for the final row; for example, with 10 results it is position 9.
        resultHolder.bind(position, currentBean, keyword, position == this.results.size() - 1,
                hasMore, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_search_result, parent, false);
        return new ResultHolder(view);
    }

    public static class ResultHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView introView;
        public TextView stateView;
        public TextView typesView;
        public TextView countView;

        public ImageView coverView;

        public ImageView scoreIcon;

        public View divider;
        public View endView;

        public ResultHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            introView = itemView.findViewById(R.id.tv_intro);
            stateView = itemView.findViewById(R.id.tv_state);
            typesView = itemView.findViewById(R.id.tv_types);
            countView = itemView.findViewById(R.id.tv_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            scoreIcon = itemView.findViewById(R.id.iv_count);
            divider = itemView.findViewById(R.id.line);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(int position, SearchBookBean model,
                         @Nullable String keyword, boolean isLast, boolean hasMore,
                         @Nullable ResultClickListener listener) {
            // 处理文本高亮
            String defaultTag = TextJoiner.join(model.getTypes(),'·');
            if (TextUtils.isEmpty(keyword)) {
                nameView.setText(model.getBookName()); // 设置书名
                // 设置标签
                typesView.setText(defaultTag);
                typesView.setTextColor(Color.parseColor("#818181"));
                typesView.setVisibility(
                        TextUtils.isEmpty(defaultTag) ? View.GONE : View.VISIBLE);
            } else {
                // For a '#' keyword the name stays plain, and the tag line shows one matching type
                // or tag name, searched without the '#'. That line is always visible and drawn in
                // the highlight colour.
                if (keyword.startsWith("#")) {
                    nameView.setText(
                            model.getBookName() // 原始文案
                    );
                    // 处理标签高亮
                    String tag = findMatch(model, keyword.substring(1), defaultTag);
                    // 设置标签
                    typesView.setText(tag);
                    typesView.setTextColor(ColorUtils.getColor(ColorScheme.getAppContext(),
                            R.color.jalvarel_tab_text_main));
                    typesView.setVisibility(View.VISIBLE);
                } else {
                    // For a plain keyword, matches are highlighted in both the name and the joined
                    // tag line. The tag line is hidden when there are no types.
                    nameView.setText(
                            TextHighlighter.highlight(
                                    model.getBookName(), // 原始文案
                                    keyword, // 需要高亮的文案
                                    ColorUtils.getColor(nameView.getContext(),
                                            R.color.jalvarel_tab_text_main) // 颜色值
                            )
                    );
                    // 处理标签高亮并设置标签
                    typesView.setText(
                            TextHighlighter.highlight(
                                    defaultTag, // 原始文案
                                    keyword, // 需要高亮的文案
                                    ColorUtils.getColor(typesView.getContext(),
                                            R.color.jalvarel_tab_text_main) // 颜色值
                            )
                    );
                    typesView.setTextColor(Color.parseColor("#818181"));
                    typesView.setVisibility(
                            TextUtils.isEmpty(defaultTag) ? View.GONE : View.VISIBLE);
                }
            }
            introView.setText(model.getIntro());
            // State code 0 shows as completed; any other value shows as ongoing.
            stateView.setText(model.getState() == 0 ? "Completed" : "Ongoing");
            ImageLoader.loadDrawable(scoreIcon,"jalvarel_ic_star_score");
            countView.setText(model.getScore());
            ImageLoader.loadImage(coverView, model.getCover());
            
            // On the last row, the divider is shown when more pages exist and the end marker is
            // shown when none remain; every other row shows only the divider. Both views are set
            // in each branch because holders are recycled.
            if (isLast) {
                divider.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                endView.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
                endView.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> notifyClick(listener, position, model, v));
        }

        /**
         * 查找匹配
         */
        public final String findMatch(SearchBookBean model, String keyword,
                                 String defaultText) {
            List<String> types = model.getTypes();
            for (String item : types) {
                if (item.contains(keyword)) {
                    return item;
                }
            }
            List<SearchBookBean.Tag> tags = model.getTags();
            for (SearchBookBean.Tag tag : tags) {
                String tagName = tag.getTagName();
                if (!TextUtils.isEmpty(tagName) && tagName.contains(keyword)) {
                    return tagName;
                }
            }
            return defaultText;
        }

        /**
         * Only the position and book reach the listener; the tapped view is not used.
         */
        public static void notifyClick(
                @Nullable ResultClickListener listener, int position, SearchBookBean hint,
                View attachedView) {
            if (listener != null) {
                listener.onResultClick(position, hint);
            }
        }
    }


    /**
     * 设置监听器
     */
    public void setListener(ResultClickListener listener) {
        this.listener = listener;
    }

    /**
     * 监听响应事件
     */
    public interface ResultClickListener {

        void onResultClick(int index, SearchBookBean bookModel);
    }
}
