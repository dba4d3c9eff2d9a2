/*
 * Loads a book's chapter catalogue for the catalogue view and follows the lifecycle owner:
 * onCreate calls an empty hook and onDestroy disposes the pending request. Only the latest
 * request's Disposable is kept in a field, so a second loadCatalog overwrites the first. The class
 * also implements AccountStore so it can pass itself to UserSession when asked for the user token.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailCataloguesBean;

import contract.BookCatalogView;
import contract.BookCatalogPresenterContract;

import account.UserSession;
import account.AccountStore;

import app.http.ApiServiceHolder;

import presenter.RxUtils;

import io.reactivex.disposables.Disposable;

import scheduler.MainScheduler;

import background.IoScheduler;

public class BookCatalogPresenter implements BookCatalogPresenterContract, AccountStore {

    public final BookCatalogView view;
    /**
     * Holds the most recent catalogue request; disposeRequests releases whatever it refers to at
     * destroy time.
     */
    public Disposable disposable;

    public BookCatalogPresenter(BookCatalogView view) {
        this.view = view;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        onPresenterCreated();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        disposeRequests();
    }

    @Override
    public void loadCatalog(int bookId) {
        disposable = ApiServiceHolder.getInstance().getService()
                .fetchBookCatalogues(bookId)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe((BookDetailCataloguesBean bookDetailCataloguesBean) -> {
                    // The data is delivered before the error view is hidden, so a retry after a
                    // failure replaces the error screen.
                    view.bookCatalogData(bookDetailCataloguesBean);
                    view.hideEmptyErrorView();
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    // Failures are logged and then shown as the generic network-error state.
                    view.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
                });
    }

    @Override
    public String getUserToken() {
        // The presenter passes itself as the AccountStore that UserSession reads the token from.
        return UserSession.getUserToken(this);
    }

    // Nothing to prepare when the lifecycle owner is created.
    public void onPresenterCreated() {}

    public void dispose(Disposable disposable) {
        // Disposal is delegated to RxUtils with this presenter passed along.
        RxUtils.dispose(this, disposable);
    }

    // Releases the pending catalogue request.
    public void disposeRequests() {
        dispose(disposable);
    }
}
