/*
 * A fragment that shows one type of inbox message in a pull-to-refresh, paged list, opens an
 * item's link and marks it read on click, and offers a delete mode with select-all and a
 * confirmation dialog. The presenter is built from the "message_type" argument and answers
 * refresh, load-more and delete requests through the onRefreshSuccess, onLoadMoreSuccess and
 * onDeleteSuccess callbacks, which feed the shared adapter. messageType is read from the arguments
 * only in createPresenter, so the adapter built in initView gets the right type only if
 * createPresenter has already run. Most public methods null-check the adapter and views because
 * they can be called before initView or after the views are unbound.
 */
package mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.DeepLinkHandler;
import app.dialog.CustomDialog;
import app.dialog.EmptyErrorView;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.ui.adapter.MessageAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpFragment;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import contract.MessagePresenterBase;
import contract.MessageView;

import mvp.ViewHelper;

import util.ToastHelper;

@SuppressLint("NonConstantResourceId")
public class InboxFragment extends BaseMvpFragment<MessagePresenterBase> implements MessageView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srlRefresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.llDelete)
    View llDelete;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.tvDelete)
    TextView tvDelete;


    /**
     * Null until initView creates it, which is why getMessageCount, setAllSelected, setDeleteMode
     * and the success callbacks check it first.
     */
    public MessageAdapter adapter;
    /**
     * 消息类型，0 为通知
     */
    public int messageType;


    /**
     * 创建实例
     *
     * @param messageType 消息类型
     */
    public static InboxFragment newInstance(int messageType) {
        // The type travels in the arguments bundle under "message_type", so createPresenter can
        // read it back.
        InboxFragment instance = new InboxFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("message_type", messageType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jalvarel_fragment_message;
    }

    @Override
    public MessagePresenter createPresenter() {
        // Without arguments, messageType keeps its default of 0 and the fragment behaves as the
        // notification list.
        if (getArguments() != null) {
            messageType = getArguments().getInt("message_type");
        }
        return new MessagePresenter(this, messageType);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * 获取消息数量
     */
    public int getMessageCount() {
        // Returns 0 rather than failing when asked before initView has built the adapter.
        return null == adapter ? 0 : adapter.getItemCount();
    }

    @Override
    public void initView(View contentView) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        adapter = new MessageAdapter(messageType);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemActionListener(new MessageAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position, MessageBean message) {
                // The link is opened only when it is non-empty, and the read-state update below
                // runs whether or not a link was opened.
                if (!TextUtils.isEmpty(message.getLink())) {
                    DeepLinkHandler.openDeepLink(getContext(), message.getLink());
                }

                // Only unread messages are marked and passed to the presenter, so clicking an
                // already read message makes no presenter call; the whole list is redrawn
                // afterwards.
                if (!message.isHasRead()) {
                    message.setHasRead(true);
                    mPresenter.insertMessage(message);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemCheck(int position, boolean isCheck, MessageBean message) {
                // The delete button is enabled only while at least one id is selected, and the
                // label switches to "deselect all" once the adapter reports every item selected.
                List<Integer> targets = adapter.getSelectedIds();
                tvDelete.setEnabled(targets.size() != 0);
                if (adapter.isAllSelected()) {
                    tvSelectAll.setText(R.string.jalvarel_app_deselect_all);
                } else {
                    tvSelectAll.setText(R.string.jalvarel_app_select_all);
                }

            }
        });
    }


    /**
     * Sets the read state of all messages in both the presenter and the adapter; each side is
     * checked on its own, so a missing presenter does not stop the adapter update.
     */
    public void setAllSelected(boolean allSelected) {
        if (mPresenter != null) {
            mPresenter.markRead(allSelected);
        }
        if (adapter != null) {
            adapter.setAllHasRead(allSelected);
        }
    }


    /**
     * 设置是否是编辑模式
     */
    public void setDeleteMode(boolean isDeleteMode) {
        if (adapter != null) {
            adapter.setEditMode(isDeleteMode);
        }
        // If the bound views are gone, only the adapter's edit mode changes. Entering delete mode
        // turns off refresh and load-more, resets the label to "select all" and shows the delete
        // bar. Leaving it turns them back on and hides the bar but leaves the label as it was.
        if (mRefreshLayout != null && tvSelectAll != null && llDelete != null) {
            if (isDeleteMode) {
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadMore(false);
                tvSelectAll.setText(R.string.jalvarel_app_select_all);
                llDelete.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.setEnableLoadMore(true);
                llDelete.setVisibility(View.GONE);
            }
        }
    }

    public CustomDialog dialog;

    @OnClick({R.id.tvSelectAll, R.id.tvDelete})
    public void onViewClicked(View view) {
        // Select-all toggles: when everything is selected it clears the selection and disables
        // delete, otherwise it selects all and enables delete.
        switch (view.getId()) {
            case R.id.tvSelectAll:
                if (adapter != null) {
                    if (adapter.isAllSelected()) {
                        adapter.setAllSelected(false);
                        tvSelectAll.setText(R.string.jalvarel_app_select_all);
                        tvDelete.setEnabled(false);
                    } else {
                        adapter.setAllSelected(true);
                        tvSelectAll.setText(R.string.jalvarel_app_deselect_all);
                        tvDelete.setEnabled(true);
                    }
                }
                break;
            case R.id.tvDelete:
                // The dialog wording depends on whether every item is selected.
                showDeleteDialog(adapter.isAllSelected());
                break;
        }
    }

    // 取消按钮无额外操作
    public static void onCancelClick(View i, View inputDialog) {
    }

    /**
     * Only asks the presenter to delete the selected ids; the list itself changes later in
     * onDeleteSuccess.
     */
    private void onDeleteConfirmed(View i, View inputDialog) {
        if (null != mPresenter) {
            mPresenter.deleteMessages(adapter.getSelectedIds());
        }
    }

    public final void showDeleteDialog(boolean isAllSelect) {
        // Type 0 picks the notification strings: for example, type 0 with everything selected uses
        // the "delete all notifications" title, and type 1 with a partial selection uses the
        // single "delete message" title.
        boolean isNotification = (messageType == 0);

        String message;
        if (isNotification) {
            message = isAllSelect ? getString(R.string.jalvarel_delete_notification_all_title) : getString(R.string.jalvarel_delete_notification_title);
        } else {
            message = isAllSelect ? getString(R.string.jalvarel_delete_message_all_title) : getString(R.string.jalvarel_delete_message_title);
        }

        // The dialog is kept in a field; its cancel button does nothing extra and its delete
        // button calls onDeleteConfirmed.
        dialog = new CustomDialog.CustomDialogBuilder(getContext(), R.style.translate_no_tittle_dialog)
                .setLayoutResId(R.layout.jalvarel_dialog_library_remove)
                .setText(R.id.tv_title, message)
                .setText(R.id.tv_left, getString(R.string.jalvarel_app_cancel))
                .setText(R.id.tv_understand, getString(R.string.jalvarel_delete))
                .setOnClickListener(R.id.tv_left, InboxFragment::onCancelClick)
                .setOnClickListener(R.id.tv_understand, this::onDeleteConfirmed)
                .setWidth(305)
                .setHeight(0)
                .create();

        ToastHelper.showDialogSafely(dialog);

    }

    public void showEmptyView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource("jalvarel_ic_history_empty");
        // The empty text follows the message type in the same way as the delete dialog.
        if (messageType == 0) {
            emptyErrorView.setEmptyMessage(getString(R.string.jalvarel_no_notification), "0");
        } else {
            emptyErrorView.setEmptyMessage(getString(R.string.jalvarel_no_message), "0");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more is answered by the presenter's reload, not by refresh.
        mPresenter.reload();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void onRefreshSuccess(List<com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean> data, boolean hasMore) {
        // Results arriving after the views or adapter are gone are ignored. Null or empty data
        // shows the empty view and does not touch the adapter. Without more pages the footer is
        // switched to its no-more-data state.
        if (mRefreshLayout != null && adapter != null) {
            if (null != data && data.size() > 0) {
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

    @Override
    public void onLoadMoreSuccess(List<com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean> data, boolean hasMore) {
        if (mRefreshLayout != null && adapter != null) {
            // Null data leaves the list as it is, but the load-more state is still finished so the
            // footer does not stay in loading.
            if (null != data) {
                adapter.appendData(data, hasMore);

            }
            if (hasMore) {
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 删除消息列表回调
     */
    @Override
    public void onDeleteSuccess(List<Integer> selectedIds) {
        // After the ids are removed, the fragment leaves delete mode and, when hosted by
        // InboxActivity, tells the activity to leave its delete mode too. If nothing is left in
        // the list, a refresh is requested so the next items or the empty view appear.
        if (null != adapter) {
            adapter.removeByIds(selectedIds);
            setDeleteMode(false);
            if (getActivity() != null && getActivity() instanceof InboxActivity) {
                ((InboxActivity) getActivity()).cancelDelMode();
            }
            if (adapter.getItemCount() == 0) {
                mPresenter.refresh();
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // Loading is shown inside the empty/error view with an empty text and status "2".
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setEmptyMessage("", "2");
        }
    }

    @Override
    public void hideLoadingDialog() {
        // The remaining view callbacks are handed to ViewHelper with this fragment as the view.
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showMessage(int resId) {
        ViewHelper.showMessage(this, resId);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message, int loadingStatus) {
        ViewHelper.showMessage(this, message, loadingStatus);
    }

    @Override
    public void showLoadingDialog(int loadingStatus) {
        ViewHelper.showLoadingDialog(this, loadingStatus);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }
}
