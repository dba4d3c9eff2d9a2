/*
 * Loads a paged list of books for one category, given by categoryId and type. The first page is
 * requested with an empty offset. Each reply adds its item count to offset and records the last
 * book's id, and later pages send both as the cursor. Replies go to onRefreshSuccess or
 * onLoadMoreSuccess depending on whether offset was still unset or 0.
 */
package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.HashMap;

import background.IoScheduler;
import contract.ClassifyDetailView;
import contract.ClassifyPresenter;
import app.http.ApiServiceHolder;
import scheduler.MainScheduler;
import io.reactivex.disposables.Disposable;

/**
 * 分类详情 - mvp presenter
 */
public class ClassifyDetailPresenter implements ClassifyPresenter {

    public ClassifyDetailView view;
    public int categoryId;
    public int type;

    /**
     * null means no page has been loaded since the last reset.
     */
    public Double offset = null;
    public int pageSize = 30;

    /**
     * bookId of the last item received; it is sent with offset on later pages.
     */
    public int lastBookId = 0;

    public Disposable subscription; // register disposable

    public ClassifyDetailPresenter(ClassifyDetailView view, int categoryId, int type) {
        this.view = view;
        this.categoryId = categoryId;
        this.type = type;
    }

    @Override
    public void onFragmentFirstVisible() {
        // The loading dialog is shown only on this first visible load, not on later calls to
        // resetAndLoad.
        view.showLoadingDialog();
        resetAndLoad();
    }

    public void requestPage() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("cid", String.valueOf(categoryId));
        params.put("type", String.valueOf(type));
        params.put("limit", String.valueOf(pageSize));
        // First page: offset is sent empty and bookId is left out.
        if (offset == null) {
            params.put("offset", "");
        } else {
            params.put("bookId", String.valueOf(lastBookId));
            params.put("offset", String.valueOf(offset));
        }
        subscription = ApiServiceHolder.getInstance().getService().fetchDiscoverItemsPage(params)
                .compose(IoScheduler.getScheduler())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(channelSubItems -> onItemsLoaded(channelSubItems), throwable -> onLoadError(throwable));
    }

    @Override
    public void resetAndLoad() {
        // Passes the earlier request to dispose before clearing the cursor, so requestPage builds
        // a first-page request.
        dispose(subscription);
        lastBookId = 0;
        offset = null;
        requestPage();
    }

    @Override
    public void loadMore() {
        requestPage();
    }

    private void onItemsLoaded(CommonBeanWrapper list) {
        // a null offset marks the first page
        if (offset == null || offset == 0) {
            // The second argument tells whether a full page came back, e.g. 30 items with pageSize
            // 30 gives true and 12 gives false.
            view.onRefreshSuccess(list.items, list.items.size() >= pageSize);
        } else {
            view.onLoadMoreSuccess(list.items, list.items.size() >= pageSize);
        }
        // Offset is counted locally: a 30-item first page turns null into 0.0 + 30 = 30.0, and 12
        // more items make it 42.0, sent as "42.0". An empty first page leaves offset at 0.0, so
        // the next reply is still handled as a refresh.
        offset = (offset == null ? 0.0 : offset) + list.items.size();
        if (list.items.size() > 0) {
            // The items must be DiscoverModel.Items.InnerItems, or this cast throws. An empty page keeps the
            // previous lastBookId.
            lastBookId = ((DiscoverModel.Items.InnerItems) list.items.get(list.items.size() - 1)).getBookId();
        }
    }

    private void onLoadError(Throwable throwable) {
        // Any failure, on the first page or a later one, shows the same empty/error view and
        // leaves the cursor unchanged.
        view.showEmptyErrorView("", "1");
    }

}
