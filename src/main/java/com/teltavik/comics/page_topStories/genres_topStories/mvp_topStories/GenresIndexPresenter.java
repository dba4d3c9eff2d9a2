/*
 * Loads one genre list page by page for an IndexView, keyed by the cid and type given at
 * construction. refresh clears the cursor (offset and lastBookId) and asks for the first page,
 * while loadMore asks for the next page using the cursor kept from the last response.
 * onItemsLoaded tells a first page from a later one by whether offset is still null, and only then
 * stores the new cursor, so the choice between the view's refresh and load-more callbacks depends
 * on that order. Only one request is tracked at a time, in disposable, and onDestroy passes it to
 * dispose.
 */
package com.teltavik.comics.page_topStories.genres_topStories.mvp_topStories;

import androidx.lifecycle.LifecycleOwner;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.HashMap;
import java.util.Map;

import app.http.ApiServiceHolder;

import genres.IndexPresenter;

import genres.IndexView;

import io.reactivex.disposables.Disposable;

import background.IoScheduler;

import scheduler.MainScheduler;

public class GenresIndexPresenter implements IndexPresenter {
    public final int cid;
    public IndexView view;
    public final int type;
    /**
     * Sent as the limit query value and also used as the threshold for reporting that more pages
     * exist.
     */
    public final int pageSize = 30;
    public Disposable disposable;
    /**
     * Null means no page has loaded since the last refresh; in that state the offset query value
     * is sent as an empty string.
     */
    public Double offset = null;

    public GenresIndexPresenter(IndexView view, int cid, int type) {
        this.view = view;
        this.cid = cid;
        this.type = type;
    }

    @Override
    public void onFragmentFirstVisible() {
        view.showLoadingDialog();
        refresh();
    }

    @Override
    public void refresh() {
        offset = null;
        lastBookId = 0;
        requestPage();
    }

    public int lastBookId = 0;

    public void requestPage() {
        Map<String, String> queries = new HashMap<>(4);
        queries.put("cid", String.valueOf(cid));
        queries.put("type", String.valueOf(type));
        queries.put("limit", String.valueOf(pageSize));
        // Carries the bookId of the previous page's last item, or 0 right after refresh.
        queries.put("bookId", String.valueOf(lastBookId));
        if (offset == null) {
            queries.put("offset", "");
        } else {
            queries.put("offset", String.valueOf(offset));
        }
        // The previous request's Disposable goes to dispose before the field is replaced by the
        // new subscription.
        dispose(disposable);
        disposable = ApiServiceHolder.getInstance().getService().fetchDiscoverItemsV3(queries)
                .compose(IoScheduler.getScheduler())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::onItemsLoaded, this::onLoadError);
    }

    private void onItemsLoaded(DiscoverModel.Items discoverItemV3Bean) throws Exception {
        // This runs before offset is updated below. A full page of 30 items reports that more are
        // available; a page of 12 reports none.
        if (offset == null) {
            view.onRefreshSuccess(discoverItemV3Bean.getBookInfoItems(), discoverItemV3Bean.getBookInfoItems().size() >= pageSize);
        } else {
            view.onLoadMoreSuccess(discoverItemV3Bean.getBookInfoItems(), discoverItemV3Bean.getBookInfoItems().size() >= pageSize);
        }
        offset = discoverItemV3Bean.getOffset();
        // An empty page leaves lastBookId at its previous value.
        if (discoverItemV3Bean.getBookInfoItems().size() > 0) {
            DiscoverModel.Items.InnerItems bean = discoverItemV3Bean.getBookInfoItems().get(discoverItemV3Bean.getBookInfoItems().size() - 1);
            lastBookId = bean.getBookId();
        }
    }

    /**
     * Offset and lastBookId stay unchanged, so a later loadMore asks for the same page again.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        view.showEmptyErrorView("", "1");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        IndexPresenter.super.onPause(owner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        IndexPresenter.super.onCreate(owner);
    }

    @Override
    public void onFragmentResume() {
        IndexPresenter.super.onFragmentResume();
    }

    @Override
    public void loadMore() {
        requestPage();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        IndexPresenter.super.onStart(owner);
    }


    @Override
    public void onResume(LifecycleOwner owner) {
        IndexPresenter.super.onResume(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        IndexPresenter.super.onStop(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        dispose(disposable);
        IndexPresenter.super.onDestroy(owner);
    }

    @Override
    public void onFragmentPause() {
        IndexPresenter.super.onFragmentPause();
    }


    @Override
    public void onFragmentDestroyView() {
        IndexPresenter.super.onFragmentDestroyView();
    }
}
