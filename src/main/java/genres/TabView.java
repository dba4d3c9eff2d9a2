package genres;

import com.teltavik.comics.page_topStories.genres_topStories.bean_topStories.GenresTagBean;

import java.util.List;

import mvp.MvpView;

/**
 * The Genres tab: its genre tags, and the answer to the wish feedback.
 */
public interface TabView extends MvpView<TabPresenter> {

    void showTags(List<GenresTagBean> tags);

    void onFeedbackSuccess();
}
