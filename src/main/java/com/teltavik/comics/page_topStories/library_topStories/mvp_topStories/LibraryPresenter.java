/*
 * Loads the user's library and daily sign-in tasks and removes library entries, passing the
 * results to a LibraryView. Each request's Disposable goes into one CompositeDisposable.
 * onFragmentResume calls refreshData, which starts the library and sign-in requests independently,
 * so their results may arrive in either order. A successful removal calls view.onRemoveFinished
 * and posts GuessRefreshEvent, so the recommendation list reloads.
 */
package com.teltavik.comics.page_topStories.library_topStories.mvp_topStories;

import app.http.ApiServiceHolder;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.DailySignTaskInfo;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryData;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.RemoveBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import contract.LibraryView;

import event.GuessRefreshEvent;

import mvp.BasePresenter;

import util.AppPrefs;

public class LibraryPresenter implements BasePresenter {
    public LibraryView view;


    //用来管理 Disposable
    public CompositeDisposable disposables;


    public LibraryPresenter(LibraryView libraryView) {
        this.view = libraryView;
        disposables = new CompositeDisposable();
    }


    /**
     * The view gets the data first, and the error view is hidden afterwards.
     */
    private void handleLibraryData(LibraryData data) throws Exception {
        view.onLibraryLoaded(data);
        view.hideEmptyErrorView();
    }

    public final void loadLibrary() {

        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .fetchLibrary()//我的书架
                .compose(scheduler.MainScheduler.getInstance().getScheduler())// UI线程
                .compose(background.IoScheduler.getScheduler())
                .subscribe(data -> handleLibraryData(data), throwable -> handleLibraryError(throwable));
        disposables.add(disposable);
    }

    private void handleRemoveResponse(HttpResponse response) throws Exception {
        // Both 0 and 200 count as success here, while the other handlers accept only 0.
        if (response.getCode() == 0 || response.getCode() == 200) {
            view.onRemoveFinished();//删除成功
            // Sent with post, not postSticky, so only subscribers registered at this moment
            // receive it.
            EventBus.getDefault().post(new GuessRefreshEvent(true));
        } else {
            // Any other code passes the server message and code to the view.
            view.showMessage(response.getMsg(), response.getCode());
        }
    }

    public void removeLibraryItems(HashSet<Integer> libraryIds) {
        // Each id becomes one DelVOsBean. The HashSet keeps any id from being sent twice, and an
        // empty set still sends a request with an empty list.
        List<RemoveBean.DelVOsBean> list = new ArrayList<>();
        for (Integer o : libraryIds) {
            RemoveBean.DelVOsBean bean = new RemoveBean.DelVOsBean();
            bean.setLibraryId(o);
            list.add(bean);
        }
        RemoveBean removeStr = new RemoveBean();
        removeStr.setDelVOs(list);
        // Errors are only printed, so a failed removal gives the view no callback.
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .removeBooks(removeStr)//删除书籍
                .compose(scheduler.MainScheduler.getInstance().getScheduler())// UI线程
                .subscribe(response -> handleRemoveResponse(response), Throwable::printStackTrace);
        disposables.add(disposable);
    }

    /**
     * newSign true forces the tasks to be shown even if they were already shown or signed today;
     * refreshData passes false.
     */
    public void loadDailySign(Boolean newSign) {//用户签到任务列表
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .fetchDailySignTasks()
                .compose(scheduler.MainScheduler.getInstance().getScheduler())// UI线程
                .subscribe(response -> handleDailySignResponse(newSign, response), throwable -> logError(throwable));
        disposables.add(disposable);
    }

    private void handleDailySignResponse(Boolean newSign, HttpResponse response) throws Exception {
        // Non-zero codes are dropped without telling the view.
        if (response.getCode() == 0) {
            DailySignTaskInfo signTaskInfo = (DailySignTaskInfo) response.getData();
            // The shown-date key is per user, e.g. "daily_check_show_42". With no stored user id
            // it becomes "daily_check_show_-1".
            int userId = AppPrefs.getIntValue("user_id", -1);
            long localDateMillis = SPUtils.getInstance().getLong("daily_check_show_" + userId, 0L);
            // Skips showing when the stored time is today or the server reports signedToday,
            // unless newSign is true. A missing stored time reads as 0, which is never today.
            if ((TimeUtils.isToday(localDateMillis) || signTaskInfo.signedToday) && !newSign) {
                return;
            }
            view.onDailySignTaskLoaded(signTaskInfo);
        }
    }

    /**
     * Error handler for the sign-in request, which logs only the message.
     */
    public static void logError(Throwable e) throws Exception {
        LogUtils.d(e.getMessage());
    }

    private void handleLibraryError(Throwable throwable) throws Exception {
        // A library failure shows the error view with code "1" and closes the loading dialog.
        view.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");//数据错误
        view.hideLoadingDialog();
        LogUtils.d(throwable.getMessage());
    }


    @Override
    public void showLoading() {
        view.showLoadingDialog();
    }

    public void refreshData() {
        loadLibrary();//我的书架
        // Passing false lets the shown-today and signedToday checks suppress the sign-in tasks.
        loadDailySign(false);//用户签到任务列表
    }

    @Override
    public void onFragmentResume() {
        // Every resume reloads both the library and the sign-in tasks.
        refreshData();
    }
}
