/*
 * Lists the books of one genre in a RecyclerView with pull-to-refresh and load-more, and opens a
 * book's detail screen when a row is tapped. newInstance stores the tag and type ids as arguments.
 * createPresenter reads them back into ClassifyDetailPresenter, which is driven by resetAndLoad
 * and loadMore. The presenter reports back through onRefreshSuccess, which replaces the list or
 * shows the empty state, and onLoadMoreSuccess, which appends. Both methods also end the refresh
 * layout's pending state and mark when there is no more data. One EmptyErrorView is used both as
 * the loading indicator and as the empty/error panel.
 */
package app.discover;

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
import com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories.ClassifyDetailPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import oret.BookDetailActivity;

import listener.ListDataView;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import util.ActivityJumper;

import discover.adapter.ClassifyDetailAdapter;

import contract.ClassifyDetailView;
import contract.ClassifyPresenter;

import mvp.ViewHelper;

public class ClassifyDetailFragment extends BaseMvpFragment<ClassifyPresenter> implements ClassifyDetailView, OnRefreshLoadMoreListener, ListDataView {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Created in initView. The result callbacks check it for null before use.
     */
    public ClassifyDetailAdapter adapter;
    /**
     * Read from the arguments in createPresenter. It stays 0 when the fragment has no arguments.
     */
    public int typeId;
    public int tagId;

    /**
     * The ids are kept in the argument bundle, which Android restores when it recreates the
     * fragment, so createPresenter can read them back.
     */
    public static ClassifyDetailFragment newInstance(int tagId,int typeId) {
        
        Bundle args = new Bundle();
        args.putInt("tag_id", tagId);
        args.putInt("type_id", typeId);
        ClassifyDetailFragment fragment = new ClassifyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jalvarel_fragment_classify_detail;
    }

    @Override
    public ClassifyPresenter createPresenter() {
        Bundle bundle = getArguments();
        // Without arguments both ids stay 0, and the presenter is still built with those zeros.
        if (bundle != null) {
            tagId = bundle.getInt("tag_id");
            typeId = bundle.getInt("type_id");
        }
        return new ClassifyDetailPresenter(this,tagId,typeId);
    }

    @Override
    public void initView(View rootView) {
        // This fragment is both listeners, so a pull calls onRefresh and reaching the end of the
        // list calls onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);

        mRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassifyDetailAdapter();
        recyclerView.setAdapter(adapter);
        // A tap passes the row's position and book to openBookDetail.
        adapter.setOnItemClickListener((position,data) -> openBookDetail(position,data));

    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshContent) {
        // Asks the presenter for the next page. The result arrives in onLoadMoreSuccess.
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshContent) {
        // Starts over from the first page. The result arrives in onRefreshSuccess.
        mPresenter.resetAndLoad();
    }

    @Override
    public void showEmptyErrorView(String text, String type) {
        // The null check skips this call when the view is not bound.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showState(text, type);
            // The retry listener is set again each time this state is shown. Retry shows the
            // loading state and reloads from the first page.
            emptyErrorView.getBtnAction().setOnClickListener(view -> onRetryClick(view));
        }
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            // Loading reuses the same panel as the empty/error states, with no text and the state
            // value "2".
            emptyErrorView.showState("", "2");
        }
    }

    @Override
    public void showLoadingDialog(int resId) {
        ViewHelper.showLoadingDialog(this,resId);
    }

    @Override
    public void showMessage(int resId) {
        ViewHelper.showMessage(this,resId);
    }

    @Override
    public void showMessage(String text) {
        ViewHelper.showMessage(this,text);
    }

    @Override
    public void showMessage(String text, int type) {
        ViewHelper.showMessage(this,text,type);
    }

    @Override
    public void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> books, boolean hasMore) {
        // Results that arrive while the views or the adapter are null are dropped.
        if (mRefreshLayout == null || adapter == null) {
            return;
        }
        // A null or empty first page shows the empty state and does not clear the items the
        // adapter already holds.
        if (books != null && books.size() > 0) {
            hideEmptyErrorView();
            adapter.setItems(books, hasMore);
        } else {
            showEmptyErrorView("", "1"); //no内容
        }
        // The refresh always ends here. When hasMore is false, load-more is also closed, so a
        // first page of 3 books with hasMore false shows 3 rows and stops further loadMore calls.
        mRefreshLayout.finishRefresh();
        if (!hasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<DiscoverModel.Items.InnerItems> books, boolean hasMore) {
        if (mRefreshLayout == null || adapter == null) {
            return;
        }
        // A null page appends nothing but still settles the load-more state below.
        if (books != null) {
            adapter.appendItems(books, hasMore);
        }

        // When hasMore is true, load-more stays open for the next page. When it is false,
        // load-more is closed for good until the next refresh.
        if (hasMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void openBookDetail(int position, DiscoverModel.Items.InnerItems bookBox) {
        Bundle bundle = new Bundle();
        // The detail screen gets only the book id, under "book_id".
        bundle.putInt("book_id", bookBox.getBookId());
        ActivityJumper.startActivityWithBundle(getContext(), BookDetailActivity.class, bundle);
    }

    private void onRetryClick(final View view) {
        // The panel is switched to loading before the reload, so the user sees progress instead of
        // the old error.
        showLoadingDialog();
        mPresenter.resetAndLoad();
    }
}
