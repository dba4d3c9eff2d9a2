/*
 * Shows a paged list of books for one genre tag, using a refresh/load-more layout around a
 * RecyclerView. newInstance stores the tag id, name and type id in the fragment arguments.
 * createPresenter reads them back and hands the tag and type ids to the presenter. Pull-to-refresh
 * and load-more forward to the presenter's refresh and loadMore, which answer through
 * onRefreshSuccess and onLoadMoreSuccess. Loading, empty and error states all share one
 * EmptyErrorView, whose action button triggers a refresh. Tapping a book opens the detail screen
 * with its id.
 */
package com.teltavik.comics.page_topStories.genres_topStories;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.BindView;

import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpFragment;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.genres_topStories.mvp_topStories.GenresIndexPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import oret.BookDetailActivity;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import util.ActivityJumper;

import genres.IndexPresenter;
import genres.IndexView;

import discover.adapter.ClassifyDetailAdapter;

import mvp.ViewHelper;

public class GenresIndexFragment extends BaseMvpFragment<IndexPresenter> implements IndexView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Created in initView, so it is null until then; the result callbacks check for that before
     * using it.
     */
    public ClassifyDetailAdapter adapter;

    /**
     * These are filled from the arguments in createPresenter; without arguments the ids stay 0 and
     * tagName stays null.
     */
    public int tagId;
    public int typeId;
    public String tagName;


    @Override
    public int getLayoutId() {
        return R.layout.jalvarel_fragment_genres_index;
    }

    /**
     * The arguments have to be read here rather than in initView, because the presenter is built
     * with the ids.
     */
    @Override
    public IndexPresenter createPresenter() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tagId = arguments.getInt("tag_id");
            tagName = arguments.getString("tag_name");
            typeId = arguments.getInt("type_id");
        }
        return new GenresIndexPresenter(this, tagId,typeId);
    }

    @Override
    public void initView(View contentView) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassifyDetailAdapter();
        recyclerView.setAdapter(adapter);
        // The click position is not used for navigation; only the bean's book id matters.
        adapter.setOnItemClickListener((position, bean) -> openBookDetail(position, bean));
    }
    private void openBookDetail(int position, DiscoverModel.Items.InnerItems bookDetailBean) {
        Bundle bundle = new Bundle();
        // The detail screen gets only the book id, under the key "book_id".
        bundle.putInt("book_id", bookDetailBean.getBookId());
        ActivityJumper.startActivityWithBundle(getContext(), BookDetailActivity.class, bundle);
    }


    /**
     * The keys written here have to match the ones createPresenter reads, or the presenter
     * receives zeros.
     */
    public static GenresIndexFragment newInstance(int tagId, String tagName,int typeId) {
        GenresIndexFragment fragment = new GenresIndexFragment();
        Bundle args = new Bundle();
        args.putInt("tag_id", tagId);
        args.putString("tag_name", tagName);
        args.putInt("type_id", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showEmptyErrorView(String text, String reason) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showState(text, reason);
            // Setting the listener on every call replaces the previous one, so repeated errors do
            // not stack up retry handlers.
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * A retry shows the loading state and then asks the presenter to reload from the first page.
     */
    private void onRetryClick(View view) {
        showLoadingDialog();
        mPresenter.refresh();
    }

    /**
     * The loading state is not a separate dialog: it reuses the EmptyErrorView with empty text and
     * reason "2".
     */
    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showState("", "2");
        }
    }

    @Override
    public void hideLoadingDialog() {
    ViewHelper.hideLoadingDialog(this);

    }

    @Override
    public void showMessage(int messageResId) {
        ViewHelper.showMessage(this, messageResId);

    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);

    }


    @Override
    public void showMessage(String message, int duration) {
        ViewHelper.showMessage(this, message, duration);
    }

    @Override
    public void showLoadingDialog(int flags) {
      ViewHelper.showLoadingDialog(this,flags);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    /**
     * A null list is treated as a failure and shows the error view with empty text. A non-null
     * empty list is first given to the adapter, then replaced on screen by a "no books" message.
     * The null checks cover results that arrive before initView or after the views are unbound; in
     * that case nothing, not even finishRefresh, is called.
     */
    @Override
    public void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> list, boolean isEmpty) {
        if (mRefreshLayout != null && adapter != null) {
            if (list != null) {
                hideEmptyErrorView();
                adapter.setItems(list, isEmpty);
                if (list.size() <= 0) {
                    showEmptyErrorView("Oops, no books available under this genre right now", "1");
                }
            } else {
                showEmptyErrorView("", "1");
            }
            mRefreshLayout.finishRefresh();
            if (!isEmpty) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * A null page leaves the adapter's items untouched, but the load-more indicator is still
     * finished below.
     */
    @Override
    public void onLoadMoreSuccess(List<DiscoverModel.Items.InnerItems> list, boolean noMoreData) {

        if (mRefreshLayout != null && adapter != null) {
            if (list != null) {
                adapter.appendItems(list, noMoreData);
            }
            if (noMoreData) {
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
