/*
 * Shows the purchase history as a paged list with pull-to-refresh and load-more. Refresh and
 * load-more gestures call the presenter's refresh and loadMore. The presenter answers through
 * onRefreshSuccess and onLoadMoreSuccess, which fill the adapter and end the matching animation,
 * marking the end of data when hasMore is false. An empty first page shows the empty-history view,
 * and the error view's retry button runs refresh again.
 */
package mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PurchaseHistoryAdapter;

import mvp.ViewHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.PurchaseHistoryBean;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.PurchaseHistoryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.PurchaseContract;
import contract.PurchaseView;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.dialog.EmptyErrorView;

/**
 * 消费记录
 **/
@SuppressLint("NonConstantResourceId")
public class PurchaseHistoryActivity extends BaseMvpActivity<PurchaseContract> implements PurchaseView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Created in initData2; the success callbacks return early while it is null.
     */
    public PurchaseHistoryAdapter historyAdapter;

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_purchase_history);
    }

    @Override
    public PurchaseContract createPresenter() {
        return new PurchaseHistoryPresenter(this);
    }

    /**
     * Shows the loading state and reloads the first page.
     */
    private void onEmptyRetryClick(View view) {
        showLoadingDialog();
        mPresenter.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through PurchaseHistoryActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMoreSuccess(List<PurchaseHistoryBean> ti, boolean hasMore) {
        // Returns early when views are unbound or the adapter is not yet created.
        if (null == mRefreshLayout || null == historyAdapter) return;
        // A null page appends nothing but still ends the load-more animation.
        if (ti != null) historyAdapter.appendData(ti, hasMore);
        if (hasMore) mRefreshLayout.finishLoadMore();
        else mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefreshSuccess(List<PurchaseHistoryBean> t, boolean hasMore) {
        if (null == mRefreshLayout || null == historyAdapter) return;
        // A null or empty first page shows the empty view and leaves the adapter's data as it was.
        // For example, size 0 with hasMore false shows the empty view, ends the refresh and marks
        // no more data.
        if (t != null && t.size() > 0) {
            hideEmptyErrorView();
            historyAdapter.setData(t, hasMore);
        } else showEmptyHisToryView();
        mRefreshLayout.finishRefresh();
        // With hasMore true the footer is left as it was.
        if (!hasMore) mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * 错误界面
     */
    @Override
    public void showEmptyErrorView(String content, String icon) {
        // Null-checked for use after unbind; the retry listener is set again on every call.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setContent(content, icon);
            emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyRetryClick);
        }
    }

    /**
     * 空数据界面
     */
    public void showEmptyHisToryView() {
        // Uses the history-empty image, the no-records text and icon "0".
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource("jalvarel_ic_history_empty");
        emptyErrorView.setContent(getString(R.string.jalvarel_no_purchase_records), "0");
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        // Loading reuses emptyErrorView with empty text and icon "2".
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setContent("", "2");
        }
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int resId) {
        ViewHelper.showLoadingDialog(this, resId);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(int resId) {
        ViewHelper.showMessage(this, resId);
    }

    @Override
    public void showMessage(String message, int messageType) {
        ViewHelper.showMessage(this, message, messageType);
    }

    @Override
    public void initData2() {
        super.initData2();
        // This activity handles both gestures and forwards them to the presenter.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        historyAdapter = new PurchaseHistoryAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(historyAdapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }
}
