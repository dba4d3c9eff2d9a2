/*
 * Binds book tags into a horizontal strip. Each tag's text view gets its start and end margins
 * according to where it sits in the list. The outer ends get a wide 20dp gap and neighbouring tags
 * a narrow 2.5dp one. The selectable flag is stored through setSelectable but is not read while
 * binding.
 */
package app.jalvarel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class BookTagProvider extends BaseQuickAdapter<BookDetailsBean.TagsBean, BaseViewHolder> {

    /**
     * Converted once per adapter instance; at density 2.0 these are 40 px and 5 px.
     */
    public final int edgeMargin = ConvertUtils.dp2px(20.0F);
    public final int innerMargin = ConvertUtils.dp2px(2.5F);

    public BookTagProvider(List<BookDetailsBean.TagsBean> list) {
        super(R.layout.jalvarel_item_book_last_tags, list);
    }

    /** Whether the tags take taps (the detail screen's tags do). */
    public boolean selectable;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookDetailsBean.TagsBean novel) {
        AppCompatTextView ivText = helper.getView(R.id.tvTag);
        ivText.setText(novel.getTagName());

        // 获取 MarginLayoutParams 对象，并设置其 margin 属性
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivText.getLayoutParams();
        // Position 0 is checked first, so a single-tag list gets 20dp at the start and only 2.5dp
        // at the end. For three tags the margins run 20/2.5, 2.5/2.5 and 2.5/20.
        if (getItemPosition(novel) == 0) {
            params.setMarginStart(edgeMargin);
            params.setMarginEnd(innerMargin);
        } else if (getItemPosition(novel) == getItemCount() - 1) {
            params.setMarginStart(innerMargin);
            params.setMarginEnd(edgeMargin);
        } else {
            params.setMarginStart(innerMargin);
            params.setMarginEnd(innerMargin);
        }

    }

}
