/*
 * Shows one discover page as a pull-to-refresh list: an optional banner header above a list of
 * columns, loaded for the homepage code passed in through the fragment arguments. The code is read
 * when the presenter is created and handed to it. The first time the fragment becomes visible with
 * an empty list, an automatic refresh calls the presenter's load. Its results come back through
 * showBanners, showColumns, updateColumnDetails, onLoadComplete or showNetError. An error view
 * overlays the list for failures and loading, and its retry button repeats the same load; the
 * fragment registers with the default EventBus in initView and unregisters in onDestroy.
 */
package app.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.BannerView;
import app.dialog.EmptyErrorView;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpFragment;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories.BaseDiscoverPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import discover.adapter.DiscoverColumnAdapter;

import java.util.List;

import app.event.DiscoverExposureEvent;

import contract.DiscoverDataPresenter;
import contract.DiscoverIndexView;

import org.greenrobot.eventbus.EventBus;

import mvp.ViewHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class DiscoverIndexFragment extends BaseMvpFragment<DiscoverDataPresenter> implements DiscoverIndexView, OnRefreshListener {
    @BindView(R.id.ll_content)
    FrameLayout llContent;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Homepage code read from the arguments in createPresenter; it stays 0 when no arguments were
     * set, and 200 is the only value that lets onLoadComplete post the exposure event.
     */
    public int homepageCode;
    public DiscoverColumnAdapter columnAdapter;
    public BannerView bannerView;
    /**
     * Latch for onLoadComplete that is never reset, so it holds for the lifetime of this fragment
     * instance.
     */
    public boolean exposureEventPosted = false;

    /**
     * Stores the code under the "homepageCode" key, the same key createPresenter reads back;
     * fragment arguments survive recreation of the fragment, unlike a constructor parameter.
     */
    public static DiscoverIndexFragment newInstance(int homepageCode) {
        DiscoverIndexFragment fragment = new DiscoverIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("homepageCode", homepageCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jalvarel_fragment_discover_index;
    }

    @Override
    public void initView(View view) {
        // Guarded so a repeated initView on the same instance does not register twice, which
        // EventBus rejects with an exception; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is wired; this fragment has no load-more path.
        this.mRefreshLayout.setEnableLoadMore(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.columnAdapter = new DiscoverColumnAdapter();
        // The banner starts hidden and becomes visible only when showBanners receives a non-empty
        // list; as the adapter header it sits at position 0 and shifts every column position by
        // one.
        this.bannerView = new BannerView(requireContext());
        this.bannerView.setVisibility(View.GONE);
        this.columnAdapter.addHeaderView(this.bannerView);
        this.recyclerView.setAdapter(this.columnAdapter);
    }

    @Override
    public DiscoverDataPresenter createPresenter() {
        // The code is read here because the presenter takes it at construction; without arguments
        // the default 0 is passed.
        if (getArguments() != null) {
            this.homepageCode = getArguments().getInt("homepageCode");
        }
        return new BaseDiscoverPresenter(this, this.homepageCode);
    }

    // ==================== Lifecycle ====================

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Lazy first load, only when the adapter holds no items, so a page already filled is not
        // reloaded; autoRefresh shows the refresh animation and ends up calling onRefresh.
        if (this.columnAdapter.getData().size() <= 0) {
            this.mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh, automatic or pulled, reloads the whole page through the presenter; the
        // spinner is stopped later by onLoadComplete or showNetError.
        mPresenter.loadDiscoverData();
    }

    // ==================== MVP View Methods ====================

    @Override
    public void showNetError() {
        // Shows the network error text with state type "1" in the overlay, which also wires the
        // retry button, then stops the spinner; the null check covers calls arriving after the
        // views were unbound.
        showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showBanners(List<DiscoverBannerBean> banners) {
        // Null and empty lists both hide the banner header, so a refresh that returns no banners
        // removes ones shown earlier.
        if (CollectionUtils.isNotEmpty(banners)) {
            this.bannerView.setVisibility(View.VISIBLE);
            this.bannerView.setData(banners);
        } else {
            this.bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadComplete() {
        // Stops the refresh animation first, then posts the one-time exposure event only while the
        // fragment is attached to an activity and its views are still bound.
        this.mRefreshLayout.finishRefresh();
        // Posted only once, for the page with homepage code 200
        if (!this.exposureEventPosted && this.homepageCode == 200 && getActivity() != null && this.llContent != null) {
            EventBus.getDefault().post(new DiscoverExposureEvent());
            this.exposureEventPosted = true;
        }
    }

    @Override
    public void showColumns(List<DiscoverModel.Items> columns) {
        // Any column result clears the error or loading overlay before the adapter is refilled.
        hideEmptyErrorView();
        if (this.columnAdapter != null) {
            this.columnAdapter.setColumns(columns);
        }
    }

    @Override
    public void updateColumnDetails(DiscoverModel.Items details) {
        if (this.columnAdapter == null) {
            return;
        }
        // Matches on both place code and name, and the loop does not stop at the first hit, so
        // every matching column is updated in place; for example a match at data index 2 refreshes
        // adapter position 3.
        for (int i = 0; i < this.columnAdapter.getData().size(); i++) {
            DiscoverModel.Items columnDetails = this.columnAdapter.getItem(i).getColumnDetails();
            if (columnDetails.getPlaceCode().equals(details.getPlaceCode())
                    && columnDetails.getName().equals(details.getName())) {
                columnDetails.setOffset(details.getOffset());
                columnDetails.setBookInfoItems(details.getBookInfoItems());
                columnDetails.setTopicList(details.getTopicList());
                columnDetails.setGenresList(details.getGenresList());
                columnDetails.setBannerBeans(details.getBannerBeans());
                // The banner header takes adapter position 0
                this.columnAdapter.notifyItemChanged(i + 1);
            }
        }
    }

    @Override
    public void showEmptyErrorView(String msg, String type) {
        if (this.emptyErrorView != null) {
            this.emptyErrorView.setVisibility(View.VISIBLE);
            this.emptyErrorView.setState(msg, type);
            this.emptyErrorView.getBtnAction().setOnClickListener(v -> onRetryClick(v));
        }
    }

    @Override
    public void showLoadingDialog() {
        if (this.emptyErrorView != null) {
            this.emptyErrorView.setVisibility(View.VISIBLE);
            // Loading state: an empty message with type "2" on the same overlay that shows errors.
            this.emptyErrorView.setState("", "2");
        }
    }

    /**
     * Retry from the error view switches the overlay to its loading state, then runs the same load
     * as a pull refresh.
     */
    private void onRetryClick(View v) {
        showLoadingDialog();
        mPresenter.loadDiscoverData();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return this.emptyErrorView;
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
    public void showLoadingDialog(int type) {
        ViewHelper.showLoadingDialog(this, type);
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
    public void showMessage(String message, int type) {
        ViewHelper.showMessage(this, message, type);
    }
}
