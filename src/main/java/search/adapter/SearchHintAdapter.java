/*
 * Lists search suggestions and highlights the typed keyword inside each one. updateHints stores
 * the keyword, minus a leading '#', together with the new list. Each bound row passes that keyword
 * to TextHighlighter, or shows plain text when the keyword is empty. clear resets both the keyword
 * and the list. Taps go to one HintClickListener with the row position and the suggestion.
 */
package search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchHintBean;

import java.util.ArrayList;
import java.util.List;

import util.ColorUtils;
import util.TextHighlighter;

public class SearchHintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SearchHintBean> hints = new ArrayList<>();
    /**
     * Text to highlight in every row; it is shared by all rows and updated together with hints in
     * updateHints and clear.
     */
    public String keyword;
    public HintClickListener listener;

    /**
     * 修改数据
     */
    public void updateHints(String keyword, List<SearchHintBean> results) {
        // A leading '#' is stripped so only the text after it is highlighted; for example,
        // '#romance' highlights 'romance'. Null and empty keywords are stored as given.
        if (!TextUtils.isEmpty(keyword) && keyword.startsWith("#")) {
            this.keyword = keyword.substring(1);
        } else {
            this.keyword = keyword;
        }
        this.hints.clear();
        // The results must not be null, because addAll on null throws; the old rows are cleared
        // first.
        this.hints.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * 清空
     */
    public void clear() {
        // Stored as empty rather than null; bind treats both the same and shows unhighlighted
        // text.
        this.keyword = "";
        this.hints.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.hints.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchHintBean hint = this.hints.get(position);
        HintHolder hintHolder = ((HintHolder) holder);
        hintHolder.bind(position, hint, keyword);
        // The handler is reattached on each bind so that recycled rows report their current
        // suggestion.
        hintHolder.itemView.setOnClickListener(v -> dispatchClick(position, hint, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_search_hint, parent, false);
        return new HintHolder(view);
    }

    private void dispatchClick(int position, SearchHintBean hint, View attachedView) {
        if (listener != null) {
            listener.onHintClick(position, hint);
        }
    }

    public static class HintHolder extends RecyclerView.ViewHolder {

        public TextView hintView;

        public HintHolder(@NonNull View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.tv_hint);
        }

        public void bind(int currentPosition, SearchHintBean hint, @Nullable String keyword) {
            // A null or empty keyword skips highlighting entirely.
            if (TextUtils.isEmpty(keyword)) {
                hintView.setText(hint.getKeyWord());
            } else {
                hintView.setText(
                        TextHighlighter.highlight(
                                hint.getKeyWord(), // 原始文案
                                keyword, // 需要高亮的文案
                                ColorUtils.getColor(hintView.getContext(),
                                        R.color.jalvarel_tab_text_main) // 颜色值
                        )
                );
            }
        }
    }


    /**
     * 设置监听器
     */
    public void setListener(HintClickListener listener) {
        this.listener = listener;
    }

    /**
     * 监听响应事件
     */
    public interface HintClickListener {

        void onHintClick(int index, SearchHintBean bean);
    }
}
