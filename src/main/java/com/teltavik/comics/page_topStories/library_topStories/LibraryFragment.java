/*
 * Shows the user's library shelf as a refreshable list. From it the user can open a book, search,
 * view reading history, open the welfare web page, and enter an edit mode to select and remove
 * books. It is the view for LibraryPresenter: it asks the presenter to refresh or remove items,
 * and the presenter answers through onLibraryLoaded, onRemoveFinished, onDailySignTaskLoaded and
 * the empty/error hooks. Edit mode is spread across the adapter's edit flag, the AppFlags library
 * flag, the visibility of the top, edit and remove bars, and the refresh switch. initView must run
 * before any click or presenter callback, because it creates the adapter and the history dialog.
 */
package com.teltavik.comics.page_topStories.library_topStories;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DailyItemInfoBinding;
import app.dialog.CustomDialog;
import app.dialog.EmptyErrorView;
import app.dialog.LibraryEditDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import search.SearchActivity;

import analytics.EventTracker;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpFragment;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.DailySignItem;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.DailySignTaskInfo;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryData;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryItem;
import com.teltavik.comics.page_topStories.library_topStories.mvp_topStories.LibraryPresenter;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import widget.NestedRecyclerView;

import oret.ReadBookActivity;

import org.greenrobot.eventbus.ThreadMode;

import mine.ReadHistoryActivity;

import jalvarel.library.LibraryShelfAdapter;

import util.AppFlags;
import util.AppPrefs;
import util.ActivityJumper;
import util.ToastHelper;

import mvp.ViewHelper;

import config.ApiConfig;

import account.AccountStore;
import account.UserSession;

import org.greenrobot.eventbus.Subscribe;

import contract.LibraryView;

import image.ImageLoader;

import event.BackPressEvent;

import app.model.EventMessage;

/**
 * Also implements AccountStore, which getUserToken serves by handing this fragment to UserSession.
 */
