/*
 * Reading history screen: a paged list with pull-to-refresh and load-more, a swipe-out delete
 * button on each row, and a title-bar menu that clears all history. Both delete paths go through
 * one confirmation dialog that calls the presenter's clearHistory or deleteHistory. Presenter
 * callbacks update the adapter, an end-of-list footer and the embedded EmptyErrorView, which is
 * reused for the loading, empty and error states. The first page is reloaded on every resume, on a
 * pull, on retry and when an UploadRecordEvent arrives. Tapping a row opens the reader at the
 * stored progress.
 */
package mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.CustomDialog;
import app.dialog.EmptyErrorView;
import app.dialog.StateLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.ui.adapter.ReadHistoryAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.ReadHistoryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import app.main.MainActivity;

import org.greenrobot.eventbus.ThreadMode;

import oret.ReadBookActivity;

import font.FontHelper;

import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import org.greenrobot.eventbus.Subscribe;

import util.ColorUtils;

import contract.ReadHistoryView;

import mvp.ViewHelper;

import app.model.EventMessage;

import event.UploadRecordEvent;

import util.ToastHelper;

/**
 * 阅读历史界面
 */
@SuppressLint("NonConstantResourceId")
public class ReadHistoryActivity extends BaseMvpActivity<ReadHistoryPresenter> implements ReadHistoryView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned by ReadHistoryActivity_ViewBinding during ButterKnife.bind in onCreate and cleared
     * by its unbind.
     */
    @BindView(R.id.title_view)
    StateLayout           mTitleView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout    mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView     mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView        emptyErrorView;
    public ReadHistoryAdapter historyAdapter;
    /**
     * Holds the most recently built delete dialog; every showDeleteDialog call replaces it.
     */
    public CustomDialog       dialog;
    /**
     * Inflated once in initData2 and added to the list only when the last page is showing. Each
     * reload removes it first, so it appears at most once.
     */
    public View                                             footerView;

    /**
     * 显示删除对话框
     *
     * @param isAllDel 是否删除全部
     * @param id       要删除的id
     */
    public final void showDeleteDialog(boolean isAllDel, int id) {
        // A single dialog layout serves both modes: isAllDel chooses the title, and the confirm
        // lambda captures isAllDel and id so onDeleteConfirm knows which presenter call to make.
        String title = isAllDel ? getString(R.string.jalvarel_delete_all_stories_title) : getString(R.string.jalvarel_delete_this_stories_title);
        dialog = new CustomDialog.CustomDialogBuilder(this, R.style.translate_no_tittle_dialog)
                .setLayoutResId(R.layout.jalvarel_dialog_library_remove)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_left, getString(R.string.jalvarel_app_cancel))
                .setText(R.id.tv_understand, getString(R.string.jalvarel_delete))
                .setOnClickListener(R.id.tv_left, ReadHistoryActivity::onCancelClick)
                .setOnClickListener(R.id.tv_understand, (view, otherView) -> onDeleteConfirm(isAllDel, id, view, otherView))
                .setWidth(305)
                .create();
        ToastHelper.showDialogSafely(dialog);
    }

    /**
     * If the adapter has no items, a toast is shown instead of the dialog. Otherwise a clear-all
     * dialog opens with id 0, which onDeleteConfirm ignores when isAllDel is true.
     */
    private void onTitleMenuClick() {
        if (historyAdapter.getItemCount() == 0) {
            ToastHelper.showToastRes(R.string.jalvarel_txt_no_history_content);
        } else {
            showDeleteDialog(true, 0);
        }
    }

    /**
     * The menu is closed first in every case. A delete is offered only for direction -1, the
     * right-hand menu, which is the only menu createSwipeMenu fills. The history record's own id
     * is sent, not the row position.
     */
    private void onItemMenuClick(SwipeMenuBridge bridge, int pos) {
        bridge.closeMenu(); // Close menu.
        if (historyAdapter != null) {
            boolean rightMenu = -1 == bridge.getDirection();
            if (rightMenu) {
                ReadHistoryBean library = historyAdapter.getItem(pos);
                if (library != null) {
                    showDeleteDialog(false, library.getId());
                }
            }
        }
    }

    /**
     * Adds a single delete item to the right-hand menu, 83 dp wide after conversion to pixels.
     * leftMenu is left empty, so no left swipe menu is shown.
     */
    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        int width = ConvertUtils.dp2px(83.0F);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.jalvarel_bg_history_delete)
                .setText(R.string.jalvarel_delete)
                .setTextColor(ColorUtils.getColor(this, R.color.jalvarel_color_btn_text))
                .setTextSize(18)
                .setTextTypeface(FontHelper.getFont(Utils.getApp(), R.font.akrobat_bold))
                .setWidth(width)
                .setHeight(-1);
        rightMenu.addMenuItem(deleteItem);
    }

    /**
     * The dialog's two view arguments are not used. Results come back through
     * onClearReadHistorySuccess or onDelReadHistorySuccess.
     */
    private void onDeleteConfirm(boolean isAllDel, int id, View view, View otherView) {
        if (isAllDel) {
            mPresenter.clearHistory();
        } else {
            mPresenter.deleteHistory(id);
        }
    }

    /**
     * Opens the reader at the saved progress of the tapped record's book.
     */
    private void onHistoryItemClick(int position, ReadHistoryBean item) {
        ReadBookActivity.start(this, item.getBookId(), item.getProgress());
    }

    public static void onCancelClick(View view, View otherView) {
    }

    /**
     * Empty-state action button, bound in showEmptyHisToryView; it starts MainActivity with the
     * argument 1.
     */
    private void onReadNowClick(View view) {
        MainActivity.start(this, 1);
    }

    private void onRetryClick(View view) {
        showLoadingDialog();
        mPresenter.refresh();
    }

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_read_history);
    }

    @Override
    public void initData2() {
        super.initData2();
        mTitleView.setOnMenuClickListener(() -> onTitleMenuClick());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows get swipe menus from createSwipeMenu, and taps on menu items go to onItemMenuClick.
        mRecyclerView.setSwipeMenuCreator(this::createSwipeMenu);
        mRecyclerView.setOnItemMenuClickListener(this::onItemMenuClick);
        historyAdapter = new ReadHistoryAdapter();
        mRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setListener(this::onHistoryItemClick);
        // The list is passed as parent only for layout params; attachToRoot is false, so the
        // footer is attached later by addFooterView.
        footerView = getLayoutInflater().inflate(R.layout.jalvarel_layout_common_recycler_end, mRecyclerView, false);
    }

    /**
     * Clears every row and the footer, then shows the empty state with its Read Now button.
     */
    @Override
    public void onClearReadHistorySuccess() {
        mRecyclerView.removeFooterView(footerView);
        historyAdapter.clear();
        showEmptyHisToryView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Removes the row by record id. When that was the last row, the footer goes away and the empty
     * state appears; for example, deleting the only remaining record leaves 0 items and shows the
     * Read Now view.
     */
    @Override
    public void onDelReadHistorySuccess(int id) {
        historyAdapter.remove(id);
        if (historyAdapter.getItemCount() == 0) {
            mRecyclerView.removeFooterView(footerView);
            showEmptyHisToryView();
        }
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    /**
     * The footer is removed before anything is added so that repeated pages can't stack it, and it
     * is added again at the end only when hasMore is false. Null data leaves the footer off but
     * still ends the load-more animation.
     */
    @Override
    public void onLoadMoreSuccess(List<ReadHistoryBean> data, boolean hasMore) {
        if (mRefreshLayout != null && historyAdapter != null) {
            mRecyclerView.removeFooterView(footerView);//先移除再添加
            if (data != null) {
                historyAdapter.addItems(data);
                if (!hasMore) {
                    mRecyclerView.addFooterView(footerView);
                }
            }
            if (hasMore) {
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    /**
     * Mirrors onLoadMoreSuccess but replaces the items. An empty or null first page shows the
     * empty-history view rather than a blank list.
     */
    @Override
    public void onRefreshSuccess(List<ReadHistoryBean> data, boolean hasMore) {
        if (mRefreshLayout != null && historyAdapter != null) {
            mRecyclerView.removeFooterView(footerView);//先移除再添加
            if (data != null && data.size() > 0) {
                hideEmptyErrorView();
                historyAdapter.setItems(data);
                if (!hasMore) {
                    mRecyclerView.addFooterView(footerView);
                }
            } else {
                showEmptyHisToryView();
            }
            mRefreshLayout.finishRefresh();
            if (!hasMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Reloads on every return to the foreground so that the list reflects reads made on other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog();
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadRecord(EventMessage blogBean) {
    }

    /**
     * Because the subscription is sticky, EventBus also delivers the last posted UploadRecordEvent
     * when this activity registers, and this handler never removes the sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUploadRecord(UploadRecordEvent uploadRecordEvent) {
        mPresenter.refresh();
    }

    @Override
    public ReadHistoryPresenter createPresenter() {
        return new ReadHistoryPresenter(this);
    }

    /**
     * Sets the Read Now action text and rebinds the action button to onReadNowClick. This replaces
     * the retry listener that showEmptyErrorView may have set on the same button.
     */
    public void showEmptyHisToryView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource("jalvarel_ic_history_empty");
        emptyErrorView.setActionText(R.string.jalvarel_read_now);
        emptyErrorView.show(getString(R.string.jalvarel_txt_no_history_content), "0");
        emptyErrorView.getBtnAction().setOnClickListener(this::onReadNowClick);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ViewHelper.getErrorView(this);
    }

    /**
     * Loading appears inside the embedded view, passing a different second key from the one
     * AutoUnlockListActivity uses.
     */
    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.show("", "2");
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

    /**
     * Rebinds the shared action button to retry. Whichever of this method and showEmptyHisToryView
     * ran last decides what the button does.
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
}
