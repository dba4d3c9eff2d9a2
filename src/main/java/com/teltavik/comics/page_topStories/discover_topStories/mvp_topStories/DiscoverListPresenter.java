/*
 * Loads a paged list of books for one column, identified by homepageCode and placeCode. refresh
 * resets the cursor and asks for the first page, while loadMore sends the current cursor,
 * lastBookId and offset. Unlike ClassifyDetailPresenter, offset comes back from the server in each
 * reply's Items instead of being counted locally. lastBookId is taken from the reply's last book.
 * Both request paths keep their Disposable in subscription.
 */
package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.HashMap;

import background.IoScheduler;
import contract.ListView;
import contract.ListPresenter;
import app.http.ApiServiceHolder;
import scheduler.MainScheduler;
import io.reactivex.disposables.Disposable;

public class DiscoverListPresenter implements ListPresenter {

    public ListView view;
    public int pageSize = 30;
    public int lastBookId = 0;

    /**
     * Server-supplied paging position; while it is null, an empty offset is sent.
     */
    public Double offset = null;

    public int homepageCode;
    public int placeCode;

    public Disposable subscription;

    public DiscoverListPresenter(ListView view, int homepageCode, int placeCode) {
        this.view = view;
        this.homepageCode = homepageCode;
        this.placeCode = placeCode;
    }

    @Override
    public void refresh() {
        // Passes the earlier request to dispose and resets the cursor before building the
        // first-page parameters.
        dispose(subscription);
        lastBookId = 0;
        offset = null;
        HashMap<String, String> params = new HashMap<>(4);
        params.put("bookId", String.valueOf(lastBookId));
        params.put("homepageCode", String.valueOf(homepageCode));
        params.put("limit", String.valueOf(pageSize));
        params.put("placeCode", String.valueOf(placeCode));
        // offset was just reset to null, so a refresh always sends an empty offset together with
        // bookId "0".
        if (offset == null) {
            params.put("offset", "");
        }
        subscription = ApiServiceHolder.getInstance().getService().fetchColumnBooks(params)
                .compose(IoScheduler.getScheduler())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(channelSubItems -> onRefreshLoaded(channelSubItems), throwable -> onRefreshError(throwable))
        ;
    }

    @Override
    public void loadMore() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("bookId", String.valueOf(lastBookId));
        params.put("homepageCode", String.valueOf(homepageCode));
        params.put("limit", String.valueOf(pageSize));
        params.put("placeCode", String.valueOf(placeCode));
        // A reply without an offset leaves it null, so the next page request again sends an empty
        // offset, now with the current lastBookId.
        if (offset == null) {
            params.put("offset", "");
        } else {
            params.put("offset", String.valueOf(offset));
        }
        subscription = ApiServiceHolder.getInstance().getService().fetchColumnBooks(params)
                .compose(IoScheduler.getScheduler())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(channelSubItems -> onMoreLoaded(channelSubItems), throwable -> onLoadMoreError(throwable));
    }

    private void onMoreLoaded(DiscoverModel.Items list) {
        new StringBuilder().append("getDiscoverList: ").append(GsonUtils.toJson(list));
        // getBookInfoItems must be non-null here. More pages are reported when at least 10 books
        // came back, e.g. 12 gives true and 9 gives false.
        view.onLoadMoreSuccess(list.getBookInfoItems(), list.getBookInfoItems().size() >= 10);
        // Taken from the reply as is, so a reply with a null offset sets it back to null.
        offset = list.getOffset();
        // An empty page keeps the previous lastBookId; a null bookId on the last book throws when
        // it is unboxed.
        if (list.getBookInfoItems().size() > 0) {
            lastBookId = (int) ((DiscoverModel.Items.InnerItems)list.getBookInfoItems().get(list.getBookInfoItems().size() - 1)).getBookId();
        }
    }

    private void onRefreshLoaded(DiscoverModel.Items list) {
        new StringBuilder().append("getDiscoverList: ").append(GsonUtils.toJson(list));
        // Handled the same way as onMoreLoaded, except that the books go to onRefreshSuccess.
        view.onRefreshSuccess(list.getBookInfoItems(), list.getBookInfoItems().size() >= 10);
        offset = list.getOffset();
        if (list.getBookInfoItems().size() > 0) {
            lastBookId = (int) ((DiscoverModel.Items.InnerItems)list.getBookInfoItems().get(list.getBookInfoItems().size() - 1)).getBookId();
        }
    }

    /**
     * Both error paths show the same empty/error view and leave the cursor unchanged.
     */
    private void onLoadMoreError(Throwable throwable) {
        view.showEmptyErrorView("", "1");
    }

    private void onRefreshError(Throwable throwable) {
        view.showEmptyErrorView("", "1");
    }
}