public class LibraryFragment extends BaseMvpFragment<LibraryPresenter>
  implements LibraryView, AccountStore {
  @BindView(R.id.ll_content)
  View llContent;
  @BindView(R.id.cl_shelf_top)
  ConstraintLayout clShelfTop;
  @BindView(R.id.cl_shelf_edit)
  ConstraintLayout clShelfEdit;
  @BindView(R.id.iv_lib_search)
  ImageView ivLibSearch;
  @BindView(R.id.iv_lib_history)
  ImageView ivLibHistory;
  @BindView(R.id.iv_banner)
  ImageView ivBanner;
  @BindView(R.id.iv_banner_close)
  ImageView ivBannerClose;
  @BindView(R.id.svgaImage)
  SVGAImageView mSvgaImage;
  @BindView(R.id.iv_welfare)
  ImageView mIvWelfare;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.tv_remove)
  TextView tvRemove;
  @BindView(R.id.ll_remove)
  LinearLayout clRemove;
  @BindView(R.id.tv_select_all)
  TextView tvSelectAll;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_list)
  NestedRecyclerView rvList;
  @BindView(R.id.empty_error_view)
  EmptyErrorView emptyErrorView;

  /**
   * Created in initRecyclerView, so it stays null until initView has run.
   */
  public LibraryShelfAdapter adapter;
  public CustomDialog removeDialog;
  /**
   * Created once in initRecyclerView and dismissed and cleared in onDestroy; onHistoryClick reuses
   * this one instance each time.
   */
  public LibraryEditDialog choiceDialog;

  @OnClick(R.id.iv_lib_search)
  public void onSearchClick(View view) {
    EventTracker.reportEvent("library_click", "search");
    ActivityJumper.startActivityClass(getContext(), SearchActivity.class);
  }
  @OnClick(R.id.iv_lib_history)
  public void onHistoryClick(View view) {
    // The listener is replaced on every click, so each showing of the dialog routes History and
    // Edit to this fragment's current handlers.
    choiceDialog.setXOffset(10).setYOffset(42)
      .setListener(new LibraryEditDialog.OnLibraryEditListener() {
        @Override
        public void onHistory() {
          EventTracker.reportEvent("library_click", "history_click");
          ActivityJumper.startActivityWithBundle(getContext(), ReadHistoryActivity.class, null);
        }

        @Override
        public void onEdit() {
          enterEditMode();
        }
      }).show();
  }

  /**
   * Leaves edit mode: shows the top bar, hides the edit and remove bars, disables Remove and
   * clears the adapter's selection. It returns true whether or not the adapter exists.
   * onCancelClick and onFragmentPause repeat these same steps, so a change here belongs there too.
   */
  public boolean onBackPressed() {
    if (adapter != null) {
      clShelfTop.setVisibility(View.VISIBLE);
      clShelfEdit.setVisibility(View.GONE);
      clRemove.setVisibility(View.GONE);
      tvRemove.setEnabled(false);
      adapter.setEditMode(false);
      // Clearing the selection after turning edit mode off means no selection carries into the
      // next edit session.
      adapter.selectAll(false);
      // enterEditMode turned pull-to-refresh off; it is turned back on only on the exit paths like
      // this one.
      refreshLayout.setEnableRefresh(true);
    }
    return true;
  }

  @OnClick(R.id.tv_cancel)
  public void onCancelClick(View view) {
    if (adapter != null) {
      clShelfTop.setVisibility(View.VISIBLE);
      clShelfEdit.setVisibility(View.GONE);
      clRemove.setVisibility(View.GONE);
      tvRemove.setEnabled(false);
      adapter.setEditMode(false);
      adapter.selectAll(false);
      refreshLayout.setEnableRefresh(true);
    }
  }

  @OnClick(R.id.tv_remove)
  public void onRemoveClick(View view) {
    // With zero selected rows nothing happens, so the confirm dialog never opens for an empty
    // selection.
    if (adapter != null && adapter.getSelectedCount() > 0) {
      showRemoveDialog();
    }
  }

  @OnClick(R.id.tv_select_all)
  public void onSelectAllClick(View view) {
    if (adapter != null) {
      // Toggles: if every row is already selected, the click clears them all and the label goes
      // back to select-all; otherwise it selects all and the label offers deselect-all.
      if (adapter.isAllSelected()) {
        adapter.selectAll(false);
        tvSelectAll.setText(R.string.jalvarel_shelf_select_all);
      } else {
        adapter.selectAll(true);
        tvSelectAll.setText(R.string.jalvarel_shelf_deselect_all);
      }
    }
  }

  @OnClick(R.id.fl_welfare)
  public void onWelfare() {
    // Stops here when showForceLoginIfVisitor returns true, so no web page opens for that case.
    if (ActivityJumper.showForceLoginIfVisitor()) return;
    // The route and its hideNav=1 query follow the '#' of the web base URL.
    String baseUrl = ApiConfig.BASE_WEB_URL + "#/welfarePage?hideNav=1";
    ActivityJumper.openWebPage(getContext(), baseUrl);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismissed before the reference is dropped, so a dialog still showing is closed along with
    // the fragment.
    if (choiceDialog != null) {
      choiceDialog.dismiss();
      choiceDialog = null;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.jalvarel_fragment_book_library;
  }

  @Override public void onFragmentResume() {
    super.onFragmentResume();
    if (mSvgaImage != null) {
      mSvgaImage.setVisibility(View.VISIBLE);
      // The animation starts 500 ms after the view is made visible; the delay is posted on the
      // SVGA view itself.
      mSvgaImage.postDelayed(this::startSvgaAnimation, 500L);
    }
    // The welfare image is hidden on every resume, whether or not the SVGA view exists.
    mIvWelfare.setVisibility(View.GONE);
  }

  private void startSvgaAnimation() {
    mSvgaImage.startAnimation();
  }

  @Override public void onFragmentPause() {
    super.onFragmentPause();
    // Only acts while the adapter is in edit mode: leaving the page drops edit mode and the
    // selection, using the same steps as onBackPressed.
    if (adapter != null && adapter.isEditMode()) {
      clShelfTop.setVisibility(View.VISIBLE);
      clShelfEdit.setVisibility(View.GONE);
      clRemove.setVisibility(View.GONE);
      tvRemove.setEnabled(false);
      adapter.setEditMode(false);
      adapter.selectAll(false);
      refreshLayout.setEnableRefresh(true);
    }
  }

  public void showRemoveDialog() {
    String description = "";
    // Picks the prompt from the counts. With 2 or fewer rows, 1 selected gives the single-book
    // text and anything else the all text. With more rows, e.g. 5: 1 selected gives the single
    // text, 3 gives the selected text, 5 gives the all text.
    if (adapter.getItemSize() <= 2) {
      if (adapter.getSelectedCount() == 1) {
        description = getString(R.string.jalvarel_delete_from_shelf_one);
      } else {
        description = getString(R.string.jalvarel_delete_from_shelf_all);
      }
    } else {
      if (adapter.getSelectedCount() == 1) {
        description = getString(R.string.jalvarel_delete_from_shelf_one);
      } else if (adapter.getSelectedCount() < adapter.getItemSize()) {
        description = getString(R.string.jalvarel_delete_from_shelf_selected);
      } else {
        description = getString(R.string.jalvarel_delete_from_shelf_all);
      }
    }

    // Cancel goes to an empty handler and Delete goes to onRemoveConfirmClick; the width and
    // height are passed to the builder as given.
    removeDialog = new CustomDialog.CustomDialogBuilder(
      getContext(),
      R.style.translate_no_tittle_dialog
    )
      .setLayoutResId(R.layout.jalvarel_dialog_library_remove)
      .setText(R.id.tv_title, description)
      .setText(R.id.tv_left, getString(R.string.jalvarel_app_cancel))
      .setText(R.id.tv_understand, getString(R.string.jalvarel_delete))
      .setOnClickListener(R.id.tv_left, LibraryFragment::onRemoveCancel)
      .setOnClickListener(R.id.tv_understand, this::onRemoveConfirmClick)
      .setWidth(305)
      .setHeight(0)
      .create();
    ToastHelper.showDialogSafely(removeDialog);
  }

  private static void onRemoveCancel(View view, View view1) {
  }

  private void onRemoveConfirmClick(View view, View view1) {
    // Only the ids leave here; the adapter keeps its selection until onRemoveFinished deletes
    // those rows.
    mPresenter.removeLibraryItems(adapter.getSelectedIds());
  }

  @Override
  public void onRemoveFinished() {
    clShelfTop.setVisibility(View.VISIBLE);
    clShelfEdit.setVisibility(View.GONE);
    clRemove.setVisibility(View.GONE);
    tvRemove.setEnabled(false);
    refreshLayout.setEnableRefresh(true);
    // Reads the selection before deleteSelected runs, so the toast matches what was removed: 3
    // selected ids pick the n-books text, 1 picks the single-book text.
    if (adapter.getSelectedIds().size() > 1) {
      ToastHelper.showToastRes(R.string.jalvarel_removed_n_novel_success);
    } else {
      ToastHelper.showToastRes(R.string.jalvarel_removed_1_novel_success);
    }

    if (adapter != null) {
      adapter.deleteSelected();
    }
  }

  @Override
  public void initView(View rootView) {
    ImageLoader.loadImage(ivLibSearch, "jalvarel_ic_library_search");
    ImageLoader.loadImage(ivLibHistory, "jalvarel_ic_library_history");
    ImageLoader.loadImage(ivBannerClose, "jalvarel_ic_mine_banner_close");
    // Order matters: bindAdapterCallbacks sets a listener on the adapter that initRecyclerView
    // creates.
    initRecyclerView();
    bindAdapterCallbacks();
  }

  public final void initRecyclerView() {
    //init SmartRefreshLayout
    int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
    // Top padding equal to the status bar height keeps the content below the status bar.
    llContent.setPadding(0, statusBarHeight, 0, 0);
    refreshLayout.setOnRefreshListener(this::onRefreshRequested);
    //init recyclerView
    adapter = new LibraryShelfAdapter(this);
    rvList.setAdapter(adapter);
    rvList.setNestedScrollingEnabled(true);
    choiceDialog = new LibraryEditDialog(getActivity());
    rvList.setChildRecyclerViewHelper(new NestedRecyclerView.ChildRecyclerViewHelper() {
      @Override public RecyclerView getChildRecyclerView() {
        // Hands NestedRecyclerView the adapter's inner list, or null while the adapter has none.
        if (adapter.getRecyclerView() != null) return adapter.getRecyclerView();
        return null;
      }
    });
  }

  private void onRefreshRequested(RefreshLayout content) {
    mPresenter.refreshData();
  }

  public final void bindAdapterCallbacks() {
    adapter.setListener(new LibraryShelfAdapter.OnShelfItemListener() {
      @Override public void onItemClick(View view, int position, LibraryItem item) {
        EventTracker.reportEvent("library_click", "books");
        // Opens the reader at the book's id and the saved progress carried by the item.
        ReadBookActivity.start(
          getActivity(), item.bookId, item.progress
        );
      }

      @Override public void onSelectedCountChanged(int selectedCount) {
        // Remove is enabled for any count above zero. The label switches to deselect-all only when
        // every row is selected: 5 of 5 does, 4 of 5 does not.
        tvRemove.setEnabled(selectedCount > 0);
        if (selectedCount == adapter.getItemSize()) {
          tvSelectAll.setText(R.string.jalvarel_shelf_deselect_all);
        } else {
          tvSelectAll.setText(R.string.jalvarel_shelf_select_all);
        }
      }

      @Override public void onItemSelected(int position, LibraryItem item) {
        // A selection reported by the adapter enters edit mode through the same checks as the
        // history dialog's Edit option.
        enterEditMode();
      }

    });
  }
  public final void enterEditMode() {
    // Set before the empty check; onMainBackPress reads this flag to decide whether a back press
    // should leave edit mode.
    AppFlags.setLibraryEditMode(true);
    EventTracker.reportEvent("library_click", "edit_click");
    // With no adapter or no rows, only a toast is shown and the bars and refresh switch stay as
    // they are.
    if (adapter == null || adapter.getItemSize() <= 0) {
      ToastHelper.showToastRes(R.string.jalvarel_library_is_empty);
      return;
    }
    clShelfTop.setVisibility(View.GONE);
    clShelfEdit.setVisibility(View.VISIBLE);
    clRemove.setVisibility(View.VISIBLE);
    tvRemove.setEnabled(false);
    adapter.setEditMode(true);
    // Refresh stays off until one of the exit paths turns it back on.
    refreshLayout.setEnableRefresh(false);
  }

  @Override
  public void onLibraryLoaded(LibraryData data) {
    // Ends the refresh spinner first, so it stops whether the list has rows or not.
    refreshLayout.finishRefresh();
    List<LibraryItem> data1 = data.getItems();
    // A null or empty item list shows the empty view with the no-content title and code "0"
    // instead of binding data.
    if (data1 != null && data1.size() > 0) {
      hideEmptyErrorView();
      adapter.bindData(data);
    } else {
      showEmptyErrorView(
        getString(R.string.jalvarel_txt_no_library_content), "0"
      );
    }
  }

  @Override
  public void onDailySignTaskLoaded(DailySignTaskInfo taskInfo) {
    // Visitors get no sign dialog: signing in takes an account.
    if (AppPrefs.getBooleanValue(
      "is_visitor_login", false
    )) {
      return;
    }
    CustomDialog signDialog = new CustomDialog.CustomDialogBuilder(
      getContext(),
      R.style.translate_no_tittle_dialog
    )
      .setLayoutResId(R.layout.jalvarel_dialog_daily_sign)
      .setText(R.id.tv_title, getString(R.string.jalvarel_daily_sign_title, taskInfo.continuousSignIn))
      .setText(R.id.tv_understand, getString(R.string.jalvarel_daily_sign_go))
      .setOnClickListener(R.id.tv_understand, (view, bgView) -> onWelfare())
      .create();
    LinearLayout days = signDialog.findView(R.id.ll_days);
    for (DailySignItem item : taskInfo.items) {
      // Passing true attaches each inflated row to ll_days, so the loop adds one row per sign item
      // in list order.
      DailyItemInfoBinding binding = DataBindingUtil.inflate(
        getLayoutInflater(), R.layout.jalvarel_layout_daily_item_info, days, true
      );
      binding.setItem(item);
      // Applies the item's values now rather than on the next frame, so the rows are filled before
      // the dialog is shown.
      binding.executePendingBindings();
    }
    ToastHelper.showDialogSafely(signDialog);
    // The presenter shows the dialog once a day: it reads this key.
    SPUtils.getInstance().put(
      "daily_check_show_" + AppPrefs.getIntValue("user_id", -1), System.currentTimeMillis()
    );
  }

  @Override
  public void showEmptyErrorView(String emptyTitle, String errorCode) {
    // The view can be null after the binding's unbind clears it, so a late presenter call does
    // nothing.
    if (emptyErrorView != null) {
      emptyErrorView.setVisibility(View.VISIBLE);
      emptyErrorView.setActionText(R.string.jalvarel_txt_net_reload);
      emptyErrorView.setContent(emptyTitle, errorCode);
      // The listener is set again on each call, so each retry reaches onEmptyRetryClick once.
      emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyRetryClick);
    }
  }

  private void onEmptyRetryClick(View view) {
    // Retry shows the loading dialog and reruns the presenter's resume load.
    showLoadingDialog();
    mPresenter.onFragmentResume();
  }

  @Override
  public EmptyErrorView getErrorView() {
    return emptyErrorView;
  }

  @Override
  public String getUserToken() {
    return UserSession.getUserToken(this);
  }

  @Override
  public LibraryPresenter createPresenter() {
    return new LibraryPresenter(this);
  }

  @Override
  public boolean useEventBus() {
    // The two @Subscribe handlers below depend on EventBus delivery, which returning true opts
    // into.
    return true;
  }

  @Override
  public void showMessage(String message) {
    ViewHelper.showMessage(this, message);
  }

  @Override
  public void showMessage(int messageId) {
    ViewHelper.showMessage(this, messageId);
  }

  @Override
  public void showMessage(String message, int messageId) {
    ViewHelper.showMessage(this, message, messageId);
  }

  @Override
  public void showLoadingDialog() {
    ViewHelper.showLoadingDialog(this);
  }

  @Override
  public void showLoadingDialog(int layoutId) {
    ViewHelper.showLoadingDialog(this, layoutId);
  }

  @Override
  public void hideLoadingDialog() {
    ViewHelper.hideLoadingDialog(this);
  }

  @Override
  public void hideEmptyErrorView() {
    ViewHelper.hideEmptyErrorView(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUploadRecord(EventMessage refreshMessage) {
    // Any EventMessage triggers a full refresh, whatever it carries.
    mPresenter.refreshData();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMainBackPress(BackPressEvent backPressEvent) {
    // Like MainActivity's back press: one back after entering edit mode leaves it.
    if (AppFlags.isLibraryEditMode()) {
      // The flag is cleared before onBackPressed, so a further back press passes through.
      AppFlags.setLibraryEditMode(false);
      onBackPressed();
    }
  }

}
