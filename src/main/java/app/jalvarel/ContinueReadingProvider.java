/*
 * Node provider for view type 1 in a node-based adapter. It draws a book title, a progress or
 * genre line and a read button. Tapping the button opens the reader, reports an analytics event
 * and posts a RefreshEvent on EventBus. The row itself has no click action, because onClick is
 * empty.
 */
package app.jalvarel;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.SecondRecommendBean;

import org.jetbrains.annotations.NotNull;

import analytics.EventTracker;
import event.RefreshEvent;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.entity.node.BaseNode;
import oret.ReadBookActivity;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import util.TextJoiner;

public class ContinueReadingProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // The node adapter routes items of type 1 here, so every node of that type must be a
        // SecondRecommendBean or the cast in convert fails.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jalvarel_view_item_recommend_right;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        if (data == null) return;
        SecondRecommendBean novel = (SecondRecommendBean) data;
        AppCompatTextView textTitle = (AppCompatTextView) helper.getView(R.id.tv_book_name);
        AppCompatTextView textProgress = (AppCompatTextView) helper.getView(R.id.tv_last_read);
        AppCompatTextView flContent = (AppCompatTextView) helper.getView(R.id.tv_read_now);
        textTitle.setText(novel.getBookName());
        // Recommended books show their types joined with spaces, for example types "Romance" and
        // "Drama" give "Romance Drama". Other books show their reading progress, for example
        // progress 12 gives "Last read: Chapters 12". When a recommended book has null types, the
        // progress text is left as it was.
        if (novel.isRecommend()) {
            if (novel.getTypes() != null) {
                textProgress.setText(TextJoiner.join(novel.getTypes(), ' '));
            }
        } else {
            textProgress.setText("Last read: Chapters " + novel.getProgress());
        }
        // The listener captures this bind's bean, so a recycled view is rewired to the new book on
        // each bind.
        flContent.setOnClickListener(v -> onContinueReadingClick(novel, v));
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {

    }

    /**
     * Opens the reader at the stored progress, records the click, then posts a RefreshEvent(true)
     * on EventBus.
     */
    private void onContinueReadingClick(SecondRecommendBean bookRecommendBean, View view) {
        ReadBookActivity.start(getContext(), bookRecommendBean.getBookId(), bookRecommendBean.getProgress());

        // 埋点
        EventTracker.reportEvent("discover_click", "ContinueReading");

        EventBus.getDefault().post(new RefreshEvent(true));
    }

}
