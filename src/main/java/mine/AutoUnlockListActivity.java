/*
 * Shows the user's auto-unlock settings as a paged list with pull-to-refresh and load-more, with
 * the presenter from createPresenter doing the loading. The presenter is asked for the first page
 * on every onResume, on a pull and on a retry, and for further pages on the load-more gesture. It
 * answers through onRefreshSuccess or onLoadMoreSuccess, which fill the adapter and end the
 * refresh or load-more animation. One embedded EmptyErrorView is reused for the loading, empty and
 * error states, and each show call replaces the state shown before it. Flipping a row's switch
 * sends that row's book id to the presenter's switchAutoUnlock.
 */
package mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import adapter.AutoUnlockListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AutoUnlockConfigBean;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.AutoUnlockListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import contract.AutoUnlockListPresenterBase;
import contract.AutoUnlockListView;

import mvp.ViewHelper;

import util.ActivityJumper;

/**
 * 自动解锁列表页
 */
@SuppressLint("NonConstantResourceId")
public class AutoUnlockListActivity extends BaseMvpActivity<AutoUnlockListPresenterBase> implements AutoUnlockListView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by AutoUnlockListActivity_ViewBinding when ButterKnife.bind runs in onCreate and set
     * back to null by unbind, which is why the presenter callbacks null-check these fields.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView       mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView     emptyErrorView;
    /**
     * Created in initData2 and null before it runs; the success callbacks check for that.
     */
    public AutoUnlockListAdapter adapter;

    /**
     * Attached to the error view's action button in showEmptyErrorView: it puts the view back into
     * its loading state and asks again for the first page, whose result arrives in
     * onRefreshSuccess.
     */
    private void onRetryClick(View view) {
        showLoadingDialog();
        mPresenter.refreshList();
    }

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_auto_unlock_list);
    }

    @Override
    public void initData2() {
        super.initData2();
        // The activity itself receives both gestures and forwards them to refreshList and
        // loadMoreList.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        adapter = new AutoUnlockListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AutoUnlockListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AutoUnlockConfigBean bean) {

            }

            @Override
            public void onSwitchChanged(int position, AutoUnlockConfigBean bean, boolean isChecked) {
                // Sends the row position and book id to the presenter; the presenter reports
                // completion through onSwitchAutoUnlockSuccess with the same position.
                mPresenter.switchAutoUnlock(position, bean.getBookId(), 0);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the @BindView fields are null until this line
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public AutoUnlockListPresenterBase createPresenter() {
        return new AutoUnlockListPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreList();
    }

    /**
     * Returns early if the views are unbound or the adapter is not built yet. Null data appends
     * nothing but still ends the load-more animation. When hasMore is false, the layout is marked
     * as having no more data, which stops further load-more gestures.
     */
    @Override
    public void onLoadMoreSuccess(List<AutoUnlockConfigBean> data, boolean hasMore) {
        if (mRefreshLayout == null || adapter == null) {
            return;
        }
        if (data != null) {
            adapter.addData(data, hasMore);
        }
        if (hasMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshList();
    }

    /**
     * A non-empty list replaces the adapter contents and hides the overlay; null or empty data
     * shows the empty state instead. For example, 3 items with hasMore false show 3 rows, end the
     * refresh and mark no more data. With hasMore true, the load-more animation is left as it was.
     */
    @Override
    public void onRefreshSuccess(List<AutoUnlockConfigBean> data, boolean hasMore) {
        if (mRefreshLayout != null && adapter != null) {
            if (data != null && data.size() > 0) {
                hideEmptyErrorView();
                adapter.setData(data, hasMore);
            } else {
                showEmptyView();
            }
            mRefreshLayout.finishRefresh();
            if (!hasMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Builds the empty state from the no-novels text and the history-empty drawable name. The
     * second argument is the same string key the other states pass to show.
     */
    public void showEmptyView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource("jalvarel_ic_history_empty");
        emptyErrorView.show(getString(R.string.jalvarel_no_auto_unlock_novels), "0");
    }

    /**
     * Starts the screen with a null bundle, so it reads no extras.
     */
    public static void start(Context context) {
        ActivityJumper.startActivityWithBundle(context, AutoUnlockListActivity.class, null);
    }

    /**
     * Each return to the foreground shows the loading state and reloads the first page. The
     * presenter null check covers a resume before createPresenter has supplied one.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog();
        if (mPresenter != null) {
            mPresenter.refreshList();
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ViewHelper.getErrorView(this);
    }

    /**
     * Loading is shown inside the embedded error view rather than as a dialog. It clears when
     * onRefreshSuccess calls hideEmptyErrorView or when another show call replaces it.
     */
    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.show("", "3");
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void onSwitchAutoUnlockSuccess(int pos) {
    }

    /**
     * Shows the text and drawable name chosen by the presenter (both plain strings, despite the
     * parameter names) and points the action button at onRetryClick.
     */
    @Override
    public void showEmptyErrorView(String txtResId, String drawableResId) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.show(txtResId, drawableResId);
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    /**
     * These overloads and the showMessage methods below forward to the shared ViewHelper instead
     * of the embedded view.
     */
    @Override
    public void showLoadingDialog(int msgId) {
        ViewHelper.showLoadingDialog(this, msgId);
    }

    @Override
    public void showMessage(int msgId) {
        ViewHelper.showMessage(this, msgId);
    }

    @Override
    public void showMessage(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void showMessage(String msg, int duration) {
        ViewHelper.showMessage(this, msg, duration);
    }
}
