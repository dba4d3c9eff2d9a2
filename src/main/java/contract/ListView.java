package contract;

import listener.ListDataView;
import mvp.MvpView;

/**
 * The column book list (ColumnBookActivity) as its presenter sees it.
 */
public interface ListView extends MvpView<ListPresenter>, ListDataView {
}
