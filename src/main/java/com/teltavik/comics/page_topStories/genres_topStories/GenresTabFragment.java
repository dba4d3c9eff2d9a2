/*
 * A genre browsing screen with a vertically scrolling tag list and a ViewPager holding one
 * GenresIndexFragment per tag. The presenter loads the tags and calls showTags, which fills the
 * tag adapter and rebuilds the pager. Tag clicks and selectTab keep the list selection and the
 * pager page in step. currentTagId remembers the chosen tag so that a later showTags can pass it
 * to the adapter. A wish button opens a feedback dialog whose non-empty text goes to the
 * presenter, and onFeedbackSuccess dismisses it. The EmptyErrorView's action button re-requests
 * the tags.
 */
package com.teltavik.comics.page_topStories.genres_topStories;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dialog.EmptyErrorView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpFragment;
import com.teltavik.comics.page_topStories.genres_topStories.bean_topStories.GenresTagBean;
import com.teltavik.comics.page_topStories.genres_topStories.mvp_topStories.GenresTabPresenter;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;

import util.ToastHelper;

import adapters.DiscoverPagerAdapter;

import app.adapter.FragmentAdapter;

import genres.TabPresenter;
import genres.TabView;

import dialog.FeedbackDialog;

import mvp.ViewHelper;

public class GenresTabFragment extends BaseMvpFragment<TabPresenter> implements TabView {
    @BindView(R.id.tab_recycler)
    RecyclerView mTabRecycler;
    @BindView(R.id.vp_container)
    ViewPager mVPContainer;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.ll_content)
    View llContent;


    public DiscoverPagerAdapter tagAdapter;
    public FeedbackDialog reportDialog;
    /**
     * This is the cid of the last chosen tag, and it stays 0 until a tag is clicked or selectTab
     * is called.
     */
    public int currentTagId;


    @Override
    public TabPresenter createPresenter() {
        return new GenresTabPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jalvarel_fragment_genres_tab;
    }

    @Override
    public void initView(View contentView) {
        // Top padding equal to the status bar height keeps the content from sitting under the
        // status bar.
        int statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(getActivity());
        llContent.setPadding(0, statusBarHeight, 0, 0);
        mTabRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        tagAdapter = new DiscoverPagerAdapter();
        mTabRecycler.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener((position, bean) -> onTagClick(position, bean));

    }

    /**
     * The list position can be used directly as the pager index because showTags builds both from
     * the same tag list in the same order.
     */
    private void onTagClick(int position, GenresTagBean bean) {
        currentTagId = bean.getCid();
        tagAdapter.setSelectedPosition(position);
        mVPContainer.setCurrentItem(position);
        // Report event
        EventTracker.reportEvent("genres_click", bean.getName());
    }

    @Override
    public void showEmptyErrorView(String text, String reason) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showState(text, reason);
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
     * A retry shows the loading state and asks the presenter for the tag list again.
     */
    private void onRetryClick(View view) {
        showLoadingDialog();
        mPresenter.requestTabs();
    }

    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);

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

    /**
     * Page i holds the GenresIndexFragment for tag i, built with that tag's cid, name and type.
     */
    @Override
    public void showTags(List<GenresTagBean> tags) {

        if (tagAdapter != null) {
            // The selected position read back below comes from the adapter after it has received
            // currentTagId along with the new tags.
            tagAdapter.setData(currentTagId,tags);
        }
        if (mTabRecycler != null) {
            mTabRecycler.scrollToPosition(tagAdapter.getSelectedPosition());
        }

        // Stopping here when the pager is gone avoids building child fragments for a view that has
        // been unbound.
        if (mVPContainer == null) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tags.size(); ++i) {
            GenresTagBean tag = tags.get(i);
            Fragment fragment = GenresIndexFragment.newInstance(tag.getCid(), tag.getName(), tag.getType());
            fragments.add(fragment);
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        mVPContainer.setAdapter(fragmentAdapter);
        // With the offscreen limit equal to the page count, the pager keeps every tag's page
        // alive, so switching tags does not rebuild them.
        mVPContainer.setOffscreenPageLimit(fragments.size());

        mVPContainer.setCurrentItem(tagAdapter.getSelectedPosition());
    }


    @Override
    public void onFeedbackSuccess() {
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
    }


    @OnClick(R.id.tv_wish)
    public void onReportClick(View view) {
        showReportDialog();
    }
    /**
     * The dialog is created once and then reused, and its submit listener is attached only at
     * creation.
     */
    public void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new FeedbackDialog(getContext());
            reportDialog.setOnSubmitListener(this::onReportSubmit);
        }
        ToastHelper.showDialogSafely(reportDialog);
    }
    /**
     * TextUtils.isEmpty treats null like empty text, so both produce the toast and nothing is
     * sent.
     */
    private void onReportSubmit(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToastRes(R.string.jalvarel_content_can_not_be_empty);
        } else {
            mPresenter.sendFeedback(content);
        }
    }

    /**
     * The id is stored first, so if this is called before the views exist, a later showTags still
     * hands it to the adapter.
     */
    public void selectTab(int tagId) {
        currentTagId=tagId;
        if (tagAdapter != null) {
            tagAdapter.selectByTagId(tagId);
        }
        if (mTabRecycler != null) {
            mTabRecycler.scrollToPosition(tagAdapter.getSelectedPosition());
        }
        if (mVPContainer != null) {
            mVPContainer.setCurrentItem(tagAdapter.getSelectedPosition());
        }
    }
}
