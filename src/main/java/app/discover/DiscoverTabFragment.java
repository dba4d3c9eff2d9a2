/*
 * Hosts the discover screen: a tab strip above a view pager with one discover page per tab, a
 * search entry, an inbox icon with an unread dot, and an animated welfare icon. The presenter
 * supplies the tab list through showTabs, which builds the page fragments from each tab's homepage
 * code, binds the indicator to the pager and starts the welfare animation. On every resume the
 * presenter is asked for two loads, and an unread count or a push event toggles the inbox dot. The
 * welfare animation is a timer loop in which treasureHandler and the two Runnables schedule each
 * other, and onFragmentPause clears all of it.
 */
package app.discover;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.dialog.EmptyErrorView;
import search.SearchActivity;
import mine.InboxActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpFragment;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverTabNameBean;
import com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories.DiscoverTabPresenter;
import com.opensource.svgaplayer.SVGAImageView;

import discover.adapter.DiscoverTabAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import analytics.EventTracker;

import config.ApiConfig;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import contract.DiscoverTabPresenterBase;
import contract.DiscoverTabView;

import org.greenrobot.eventbus.Subscribe;

import event.PushMessageEvent;

import app.adapter.FragmentAdapter;
import app.adapter.TabClickListener;

import util.AppPrefs;
import util.ActivityJumper;
import util.SvgaQueuePlayer;

import image.ImageLoader;

import mvp.ViewHelper;

import upgrade.StatusBarHelper;

