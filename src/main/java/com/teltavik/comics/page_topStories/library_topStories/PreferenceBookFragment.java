/*
 * Shows the list of recommended books for one book type, and opens a book's detail screen when an
 * item is tapped. initView reads the type argument set by newInstance, attaches a GuessAdapter to
 * the RecyclerView, then calls loadData. refresh sends the same fetchGuessData request but reports
 * progress through LoadingListener instead of the empty/error view. Both paths replace the
 * adapter's items only when the server returns code 0 with a non-empty list, so an empty answer
 * leaves the previous items on screen. A GuessRefreshEvent with newGuessBook true, which
 * LibraryPresenter posts after books are removed, triggers refresh.
 */
package com.teltavik.comics.page_topStories.library_topStories;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AutoDisposeHelper;
import app.dialog.EmptyErrorView;
import app.http.ApiServiceHolder;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.MyBaseFragment;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.GuessData;
import com.teltavik.comics.page_topStories.library_topStories.widget_topStories.nestrecycler_topStories.manager_topStories.NestedLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import oret.BookDetailActivity;

import event.GuessRefreshEvent;

import org.greenrobot.eventbus.ThreadMode;

import guess.GuessAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.Subscribe;

import util.ActivityJumper;

/**
 * 猜你喜欢
 */
public class PreferenceBookFragment extends MyBaseFragment {
    private static final String TAG = "PreferenceBookFragment";
    /**
     * Argument key for the book type. newInstance writes the same literal "type", so the two must
     * stay equal.
     */
    public static final String TYPE = "type";
    /**
     * Set by PreferenceBookFragment_ViewBinding and null before binding or after unbind, which is
     * why every use checks it for null.
     */
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    public GuessAdapter guessAdapter;
    /**
     * Book type sent to fetchGuessData. It is treated as unset while 0, so loadData and refresh
     * then read it from the fragment arguments.
     */
    public int bookType;
    /**
     * Optional callback set through setLoadingListener. Only refresh and its two handlers use it,
     * to show and hide a loading indicator.
     */
    public LoadingListener loadingListener;
    public RecyclerView recyclerView;

