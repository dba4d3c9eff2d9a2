/*
 * A banner view holder: the constructor finds the cover view once and rounds its corners, and each
 * bind only loads the bean's cover image into it through ImageLoader.
 */
package discover.adapter;

import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;
import com.zhpan.bannerview.BaseViewHolder;

import image.ImageLoader;

/**
 * One Discover banner page: its cover, with the provider's corner radius.
 */
public class DiscoverBannerHolder extends BaseViewHolder<DiscoverBannerBean> {

    public final RoundedImageView cover;

    public DiscoverBannerHolder(View itemView, int cornerRadius) {
        super(itemView);
        cover = itemView.findViewById(R.id.iv_cover);
        // Set once per holder, so every later bind keeps this radius without setting it again.
        cover.setCornerRadius(cornerRadius);
    }

    @Override
    public void bindData(DiscoverBannerBean data, int position, int pageSize) {
        ImageLoader.load(cover, data.getCover());
    }
}