public class DiscoverTabFragment extends BaseMvpFragment<DiscoverTabPresenterBase> implements DiscoverTabView, TabClickListener {

    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.tab_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_inbox)
    ImageView ivInbox;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.svgaImage)
    SVGAImageView mSvgaImage;
    @BindView(R.id.iv_welfare)
    ImageView mIvWelfare;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.v_inbox_red_dot)
    View vInboxRedDot;

    /**
     * Titles in tab order; onTabClick indexes it by position, so it must match the pager's page
     * order, which showTabs ensures by filling both in one loop.
     */
    public ArrayList<String> tabNames;
    public FragmentAdapter pagerAdapter;
    /**
     * Player shared by the handler and both Runnables; it is built in showTabs and in
     * onFragmentResume, and the handler code assumes one of these ran before any message arrives.
     */
    public SvgaQueuePlayer welfareAnimator;
    /**
     * Despite the name, set true on first visibility so that the next onFragmentResume skips
     * creating the animation player; every resume then resets it to false, so later resumes
     * rebuild the player.
     */
    public boolean isPaused = false;
    public int selectedIndex = -1;

    // Treasure animation handlers
    public Runnable treasureStartTask = new Runnable() {
        @Override
        public void run() {
            // A message with arg1 1 makes the handler queue a play and schedule treasureShowTask
            // 10 s later.
            Message message = new Message();
            message.arg1 = 1;
            treasureHandler.sendMessage(message);
        }
    };
    public Runnable treasureShowTask = new Runnable() {
        @Override
        public void run() {
            // Bails out once the views are unbound. Otherwise it shows the animation view over the
            // static icon, re-initialises the player, queues an immediate play through arg1 2, and
            // restarts the cycle with treasureStartTask after 500 ms.
            if (mSvgaImage == null) {
                return;
            }
            mSvgaImage.setVisibility(View.VISIBLE);
            mIvWelfare.setVisibility(View.GONE);
            welfareAnimator.init();
            treasureHandler.postDelayed(treasureStartTask, 500L);
            Message message = new Message();
            message.arg1 = 2;
            treasureHandler.sendMessage(message);
        }
    };
    public Handler treasureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Traced from a start at t=0: treasureStartTask at 0.5 s queues a play and schedules
            // treasureShowTask for 10.5 s, which queues another play and schedules the next start
            // at 11.0 s, so plays are queued at 0.5, 10.5, 11.0, 21.0, 21.5 s and so on until
            // pause clears the handler.
            switch (msg.arg1) {
                case 1:
                    welfareAnimator.enqueue("treasure_chest");
                    treasureHandler.postDelayed(treasureShowTask, 10000L);
                    break;
                case 2:
                    welfareAnimator.enqueue("treasure_chest");
                    break;
            }
        }
    };

    @Override
    public boolean useEventBus() {
        // onPushEvent only receives events while this fragment is registered with EventBus, which
        // this flag asks the base fragment to do.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jalvarel_fragment_discover_tab;
    }

    @Override
    public void initView(View view) {
        // Top padding equal to the status bar height keeps the header content below the status bar
        // when the layout draws behind it.
        int statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(getActivity());
        this.llContent.setPadding(0, statusBarHeight, 0, 0);

        ImageLoader.loadImage(this.ivSearch, "jalvarel_ic_search");
        ImageLoader.loadImage(this.ivInbox, "jalvarel_ic_home_message");

        initStatusBar();
    }

    @Override
    public DiscoverTabPresenterBase createPresenter() {
        return new DiscoverTabPresenter(this);
    }

    // ==================== Lifecycle ====================

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        this.isPaused = true;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Skipped right after first visibility (see isPaused); failures while building or starting
        // the animation are printed and do not stop the loads below.
        if (!this.isPaused) {
            try {
                this.welfareAnimator = new SvgaQueuePlayer(getActivity(), this.mSvgaImage, this.mIvWelfare);
                this.mSvgaImage.setVisibility(View.VISIBLE);
                this.mIvWelfare.setVisibility(View.GONE);
                this.welfareAnimator.init();
                this.treasureHandler.postDelayed(this.treasureStartTask, 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.isPaused = false;
        // Both loads run on every resume, not only the first, so their data is fetched again
        // whenever the screen comes back.
        mPresenter.loadPage(1);
        mPresenter.loadPage(0);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // removeCallbacksAndMessages(null) drops every pending Runnable and message, including the
        // arg1 messages, so the animation loop cannot fire while the screen is away.
        this.treasureHandler.removeCallbacks(this.treasureStartTask);
        this.treasureHandler.removeCallbacks(this.treasureShowTask);
        this.treasureHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // ==================== MVP View Methods ====================

    @Override
    public void showTabs(List<DiscoverTabNameBean> tabNameBeans) {
        // Rebuilds names and pages from scratch on each call; for tabs with codes 100 and 200 the
        // pager gets two DiscoverIndexFragment instances in that order, and only the one for 200
        // can post the exposure event.
        this.tabNames = new ArrayList<>();
        List<Fragment> tabFragments = new ArrayList<>();
        for (int i = 0; i < tabNameBeans.size(); i++) {
            DiscoverTabNameBean tabName = tabNameBeans.get(i);
            this.tabNames.add(tabName.getHomepageName());
            tabFragments.add(DiscoverIndexFragment.newInstance(tabName.getHomepageCode()));
        }

        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        commonNavigator.setAdapter(new DiscoverTabAdapter(this.tabNames, this));
        this.mIndicator.setNavigator(commonNavigator);

        this.pagerAdapter = new FragmentAdapter(getChildFragmentManager(), tabFragments);
        this.mVpContainer.setAdapter(this.pagerAdapter);
        // Offscreen limit equals the tab count, so every page fragment stays created once loaded
        // instead of being destroyed when scrolled away, and each keeps its list.
        this.mVpContainer.setOffscreenPageLimit(tabFragments.size());

        // Keeps the indicator and pager in sync for swipes, while taps on the strip arrive through
        // onTabClick.
        ViewPagerHelper.bind(this.mIndicator, this.mVpContainer);

        // Starts the welfare animation loop once the tabs exist; treasureHandler holds its timing.
        this.welfareAnimator = new SvgaQueuePlayer(getActivity(), this.mSvgaImage, this.mIvWelfare);
        this.mSvgaImage.setVisibility(View.VISIBLE);
        this.mIvWelfare.setVisibility(View.GONE);
        this.welfareAnimator.init();
        this.treasureHandler.postDelayed(this.treasureStartTask, 500L);
    }

    @Override
    public void updateInboxDot(int unreadCount) {
        // Zero or negative counts hide the dot.
        this.vInboxRedDot.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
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
        ViewHelper.showLoadingDialog(this);
    }

    /**
     * Retry here reloads messages, not the tabs.
     */
    private void onRetryClick(View v) {
        showLoadingDialog();
        mPresenter.loadMessages();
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

    // ==================== TabClickListener ====================

    @Override
    public void onTabClick(View itemView, int position) {
        // Moves the pager to the tapped tab and reports its title with a suffix, for example
        // "Top_Tab" for a tab named Top.
        this.mVpContainer.setCurrentItem(position);
        EventTracker.reportEvent("discover_click", this.tabNames.get(position) + "_Tab");
    }

    // ==================== Click Handlers ====================

    @OnClick({R.id.tv_search, R.id.cl_message, R.id.iv_welfare})
    public void onViewClicked(View view) {
        // Drops rapid repeat clicks before any navigation or reporting.
        if (antiShakeUtils.isRapidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_message:
                // Clears the stored flag before opening the inbox.
                AppPrefs.putUserValue("is_first_discover_push_message_started", Boolean.FALSE);
                ActivityJumper.startActivityClass(getContext(), InboxActivity.class);
                EventTracker.reportEvent("discover_click", "message");
                EventTracker.reportEvent("discover_click", "DiscoverInbox");
                return;
            case R.id.iv_welfare:
                // Visitors get the forced-login flow and the welfare page is not opened.
                if (ActivityJumper.showForceLoginIfVisitor()) {
                    return;
                }
                // Yields the base web URL followed by "#/welfarePage?hideNav=1", with the hash
                // route and the query assembled from separate literals.
                String welfareUrl = ApiConfig.BASE_WEB_URL + "#/welfarePage" + "?" + "hideNav" + "=" + "1";
                ActivityJumper.openWebPage(getContext(), welfareUrl);
                EventTracker.reportEvent("discover_click", "earnBonus");
                return;
            case R.id.tv_search:
                ActivityJumper.startActivityClass(getContext(), SearchActivity.class);
                EventTracker.reportEvent("discover_click", "search");
                return;
            default:
                return;
        }
    }

    // ==================== Event Subscriptions ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushMessageEvent event) {
        // A push event shows the dot without any count; a later updateInboxDot with zero hides it
        // again.
        this.vInboxRedDot.setVisibility(View.VISIBLE);
    }

    public final void initStatusBar() {
        StatusBarHelper.getInstance().init();
    }
}