    /**
     * Stores the book type in the arguments, where initView reads it back; e.g. newInstance(2)
     * gives bookType 2.
     */
    public static PreferenceBookFragment newInstance(int type) {
        PreferenceBookFragment fragment = new PreferenceBookFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * First-load path. Errors and non-zero codes show the empty/error view, whose retry button
     * calls this method again.
     */
    public final void loadData() {
        LogUtils.d(TAG, "getData First");
        // If this runs before initView has read the arguments, the type is read here so the
        // request does not go out with 0; an argument of 0 still yields 0.
        if (bookType == 0) {
            bookType = getArguments().getInt(TYPE);
        }
        LogUtils.i(TAG, "getData type = " + bookType + " mGuessAdapter = " + guessAdapter);
        // The result is handled on the thread chosen by MainScheduler's transformer, and the
        // subscription is tied to this fragment through AutoDisposeHelper.
        ApiServiceHolder.getInstance().getService().fetchGuessData(bookType)//猜你喜欢的书籍
                .compose(scheduler.MainScheduler.getInstance().getScheduler())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(response -> handleGetDataResponse(response), throwable -> handleGetDataError(throwable));
    }

    private void handleGetDataResponse(HttpResponse response) throws Exception {
        // Hidden on every response, including non-zero codes, which then show it again below.
        hideEmptyErrorView();
        if (response.getCode() == 0) {
            LogUtils.d(TAG + " getData :: " + (((GuessData) response.getData()).getItems() == null ? 0 : ((GuessData) response.getData()).getItems().size()));
            if (guessAdapter != null) {
                List<GuessData.ItemsBean> dataLists = ((GuessData) response.getData()).getItems();

                // CollectionUtils.isNotEmpty is false for both null and empty lists, so neither
                // case clears the items already shown.
                if (CollectionUtils.isNotEmpty(dataLists)) {
                    LogUtils.i(TAG, "getData dataLists.size = " + dataLists.size());
                    guessAdapter.setItems(dataLists);
                } else {
                    LogUtils.e(TAG, "item dataLists isEmpty...");
                }
            } else {
                LogUtils.e(TAG, "getData:: mGuessAdapter is null...");
            }
        } else {
            // Any non-zero code is shown as a network error with code "1", the same as a thrown
            // error.
            showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
        }
    }

    private void handleGetDataError(Throwable throwable) throws Exception {
        if (throwable != null) {
            LogUtils.e(TAG, "getData :: throwable" + throwable.getMessage());
        }
        showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
    }

    public void hideEmptyErrorView() {
        if (emptyErrorView != null) emptyErrorView.setVisibility(View.GONE);
    }

    /**
     * 错误
     */
    public void showEmptyErrorView(String message, String errorCode) {
        // Does nothing while the view is unbound. Otherwise it resets the view before setting the
        // action text, icon name and message, so earlier state does not carry over.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.reset();
            emptyErrorView.setActionText(R.string.jalvarel_refresh);
            String icon = "jalvarel_ic_network_error";
            emptyErrorView.setEmptyImageResource(icon);
            emptyErrorView.setError(message, errorCode);
            // Retry goes through loadData, not refresh, so a further failure shows this view again
            // rather than using LoadingListener.
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    @Override
    public void initView(View view) {
        // Looked up by hand rather than by ButterKnife, so it is non-null from here on.
        recyclerView = view.findViewById(R.id.rv_guess);
        // Read unconditionally here, replacing any value set on the public field earlier.
        bookType = getArguments().getInt(TYPE);

        // A NestedLinearLayoutManager is used, and nested scrolling is switched off so this list
        // does not take part in nested scrolling.
        LinearLayoutManager layoutManager = new NestedLinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.isAutoMeasureEnabled();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts empty and is filled by the first successful response.
        guessAdapter = new GuessAdapter(new ArrayList<>());
        recyclerView.setAdapter(guessAdapter);
        guessAdapter.setOnItemClickListener(this::onItemClick);
        // The first request goes out as soon as the view is built.
        loadData();
    }

    private void onRetryClick(View view) {
        loadData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item comes from the adapter's current data list, so it reflects the latest
        // setItems call.
        GuessData.ItemsBean entity = (GuessData.ItemsBean) adapter.getData().get(position);
        if (entity != null) {
            Bundle bundle = new Bundle();
            // Only the book id is passed to BookDetailActivity, under the key "book_id".
            bundle.putInt("book_id", entity.getBookId()); //传递参数
            ActivityJumper.startActivityWithBundle(getActivity(), BookDetailActivity.class, bundle);
        }
    }

    /**
     * Refresh result. Unlike handleGetDataResponse, failures here are only logged, and the
     * empty/error view is left as it was.
     */
    private void handleRefreshResponse(HttpResponse response) throws Exception {
        if (loadingListener != null) {
            // Hidden before the code is checked, so the indicator closes for any response.
            loadingListener.hideLoading();
        }
        if (response.getCode() == 0) {
            if (guessAdapter != null) {
                List<GuessData.ItemsBean> dataLists = ((GuessData) response.getData()).getItems();

                if (CollectionUtils.isNotEmpty(dataLists)) {
                    LogUtils.i(TAG, "getData dataLists.size = " + dataLists.size());
                    guessAdapter.setItems(dataLists);
                } else {
                    LogUtils.e(TAG, "item dataLists isEmpty...");
                }
            } else {
                LogUtils.e(TAG, "mGuessAdapter is null...");
            }
        } else {
            LogUtils.e(TAG, "mGuessAdapter errorCode = " + response.getCode());
        }
    }

    private void handleRefreshError(Throwable throwable) throws Exception {
        if (throwable != null) {
            LogUtils.e(TAG, "refresh :: throwable" + throwable.getMessage());
        }
        // Also hidden on error, so each showLoading in refresh is matched by a hideLoading.
        if (loadingListener != null) {
            loadingListener.hideLoading();
        }
    }

    /**
     * Sends the same request as loadData, calling LoadingListener.showLoading first; either
     * handler then calls hideLoading.
     */
    public void refresh() {
        if (loadingListener != null) {
            loadingListener.showLoading();
        }
        if (bookType == 0) {
            bookType = getArguments().getInt(TYPE);
        }
        LogUtils.i(TAG, "refresh type = " + bookType + " mGuessAdapter = " + guessAdapter);
        ApiServiceHolder.getInstance().getService().fetchGuessData(bookType)//猜你喜欢的书籍
                .compose(scheduler.MainScheduler.getInstance().getScheduler())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(response -> handleRefreshResponse(response), throwable -> handleRefreshError(throwable));
    }



    /**
     * ThreadMode.MAIN runs this on the main thread. sticky = true also delivers the last event
     * sent with postSticky when the fragment registers. Events with newGuessBook false are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGuessRefreshEvent(GuessRefreshEvent event) {
        boolean newGuessBook = event.newGuessBook;
        if (newGuessBook) {
            refresh();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jalvarel_fragment_preference_books;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public PreferenceBookFragment setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
        return this;
    }

    /**
     * Implemented by the host to show progress while refresh runs.
     */
    public interface LoadingListener {
        void showLoading();

        void hideLoading();
    }
}
