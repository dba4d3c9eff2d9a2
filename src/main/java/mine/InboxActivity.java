/*
 * Hosts a two-page inbox, messages then notifications, each an InboxFragment in a ViewPager whose
 * tab strip is a MagicIndicator bound to the same pager. initData2 builds the titles, fragments,
 * adapters and the edit dialog, and must run before any click handler, because those handlers
 * index fragments and use dialog. The right header button drives a shared normalMode flag. In
 * normal mode it opens the edit dialog, whose callbacks put the current page into delete mode or
 * select all of it; in delete mode it restores the icon and takes the page out of delete mode. Tab
 * clicks and page swipes reset that flag, and a banner above the pages is shown whenever
 * checkNotifySetting reports notifications as off.
 */
package mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.dialog.EmptyErrorView;
import app.dialog.InboxEditDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.InboxPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.ui.adapter.InboxTabAdapter;

import app.adapter.FragmentAdapter;
import app.adapter.TabClickListener;

import app.util.GoLauncher;
import util.ToastHelper;

import image.ImageLoader;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import contract.InboxPresenterBase;
import contract.InboxView;

import mvp.ViewHelper;

@SuppressLint("NonConstantResourceId")
public class InboxActivity
        extends BaseMvpActivity<InboxPresenterBase>
        implements InboxView, TabClickListener, ViewPager.OnPageChangeListener {
    /**
     * Titles and fragments are parallel lists: index 0 is the messages page and index 1 the
     * notifications page, and the pager, tab adapter and click handlers all rely on that order.
     */
    public List<CharSequence> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentAdapter pagerAdapter;
    @BindView(R.id.tabIndicator)
    MagicIndicator mTabIndicator;
    @BindView(R.id.vpViewpager)
    ViewPager mVpViewpager;
    @BindView(R.id.llLeftBack)
    LinearLayoutCompat llLeftBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.llRight)
    LinearLayoutCompat llRight;
    @BindView(R.id.tvRightIcon)
    AppCompatImageView tvRightIcon;
    @BindView(R.id.tvRightText)
    AppCompatTextView tvRightText;
    @BindView(R.id.tvGo)
    AppCompatTextView tvGo;
    @BindView(R.id.clTop)
    ConstraintLayout clTop;
    /**
     * Created once in initData2 and reused on every right-button tap; onDestroy dismisses and
     * drops it.
     */
    public InboxEditDialog dialog;
    /**
     * True while the right button shows its icon; false while the current page is in delete mode
     * and the button acts as done.
     */
    public boolean normalMode = true;

    /**
     * Returns the header to normal mode by hiding the text label, showing the icon and reloading
     * its image; callers must take the fragment out of delete mode themselves, as onClickRight
     * does.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void cancelDelMode() {
        normalMode = true;
        tvRightText.setVisibility(View.GONE);
        tvRightIcon.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(tvRightIcon, "jalvarel_ic_library_history");
    }

    /**
     * Last value passed to checkNotifySetting; onGoClick only opens system settings while it is
     * false.
     */
    public boolean notifyEnabled;

    @Override
    public void checkNotifySetting(boolean enabled) {
        notifyEnabled = enabled;
        // The top banner is visible only while notifications are off.
        if (!enabled) {
            clTop.setVisibility(View.VISIBLE);
        } else {
            clTop.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.llRight)
    public void onClickRight(View v){
        try {
            // The page index is read once here, so the dialog callbacks below act on the page that
            // was showing when the button was tapped.
            int currentItem = mVpViewpager.getCurrentItem();
            if (normalMode) {

                // A new listener is set on each tap so that it captures this tap's page index.
                dialog.setOffsetX(10).setOffsetY(51).setListener(new InboxEditDialog.LibraryEditDialogListener() {
                    @Override
                    public void onHistory() {
                        // The flag flips before the count check, so even on an empty page the next
                        // tap takes the cancel branch.
                        normalMode = false;
                        ((InboxFragment) fragments.get(currentItem)).setDeleteMode(true);
                        // With nothing to delete the header keeps its icon and a toast explains
                        // why: page 0 gets the messages text and page 1 the notifications text.
                        if (((InboxFragment) fragments.get(currentItem)).getMessageCount() == 0) {
                            if (0 == currentItem) {
                                //message
                               ToastHelper.showShortToast(getResources().getString(R.string.jalvarel_txt_messages_not));
                            } else {
                                //notify
                                ToastHelper.showShortToast(getResources().getString(R.string.jalvarel_txt_notifications_not));
                            }

                        } else {
                            // The icon is swapped for a done label, so the next tap reads as
                            // finishing delete mode.
                            tvRightIcon.setVisibility(View.GONE);
                            tvRightText.setVisibility(View.VISIBLE);
                            tvRightText.setText(getResources().getString(R.string.jalvarel_app_done));
                        }
                    }

                    @Override
                    public void onEdit() {
                        ((InboxFragment) fragments.get(currentItem)).setAllSelected(true);
                    }
                }).show();

            } else {
                // A tap in delete mode ends it, restoring the header first and then the fragment.
                cancelDelMode();
                //移动出完成时的处理
                ((InboxFragment) fragments.get(currentItem)).setDeleteMode(false);
            }
        }catch (Exception ignored){

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup's window from outliving the activity.
        if(null!=dialog){
            dialog.dismiss();
            dialog=null;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshRightButton() {
    }

    @OnClick(R.id.llClose)
    public void onCloseClick(View v) {
        clTop.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvGo)
    public void onGoClick(View v) {
        // Opens the system notification settings for this app only while notifications are
        // reported off.
        if (!notifyEnabled) {
            GoLauncher.openNotificationSettings(this, getApplicationInfo());
        }
    }

    @OnClick(R.id.llLeftBack)
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public InboxPresenterBase createPresenter() {
        return new InboxPresenter(this);
    }

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_inbox);
    }

    @Override
    public void initData2() {
        super.initData2();
        ImageLoader.loadImage(ivBack, "jalvarel_ic_book_back");
        ImageLoader.loadImage(tvRightIcon, "jalvarel_ic_library_history");
        ImageLoader.loadImage(ivClose, "jalvarel_ic_inbox_close");
        tabTitles.add(getString(R.string.jalvarel_tab_message_title));
        tabTitles.add(getString(R.string.jalvarel_tab_notification_title));
        // Argument 1 builds the messages page and 0 the notifications page, matching the title
        // order above.
        fragments.add(InboxFragment.newInstance(1));
        fragments.add(InboxFragment.newInstance(0));

        // Adjust mode spreads the two tabs across the full indicator width.
        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        commonNavigator.setAdjustMode(true);
        InboxTabAdapter adapter
                = new InboxTabAdapter(tabTitles, this);
        commonNavigator.setAdapter(adapter);
        mTabIndicator.setNavigator(commonNavigator);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mVpViewpager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps both fragments alive, so the casts in the click
        // handlers always find a live page.
        mVpViewpager.setOffscreenPageLimit(fragments.size());

        // Binding keeps the indicator's selection in step with swipes; the activity also listens
        // so it can reset delete mode when the page changes.
        ViewPagerHelper.bind(mTabIndicator, mVpViewpager);
        mVpViewpager.addOnPageChangeListener(this);

        dialog = new InboxEditDialog(this);
        refreshRightButton();
    }

    @Override
    public void onTabClick(View view, int index) {
        // Tapping a tab leaves any delete mode: the flag resets and the target page has delete
        // mode turned off.
        normalMode = true;
        mVpViewpager.setCurrentItem(index);
        refreshRightButton();
        if (fragments.get(index) instanceof InboxFragment){
            ((InboxFragment) fragments.get(index)).setDeleteMode(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings screen opened by onGoClick,
        // so the banner can reflect a changed permission.
        mPresenter.checkNotify(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any page change, by swipe or by tab, resets the header flag and switches the newly
        // selected page out of delete mode.
        normalMode = true;
        refreshRightButton();
        if (fragments.get(position) instanceof InboxFragment){
            ((InboxFragment) fragments.get(position)).setDeleteMode(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public EmptyErrorView getErrorView() {
        // These view-contract methods all delegate to ViewHelper, passing this activity.
        return ViewHelper.getErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String title, String msg) {
        ViewHelper.showEmptyErrorView(this, title, msg);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void showMessage(int id) {
        ViewHelper.showMessage(this, id);
    }

    @Override
    public void showMessage(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void showMessage(String msg, int duration) {
        ViewHelper.showMessage(this, msg, duration);
    }

    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int id) {
        ViewHelper.showLoadingDialog(this, id);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }
}
