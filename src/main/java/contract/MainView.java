/*
 * Callbacks of the main screen: the start-up pop-up items and the welcome-back bonus.
 */
package contract;

import com.teltavik.comics.page_topStories.main_topStories.datasource_topStories.PopBean;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import mvp.MvpView;

public interface MainView extends MvpView<MainPresenterContract> {

    /**
     * Both exceptions are checked, so every caller must catch or declare them.
     */
    void setPopWindow(List<PopBean.ItemsBean> popBeanList) throws MalformedURLException, NoSuchAlgorithmException;

    /** The welcome-back reward of a recall email, in bonus. */
    void showWelcomeBack(int bonus);
}
