package contract;

import listener.ListDataView;
import mvp.MvpView;

/**
 * One category page of ClassifyDetailActivity: its paged books.
 */
public interface ClassifyDetailView extends MvpView<ClassifyPresenter>, ListDataView {
}
