package contract;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailCataloguesBean;

import mvp.MvpView;

/**
 * The catalogue screen as BookCatalogPresenter feeds it.
 */
public interface BookCatalogView extends MvpView {

    void bookCatalogData(BookDetailCataloguesBean bookCatalogDetail);
}
