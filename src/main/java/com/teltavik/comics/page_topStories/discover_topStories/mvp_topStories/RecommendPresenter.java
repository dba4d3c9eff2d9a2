/*
 * Each time its lifecycle owner resumes, this presenter shows the view's loading state and starts
 * two independent network requests: one for discover items and one for library data. Each
 * subscription is added to the composite disposable held by the base presenter. A success pushes
 * its data into the view and hides the empty/error view, and a failure shows a network-error
 * message in that view. Only the library path, whether it succeeds or fails, hides the loading
 * state, so the recommend request never clears it on its own.
 */
package com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryData;

import contract.RecommendView;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

public class RecommendPresenter extends BasePresenterImp<RecommendView> {
    protected RecommendPresenter() {
        super(null);
    }

    /**
     * This runs on every resume, not just the first, so coming back to the screen fetches both
     * lists again.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        mView.showLoadingDialog();
        loadRecommend();
        loadLibrary();
    }

    public void loadLibrary() {
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchLibrary()
                .compose(scheduler.MainScheduler.getInstance().getScheduler())
                .compose(background.IoScheduler.getScheduler())
                .subscribe(this::showLibrary, this::showErrorState);
        // Keeping the subscription in the shared composite disposable lets the base presenter
        // clear it together with the other pending request.
        mCompositeDisposable.add(disposable);
    }

    public void loadRecommend() {
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchDiscoverItems()
                .compose(scheduler.MainScheduler.getInstance().getScheduler())
                .compose(background.IoScheduler.getScheduler())
                .subscribe(this::showRecommend, this::showLoadError);
        mCompositeDisposable.add(disposable);
    }

    /**
     * This is the error path of the library request, and it is the only error handler that also
     * hides the loading state.
     */
    private void showErrorState(Throwable throwable) throws Exception {
        mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error),"1");
        mView.hideLoadingDialog();
        LogUtils.d(throwable.getMessage());
    }

    /**
     * Unlike the library error path, this one logs at error level and leaves the loading state
     * showing.
     */
    private void showLoadError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error),"1");
    }

    /**
     * Hides the empty/error view but not the loading state; that is left to the library result.
     */
    private void showRecommend(CommonBeanWrapper commonBeanWrapper) throws Exception {
        mView.setRecommendItems(commonBeanWrapper.items);
        mView.hideEmptyErrorView();
    }

    private void showLibrary(LibraryData libraryData) throws Exception {
        mView.setLibraryData(libraryData);
        mView.hideLoadingDialog();
        mView.hideEmptyErrorView();
    }
}
