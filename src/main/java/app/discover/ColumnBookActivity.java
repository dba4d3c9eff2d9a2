/*
 * Shows a paged list of books for one home-page column, with pull-to-refresh and load-more, and
 * opens a book's detail screen when a row is tapped. createPresenter reads the title, a scan flag
 * and two codes from the intent extras, and builds a DiscoverListPresenter from the codes.
 * initData2 sets up the list, shows the loading state and starts the first refresh. Pulling and
 * the retry button call refresh, and reaching the end calls loadMore. The presenter answers
 * through onRefreshSuccess and onLoadMoreSuccess, which fill the adapter and settle the refresh
 * layout. One EmptyErrorView is used both as the loading indicator and as the empty/error panel.
 */
package app.discover;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;
import app.dialog.StateLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.BindView;

import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories.DiscoverListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import discover.adapter.ColumnBookAdapter;

import java.util.List;

import oret.BookDetailActivity;

import listener.ListDataView;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import contract.ListPresenter;
import contract.ListView;

import mvp.ViewHelper;

import util.ActivityJumper;

public class ColumnBookActivity extends BaseMvpActivity<ListPresenter> implements ListView, OnRefreshLoadMoreListener, ListDataView {
    @BindView(R.id.title_view)
    StateLayout mTitleView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView rvList;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Created in initData2. The result callbacks check it for null before use.
     */
    public ColumnBookAdapter adapter;

    /**
     * Read from the extras in createPresenter and shown in the title bar in initData2.
     */
    public String title;
    /**
     * Passed to ColumnBookAdapter. It reads as false when "is_show_scan" is absent.
     */
    public boolean showScan;


    @Override
    public DiscoverListPresenter createPresenter() {
        // Extras must be present, because the bundle is read here without a check.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        showScan = bundle.getBoolean("is_show_scan");
        // A missing code reads as 0, and the presenter is still built with it.
        int homePageCode = bundle.getInt("home_page_code");
        int columnPlaceCode = bundle.getInt("column_place_code");
        return new DiscoverListPresenter(this,homePageCode,columnPlaceCode);
    }

    @Override
    public EmptyErrorView getErrorView() {
        // Unlike the bound emptyErrorView field, the view returned here is looked up through
        // ViewHelper.
        return ViewHelper.getErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        // Does nothing when the view is not bound.
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        // Only the loading display is hidden. The panel itself stays visible.
        emptyErrorView.hideLoading();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshContent) {
        // The next page comes back through onLoadMoreSuccess.
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshContent) {
        // The first page comes back through onRefreshSuccess.
        mPresenter.refresh();
    }

    @Override
    public void showEmptyErrorView(String text, String type) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showState(text, type);
        // The retry listener is set again each time an empty or error state is shown.
        emptyErrorView.getBtnAction().setOnClickListener(view -> onRetryClick(view));
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        // Loading reuses the same panel as the empty/error states, with no text and the state
        // value "2".
        emptyErrorView.showState("", "2");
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
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_discover_list);
    }

    @Override
    public void initData2() {
        super.initData2();
        mTitleView.setTitle(title);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // The scan flag from the intent decides how the adapter is built.
        adapter = new ColumnBookAdapter(showScan);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener((position, item) -> openBookDetail(position, item));

        // The loading panel shows until onRefreshSuccess hides it or replaces it with the empty
        // state.
        showLoadingDialog();
        mPresenter.refresh();
    }

    private void openBookDetail(int position, DiscoverModel.Items.InnerItems item) {
        Bundle bundle = new Bundle();
        // The detail screen gets only the book id, under "book_id".
        bundle.putInt("book_id", (int) item.getBookId());
        // The detail screen is started from the application context rather than from this
        // activity.
        ActivityJumper.startActivityWithBundle(getApplicationContext(), BookDetailActivity.class, bundle);
    }

    /**
     * Ends the pull-to-refresh state without touching the list. It does nothing once the layout is
     * unbound.
     */
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> books, boolean hasMore) {
        // Results that arrive while the layout or the adapter are null are dropped.
        if (mRefreshLayout == null || adapter == null) {
            return;
        }
        // A null or empty first page shows the empty state and keeps the adapter's previous items.
        if (books != null && books.size() > 0) {
            hideEmptyErrorView();
            adapter.setItems(books, hasMore);
        } else {
            showEmptyErrorView("", "1"); //no内容
        }
        // The refresh always ends. When hasMore is false, load-more is closed as well, so a single
        // short page leaves no further loadMore calls.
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

        // When hasMore is true, load-more is reopened for the next page. When it is false, it
        // stays closed until the next refresh.
        if (hasMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRetryClick(final View view) {
        // Loading is shown before refresh, so the empty or error panel switches to progress while
        // the first page reloads.
        showLoadingDialog();
        mPresenter.refresh();
    }
}
