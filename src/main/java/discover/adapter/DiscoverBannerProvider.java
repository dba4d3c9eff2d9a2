/*
 * Feeds banner pages for the discover screen to a banner view library. Every page uses one child
 * layout and one corner radius, which the constructor sets. The library creates a
 * DiscoverBannerHolder for each page and passes each data bean to it to bind.
 */
package discover.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;

import com.zhpan.bannerview.BaseViewHolder;

import com.blankj.utilcode.util.SizeUtils;

/**
 * <b><font color=#4CB28E>发现页面 轮播图 的 BannerViewProvider</font></b>
 */
public class DiscoverBannerProvider extends BaseBannerAdapter<DiscoverBannerBean> {

    /**
     * Corner radius in pixels, passed to every holder. It stays 0 when the no-argument constructor
     * is used.
     */
    public int cornerRadius = 0;

    public DiscoverBannerProvider() {}

    /**带有圆角值的构造器*/
    public DiscoverBannerProvider(int dpValue) {
        // Turns dp into pixels for the current screen. For example, 8 dp on a screen with density
        // 2 gives 16 px.
        this.cornerRadius = SizeUtils.dp2px(dpValue);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.jalvarel_item_discover_banner_child;
    }

    /**
     * Every holder gets the same radius, so all banner pages have matching corners.
     */
    @Override
    public DiscoverBannerHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new DiscoverBannerHolder(itemView, cornerRadius);
    }

    /**
     * Binding happens in the holder. This adapter only passes on the bean, position and page
     * count.
     */
    @Override
    public void bindData(BaseViewHolder<DiscoverBannerBean> holder,
                                DiscoverBannerBean data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

}
