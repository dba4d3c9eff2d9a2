/*
 * Binds book recommendation rows from a single item layout: each BookRecommendBean fills one cover
 * image, a title and an intro text. The list is supplied through the inherited adapter methods,
 * since the constructor passes only the layout.
 */
package app.jalvarel;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookRecommendBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;

public class BookRecommendProvider extends BaseQuickAdapter<BookRecommendBean, BaseViewHolder> {

    public BookRecommendProvider() {
        super(R.layout.jalvarel_item_recommend_book);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookRecommendBean novel) {
        RoundedImageView ivImage = (RoundedImageView) helper.getView(R.id.iv_book_cover);
        TextView tvName = (TextView) helper.getView(R.id.tv_book_name);
        TextView tvIntro = (TextView) helper.getView(R.id.tv_intro);
        // The cover is loaded through ImageLoader into the rounded image view, while the name and
        // intro are set directly from the bean on every bind so a recycled row never keeps the
        // previous book's text.
        ImageLoader.loadImage(ivImage, novel.getCover());
        tvName.setText(novel.getBookName());
        tvIntro.setText(novel.getIntro());
    }

}
