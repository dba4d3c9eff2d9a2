/*
 * Callbacks of the Mine tab: banners to show and the count behind the inbox red dot.
 */
package contract;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;

import java.util.List;

import mvp.MvpView;

public interface MineView extends MvpView<MinePresenterContract> {

    void showBanners(List<DiscoverBannerBean> list);

    void updateInboxRedDot(int count);
}
