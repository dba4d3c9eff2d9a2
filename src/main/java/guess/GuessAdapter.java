/*
 * A BaseQuickAdapter that inflates one layout per book and fills it in convert with the cover
 * image, the book name and the intro.
 */
package guess;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.GuessData;

import java.util.List;

import image.ImageLoader;

/**
 * The books of one "guess you like" page: cover, name and intro.
 */
public class GuessAdapter extends BaseQuickAdapter<GuessData.ItemsBean, BaseViewHolder> {

    public GuessAdapter(List<GuessData.ItemsBean> data) {
        super(R.layout.jalvarel_item_guess_book, data);
    }

    /**
     * Replaces the whole list through setList, which also refreshes the shown rows.
     */
    public void setItems(List<GuessData.ItemsBean> items) {
        setList(items);
    }

    @Override
    protected void convert(BaseViewHolder holder, GuessData.ItemsBean item) {
        ImageLoader.load(holder.getView(R.id.iv_book), item.getCover());
        holder.setText(R.id.tv_book, item.getBookName());
        holder.setText(R.id.tv_intro, item.getIntro());
    }
}
