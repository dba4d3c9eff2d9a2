/*
 * Shows a banner of book covers, one page per BookDetailsBean. Each page is a rounded image view
 * that fills its parent, crops its image to fill, and is built in code rather than from a layout.
 * When a page is bound, ImageLoader loads that book's cover into the holder's image.
 */
package app.jalvarel;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.youth.banner.adapter.BannerAdapter;

import image.ImageLoader;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BookDetailsBean, ImageViewHolder> {
    public Context context;

    public BannerImageAdapter(Context context,List<BookDetailsBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built from the parent's context, not from the stored context field.
        RoundedImageView imageView = new RoundedImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A 16dp corner radius.
        imageView.setCornerRadius(SizeUtils.dp2px(16.0F));
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, BookDetailsBean data, int position, int size) {
        // Only the cover is bound; no other field of the book reaches the banner.
        ImageLoader.load(holder.image, data.getCover());
    }
}
