package contract;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.List;

import mvp.MvpView;

/**
 * One Discover channel page: its banners, its columns, then each column's details as they arrive.
 */
public interface DiscoverIndexView extends MvpView<DiscoverDataPresenter> {

    void showBanners(List<DiscoverBannerBean> banners);

    void showColumns(List<DiscoverModel.Items> columns);

    void updateColumnDetails(DiscoverModel.Items details);

    void showNetError();

    /**
     * Every column has answered.
     */
    void onLoadComplete();
}
