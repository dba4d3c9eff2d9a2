package genres;

import listener.ListDataView;
import mvp.MvpView;

/**
 * One genre page of the Genres tab: its paged books.
 */
public interface IndexView extends MvpView<IndexPresenter>, ListDataView {
}
