package contract;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverTabNameBean;

import java.util.List;

import mvp.MvpView;

public interface DiscoverTabView extends MvpView<DiscoverTabPresenterBase> {

    /**
     * One channel tab, and one page, per entry.
     */
    void showTabs(List<DiscoverTabNameBean> tabs);

    void updateInboxDot(int unreadCount);
}
