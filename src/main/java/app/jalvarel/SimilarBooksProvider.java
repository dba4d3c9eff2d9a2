/*
 * Binds similar-book rows, each showing a cover and a title from a LastReadRecommendItem. The
 * initial list is passed to the constructor along with the item layout.
 */
package app.jalvarel;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;

public class SimilarBooksProvider extends BaseQuickAdapter<LastReadRecommend.LastReadRecommendItem, BaseViewHolder> {

    public SimilarBooksProvider(List<LastReadRecommend.LastReadRecommendItem> list) {
        super(R.layout.jalvarel_item_similar_books, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LastReadRecommend.LastReadRecommendItem novel) {
        RoundedImageView ivImage = (RoundedImageView) helper.getView(R.id.ivImage);
        AppCompatTextView ivText = helper.getView(R.id.ivText);
        // Cover and title are set on every bind, so recycled rows always show the current item's
        // data.
        ImageLoader.loadImage(ivImage, novel.getCover());
        ivText.setText(novel.getBookName());
    }

}
