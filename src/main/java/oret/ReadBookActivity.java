/*
 * Runs the reading screen for one book. It reads the book id and start chapter from the intent,
 * builds the presenter, and wires the page list, menu, catalog drawer and dialogs before asking
 * the presenter for book data. Presenter results come back through the view callbacks (initial
 * load, load more, rebuild), which replace the adapter's items through refreshTxtChapters and move
 * the page list to the right position. Page-change callbacks keep currentChapter and
 * lastVisiblePosition up to date. Feedback, boundary checks, settings guards and progress saving
 * all read these two fields. EventBus subscribers redraw or update cached book state when payment,
 * account, bookshelf or download events arrive.
 */
package oret;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.dialog.ChapterMenuView;
import app.dialog.CustomDialog;
import app.dialog.EmptyErrorView;
import app.dialog2.BookFeedbackDialog;
import app.dialog2.BookMoreDialog;
import app.dialog2.ReadBackConfirmDialog;
import app.dialog2.RecommendBookDialog;
import app.dialog.pay.PayFeedbackDialog;
import app.dialog.pay.PaySuccessDialog;
import app.jalvarel.BookPageAdapter;
import app.http.ApiServiceHolder;
import app.reader.ui.BookGuideView;
import app.reader.ui.BookPageMenu;
import app.reader.ui.ChapterUnlockView;
import app.reader.ui.PageRecyclerView;
import reader.ReadTaskProgressView;
import contract.ReadBookView;
import app.common.AutoDisposeHelper;

import analytics.AdjustTracker;
import analytics.EventTracker;
import analytics.FacebookEventLogger;
import analytics.JalvaRelConfig;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BatchUnlockButton;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.PassCard;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.BookDisplayState;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.PageBackgroundRepository;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.ReadTaskTools;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.ReadTimeTracker;
import com.teltavik.comics.page_topStories.novel_topStories.dialog_topStories.QuickPayDialog;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.ReadBookPresenter;
import com.teltavik.comics.page_topStories.share_topStories.XShare;

import theme.NightModeManager;

import event.AccountUpdatedEvent;
import app.model.BookResultEvent;
import event.BookFinishEvent;
import event.PaymentFinishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util.ColorUtils;

import config.ApiConfig;

import page.PageInsets;
import pages.ChapterInfo;
import pages.ChapterPages;
import model.ReadSettings;

import mine.TopUpActivity;

import mvp.ViewHelper;

import io.reactivex.Observable;
import background.IoScheduler;
import scheduler.MainScheduler;
import io.reactivex.disposables.Disposable;

import util.AppPrefs;
import util.DebugLog;
import util.ActivityJumper;
import util.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读页面
 */
@SuppressLint("NonConstantResourceId")
public class ReadBookActivity extends BaseMvpActivity<ReadBookPresenter> implements ReadBookView {

    /**
     * Page list bound by ButterKnife; its positions are indexes into pageAdapter's item list, and
     * its page callbacks drive most of the reading state below.
     */
    @BindView(R.id.page_view)
    public PageRecyclerView mPageView;

    @BindView(R.id.book_guide_view)
    public BookGuideView mBookGuideView;

    @BindView(R.id.dl_drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.dl_drawer_layout_catalog_view)
    ChapterMenuView mCatalogView;

    @BindView(R.id.page_menu)
    public BookPageMenu mPageMenu;

    @BindView(R.id.read_task_progress_view)
    public ReadTaskProgressView readTaskProgressView;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.page_header)
    public LinearLayout mPageHeader;

    @BindView(R.id.page_footer)
    public LinearLayout mPageFooter;

    @BindView(R.id.iv_background)
    public ImageView ivBackground;

    @BindView(R.id.tv_progress_footer)
    public TextView tvProgressFooter;

    @BindView(R.id.tv_page_header_title)
    public TextView tvPageHeaderTitle;

    /**
     * Stays -1 until createPresenter reads the book_id extra, and is also -1 when that extra is
     * absent.
     */
    public int bookId  = -1;

    /**
     * Created in initAdapter, which initData2 runs before setupPageView, because setupPageView
     * installs the unlock listener on this adapter and attaches it to the page list.
     */
    public BookPageAdapter pageAdapter;
    /**
     * Built once in setupMoreDialog; the night-mode and boundary values given at construction are
     * refreshed on each showWithOptions call from the menu.
     */
    public BookMoreDialog moreDialog;
    /**
     * Built on the first showAddLibraryDialog call and reused by later calls.
     */
    public CustomDialog coinAwardDialog;

    /**
     * Chapter number clamped to at least 1 in createPresenter and onChapterSelected, then
     * overwritten with the chapter index of each page the reader lands on.
     */
    public int currentChapter;
    /**
     * Adapter position of the page last shown; isCurrentFree, isAtChapterBoundary, chapter
     * feedback, progress saving and the load-more and rebuild callbacks all read it.
     */
    public int lastVisiblePosition = 0;

    /**
     * Disposed, if still active, when an initial load succeeds and in onDestroy.
     */
    public Disposable loadDisposable;
    /**
     * Incremented on every page selection and page change start; reset to 0 together with
     * freeReadCount on the chapter jumps described in onChapterSelected and onPageSelected.
     */
    public int pageCounter = 0;
    public int freeReadCount = 0;
    /**
     * Seconds since the epoch, set when an initial load succeeds and when reading enters chapter
     * getFreeChapter() + 1.
     */
    public long lastReadTime;
    public boolean isBonusDismissed = false;
    /**
     * Copied from the loaded book details in onLoadBookDetailSuccess.
     */
    public boolean isFreeBook = false;

    /**
     * Any reader already in the activity stack is finished first, so opening a book replaces the
     * old reader instead of stacking a second one. For example, start(ctx, 42, 3) sends book_id 42
     * and book_chapter 3 in the bundle.
     */
    public static void start(Context context, int bookId, int chapter) {
        if (ActivityUtils.isActivityExistsInStack(ReadBookActivity.class)) {
            ActivityUtils.finishActivity(ReadBookActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("book_chapter", chapter);
        ActivityJumper.startActivityWithBundle(context, ReadBookActivity.class, bundle);
    }

    @Override
    public void initView2() {
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays, and
        // KEEP_SCREEN_ON stops the display from sleeping while a page is open; both are set before
        // the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.jalvarel_activity_read_book);
    }

    @Override
    public void initData2() {
        registerEvent();
        setupImmersionBar();
        setupDrawer();
        initAdapter();
        setupPageView();
        setupMenu();
        setupProgressBar();
        setupMoreDialog();
        showLoadingDialog();
        loadInitialData();
        PageInsets.getInstance().attach(mPageView);
        ReadTaskTools.getInstance().observeLifecycle(this);
        AdjustTracker.trackAdjustEvent(JalvaRelConfig.readingStartLabel);
        subscribeTimers();
        Web2AppProvider.INSTANCE.reportPlayReadEvent(String.valueOf(bookId));
    }

    /**
     * Starts four one-shot timers at 600, 1800, 3600 and 7200 seconds, that is 10, 30, 60 and 120
     * minutes after initData2. Each logs one reading-time milestone to both analytics trackers.
     * They are tied to this activity through AutoDisposeHelper, so a milestone that has not fired
     * yet is dropped with the activity.
     */
    public final void subscribeTimers() {
        Observable.timer(600L, TimeUnit.SECONDS)
                .compose(AutoDisposeHelper.getSingleTransformer())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(ReadBookActivity::trackViewContent, ReadBookActivity::onTimerError);
        Observable.timer(1800L, TimeUnit.SECONDS)
                .compose(AutoDisposeHelper.getSingleTransformer())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(ReadBookActivity::trackStartTrial, ReadBookActivity::onTimerError2);
        Observable.timer(3600L, TimeUnit.SECONDS)
                .compose(AutoDisposeHelper.getSingleTransformer())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(ReadBookActivity::trackTutorial, ReadBookActivity::onTimerError3);
        Observable.timer(7200L, TimeUnit.SECONDS)
                .compose(AutoDisposeHelper.getSingleTransformer())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(ReadBookActivity::trackDonate, ReadBookActivity::onTimerError4);
    }

    /**
     * Gives each timer an error consumer, so a failure counts as handled instead of reaching
     * RxJava's global error handler.
     */
    public static void onTimerError(Throwable throwable) throws Exception {

    }

    /**
     * The Long argument is the timer's single tick value and is not used; this is the 10-minute
     * milestone.
     */
    public static void trackViewContent(Long aLong) throws Exception {
        AdjustTracker.trackAdjustEvent(JalvaRelConfig.readingMinute10Label);
        FacebookEventLogger.getInstance().logEvent("View Content:");
    }

    public static void onTimerError2(Throwable throwable) throws Exception {

    }

    /**
     * 30-minute milestone, same pattern as trackViewContent.
     */
    public static void trackStartTrial(Long aLong) throws Exception {
        AdjustTracker.trackAdjustEvent(JalvaRelConfig.readingMinute30Label);
        FacebookEventLogger.getInstance().logEvent("starttrial");
    }

    public static void onTimerError3(Throwable throwable) throws Exception {

    }

    /**
     * 60-minute milestone.
     */
    public static void trackTutorial(Long aLong) throws Exception {
        AdjustTracker.trackAdjustEvent(JalvaRelConfig.readingMinute60Label);
        FacebookEventLogger.getInstance().logEvent("Tutorial completion");
    }

    public static void onTimerError4(Throwable throwable) throws Exception {

    }

    /**
     * 120-minute milestone.
     */
    public static void trackDonate(Long aLong) throws Exception {
        AdjustTracker.trackAdjustEvent(JalvaRelConfig.readingMinute120Label);
        FacebookEventLogger.getInstance().logEvent("donate");
    }

    /**
     * Pads the menu and the guide overlay by the status bar height so their top content starts
     * below the status bar.
     */
    private void setupImmersionBar() {
        int topStatusBarHeight = ImmersionBar.getStatusBarHeight(this);
        mPageMenu.setTopPadding(topStatusBarHeight);
        mBookGuideView.setTopPadding(topStatusBarHeight);
    }

    public final void initAdapter() {
        pageAdapter = new BookPageAdapter();
    }

    /**
     * EventBus throws if the same subscriber registers twice, so registration is skipped when this
     * instance is already registered.
     */
    public final void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The drawer stays locked closed so an edge swipe cannot open it; only the menu's category
     * action opens it. While open it is unlocked so it can be swiped shut, and closing locks it
     * again.
     */
    public final void setupDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // Making the drawer clickable lets it consume taps, so they do not fall through to
                // the page list behind it.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        mCatalogView.setOnClickListener(this::onCatalogClick);
        mCatalogView.setOnChapterListener(new ChapterMenuView.OnChapterMenuListener() {
            @Override
            public void onDetailClick() {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                // 跳转到详情
                Bundle bundle = new Bundle();
                // Reads book_id from the intent again rather than the bookId field; both come from
                // the same extra.
                bundle.putInt("book_id", getIntent().getIntExtra("book_id", -1));
                ActivityJumper.startActivityWithBundle(ReadBookActivity.this, BookDetailActivity.class, bundle);
            }

            @Override
            public void onChapterSelected(CataloguesBean bean) {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                // A null entry still closes the drawer but loads nothing.
                if (bean == null) return;
                currentChapter = bean.chapter;
                if (currentChapter < 1) {
                    currentChapter = 1;
                }
                if (mPresenter != null) {
                    showLoadingDialog();
                    // The counters reset only when jumping from a presenter chapter of 5 or lower
                    // to a chapter above 5. For example, going from chapter 3 to 8 resets both to
                    // 0, while going from 7 to 9 keeps them.
                    if (mPresenter.getCurrentChapter() <= 5 && currentChapter > 5) {
                        freeReadCount = 0;
                        pageCounter = 0;
                    }
                    // The result arrives in onLoadInitialSuccess, which hides the loading state
                    // shown just above.
                    mPresenter.loadInitialChapters(currentChapter);
                }
            }
        });
    }

    public final void setupProgressBar() {
        // Hands the activity's immersion bar to the progress view so it follows the same bar
        // state.
        readTaskProgressView.setImmersionBar(mImmersionBar.immersionBar);
    }

    /**
     * Fetches the batch-unlock button data for the presenter's book and passes it to the menu;
     * errors are ignored. It runs from loadInitialData and again on every onResume.
     */
    public final void subscribeBatchUnlock() {
        ApiServiceHolder.getInstance().getService().fetchBatchUnlock(mPresenter.mBookId).compose(MainScheduler.getInstance().getScheduler()).
                compose(IoScheduler.getScheduler()).as(AutoDisposeHelper.autoDispose(this))
                .subscribe(this::onBatchUnlockButton, AutoDisposeHelper::ignoreError);
    }

    /**
     * Sends independent presenter requests. loadBookDetail uses currentChapter as set by
     * createPresenter. The retry button of the error view calls this again when no chapter pages
     * are ready.
     */
    public final void loadInitialData() {
        subscribeBatchUnlock();
        mPresenter.loadBookUnlock();
        mPresenter.loadRecommendBooks();
        mPresenter.loadFreePassCard();
        mPresenter.loadBookProduct();
        mPresenter.reportRead();
        mPresenter.loadBookDetail(currentChapter);
        mPresenter.fetchBonusUnlockState();
    }

    @Override
    public ReadBookPresenter createPresenter() {
        // The chapter extra defaults to 1 and anything below 1 is raised to 1. For example,
        // book_chapter 0 gives chapter 1, and a missing book_id gives bookId -1.
        currentChapter = getIntent().getIntExtra("book_chapter", 1);
        if (currentChapter < 1) {
            currentChapter = 1;
        }
        bookId = getIntent().getIntExtra("book_id", -1);
        return new ReadBookPresenter(this, bookId);
    }

    @Override
    public EmptyErrorView getErrorView() {
        // Delegates to ViewHelper, unlike the other error-view methods here, which use the bound
        // emptyErrorView.
        return ViewHelper.getErrorView(this);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void showEmptyErrorView(String subtitle, String button) {
        if (emptyErrorView == null) return;
        // The view is reset before new content is set, and the action button is rebound to the
        // retry handler on each call.
        emptyErrorView.reset();
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setContent(subtitle, button);
        emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyErrorRetry);
    }

    /**
     * Retry shows the loading state, then either fetches only the next chapter's pages when the
     * presenter already holds chapter pages, or repeats the whole initial load.
     */
    private void onEmptyErrorRetry(View view) {
        showLoadingDialog();
        new StringBuilder().append("sss showEmptyErrorView mPresenter.isChapterPagesReady() : ")
                .append(mPresenter.isChapterPagesReady());
        if (mPresenter.isChapterPagesReady()) {
            mPresenter.loadNextChapterPages();
        } else {
            loadInitialData();
        }
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    /**
     * Loading uses the same view as errors, with an empty subtitle and the button value "2";
     * hideLoadingDialog only hides its loading part, while hideEmptyErrorView hides the whole
     * view.
     */
    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setContent("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.hideLoading();
    }

    @Override
    public void showMessage(String text) {
        ViewHelper.showMessage(this, text);
    }

    @Override
    public void showMessage(int resId) {
        ViewHelper.showMessage(this, resId);
    }

    @Override
    public void showMessage(String text, int duration) {
        ViewHelper.showMessage(this, text, duration);
    }

    @Override
    public void showLoadingDialog(int delay) {
        // This overload goes through ViewHelper with a delay instead of the bound emptyErrorView.
        ViewHelper.showLoadingDialog(this, delay);
    }

    public final void showQuickPay() {
        // Opened when a chapter purchase is requested from an unlock item, after the visitor-login
        // check passes.
        QuickPayDialog dialog = new QuickPayDialog();
        dialog.show(getSupportFragmentManager(), "QuickPayDialog");
    }

    public final void setupMenu() {
        mPageMenu.setImmersionBar(mImmersionBar.immersionBar);
        mPageMenu.setMenuAction(new BookPageMenu.MenuAction() {
            @Override
            public void onCategoryClick() {
                // The catalog opens only after book details have loaded. It is rebound each time
                // with the current night mode and the presenter's chapter.
                BookDetailsBean bookDetails = mPresenter.mBookDetailsBean;
                if (bookDetails != null) {
                    mCatalogView.bindData(NightModeManager.getInstance().isNightMode(),bookDetails, bookDetails.getCatalogues(), mPresenter.getCurrentChapter());
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }

            @Override
            public void onAutoReadClick() {
                // When the item at lastVisiblePosition has type 1, auto read and the font, size
                // and spacing changes below are refused with the same toast.
                if (isCurrentFree()) {
                    ToastHelper.showShortToast(getString(R.string.jalvarel_please_unlock));
                    return;
                }
                // Remembers the current mode so it can be restored when auto read stops, either in
                // onAutoReadChanged or when an unlock item is reached.
                NightModeManager.getInstance().saveLastPageMode(NightModeManager.getInstance().getPageMode());
                boolean isVerticalScroll = mPageView.getPageMode() == 2;
                // Pages are re-laid only when the list is not already in mode 2; otherwise auto
                // read starts on the existing layout.
                if (!isVerticalScroll) {
                    NightModeManager.getInstance().setPageMode(2);
                    mPageView.switchToVerticalMode();
                    mPresenter.loadChapterPagesWithLoading(false);
                }
                // The mode is 2 by now, so header and footer end up visible; they are hidden only
                // in mode 1.
                mPageHeader.setVisibility(NightModeManager.getInstance().getPageMode() == 1 ? View.GONE : View.VISIBLE);
                mPageFooter.setVisibility(NightModeManager.getInstance().getPageMode() == 1 ? View.GONE : View.VISIBLE);
                mPageView.setAutoRead(true);
            }

            @Override
            public void onNightModeClick() {
                // The theme is applied to the shared views first, and notifying the adapter then
                // redraws every page with it.
                refreshTheme();
                pageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onBackClick() {
                handleBackExit();
            }

            @Override
            public void onAddLibraryClick() {
                mPresenter.addToLibrary();
                EventTracker.reportEvent("reading_click", "addBook");
            }

            @Override
            public void onDownloadClick() {
                // The batch-unlock screen receives the book id and the presenter's chapter; the
                // flag set next makes onRestart reload book details when the user comes back.
                startActivity(new Intent(ReadBookActivity.this, BatchUnlockActivity.class).putExtra("BatchUnlockActivity.booId", mPresenter.mBookId).putExtra("BatchUnlockActivity.startChapter", mPresenter.getCurrentChapter()));
                returnFromBatchUnlock = true;
            }

            @Override
            public void onMoreClick() {
                // Does nothing while the dialog is already up; otherwise passes the current night
                // mode and chapter-boundary state.
                if (moreDialog != null && !moreDialog.isShowing()) {
                    moreDialog.showWithOptions(NightModeManager.getInstance().isNightMode(), isAtChapterBoundary());
                }
            }

            @Override
            public void onTextSizeChanged(int textSize) {
                if (isCurrentFree()) {
                    ToastHelper.showShortToast(getString(R.string.jalvarel_please_unlock));
                    return;
                }
                // Stores the size in the shared reading settings and then re-paginates, because
                // the page breaks depend on it; the same pattern applies to spacing and font
                // below.
                mPageMenu.setSettingMode(textSize);
                ReadSettings.getInstance().setFontSize(textSize);
                mPresenter.loadChapterPagesWithLoading(false);
            }

            @Override
            public void onSpacingChanged(float spacing) {
                if (isCurrentFree()) {
                    ToastHelper.showShortToast(getString(R.string.jalvarel_please_unlock));return;
                }
                mPageMenu.setSettingProgress(spacing);
                ReadSettings.getInstance()
                        .setLineSpacing(spacing);
                mPresenter.loadChapterPagesWithLoading(false);
            }

            @Override
            public void onThemeChanged() {
                refreshTheme();
                pageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFontChanged(int fontIndex) {
                if (isCurrentFree()) {
                    ToastHelper.showShortToast(getString(R.string.jalvarel_please_unlock));return;
                }
                NightModeManager.getInstance()
                        .setFontIndex(fontIndex);
                ReadSettings.getInstance()
                        .setFontIndex(fontIndex);
                mPresenter.loadChapterPagesWithLoading(false);
            }

            @Override
            public void onPageModeChanged(int mode) {
                changePageMode(mode);
            }
        });
    }

    /**
     * Header and footer are hidden only in mode 1. Mode 1 is set up with initPageMode and any
     * other mode with switchPageMode. The pages are then reloaded with the loading flag true,
     * unlike the settings changes, which pass false. rebuildPosition is read only for the log.
     */
    public final void changePageMode(int mode) {
        mPageHeader.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        mPageFooter.setVisibility(mode != 1 ? View.VISIBLE : View.GONE);
        if (1 != mode) {
            mPageView.switchPageMode(mode, true);
        } else {
            mPageView.initPageMode(mode);
        }
        int rebuildPosition = mPageView.getLastSelectedPosition();
        DebugLog.log("Bag upPageMode rebuildPosition :: " + rebuildPosition);
        mPresenter.loadChapterPagesWithLoading(true);
        // The guide overlay follows the new mode only when the mode is not 2 and the guide has
        // been shown.
        if (2 != mode && NightModeManager.getInstance()
                .isGuideShown()) {
            mBookGuideView.setGuideMode(mode);
        }
    }

    public final void setupMoreDialog() {
        // Receives the night mode and boundary state as they are at setup time.
        moreDialog = new BookMoreDialog(this, mPresenter.mBookId, NightModeManager.getInstance().isNightMode(), isAtChapterBoundary());
        moreDialog.setListener(new BookMoreDialog.BookMoreListener() {
            @Override
            public void onAutoUnlockChanged(boolean isChecked) {
                // The checkbox value is ignored; auto unlock is requested for the presenter's
                // current chapter with unlock type 0.
                mPresenter.autoUnlock(mPresenter.getCurrentChapter(), 0);
            }

            @Override
            public void onFeedbackClick() {
                showChapterFeedbackDialog();
            }

            @Override
            public void onShareClick() {
                shareBook();
            }
        });
    }

    /**
     * Set when the batch-unlock screen is opened from the menu, and cleared both in onRestart and
     * when the forward edge opens ReadLastActivity.
     */
    public boolean returnFromBatchUnlock = false;
    public final void setupPageView() {
        // Applies the saved page mode and matching header and footer visibility. The listeners are
        // installed next, and the adapter is attached last, after every listener is in place.
        int i = NightModeManager.getInstance().getPageMode();
        mPageView.applyPageMode(i);
        mPageHeader.setVisibility(i == 1 ? View.GONE : View.VISIBLE);
        mPageFooter.setVisibility(i != 1 ? View.VISIBLE : View.GONE);
        refreshTheme();
        mPageView.setOnPageGestureListener(new PageRecyclerView.OnPageEventListener() {
            @Override
            public void onCenterTapped() {
                // Reads the bookshelf flag from the loaded details so the menu can show the
                // add-to-library state.
                mPageMenu.showMenus(mPresenter.mBookDetailsBean.isOnBookshelf());
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                if (mPageView == null) {
                    return;
                }
                // Callbacks on an empty adapter are ignored.
                if (pageAdapter.getItems().size() <= 0) {
                    return;
                }
                // When auto read reaches an unlock item, scrolling stops and the saved mode is
                // restored if it differs. The item's chapter and percent go to ReadTaskTools, and
                // a toast asks for an unlock. This branch saves no progress through the presenter
                // and loads no chapter.
                if (pageAdapter.isChapterUnlockItem(position) && mPageView.isAutoRead()) {
                    mPageView.setAutoRead(false);
                    mPageView.stopScroll();
                    lastVisiblePosition = position;
                    if (NightModeManager.getInstance().getPageMode() != NightModeManager.getInstance().getSavedPageMode()) {
                        NightModeManager.getInstance().setPageMode(NightModeManager.getInstance().getSavedPageMode());
                        if (NightModeManager.getInstance().getPageMode() == 1) {
                            mPageView.initPageMode(NightModeManager.getInstance().getPageMode());
                        } else {
                            mPageView.switchPageMode(NightModeManager.getInstance().getPageMode(), true);
                        }
                    }
                    ChapterInfo chapterInfo = pageAdapter.getItem(position);
                    currentChapter = chapterInfo.getChapterIndex();
                    if (ReadTaskTools.getInstance().bookDetails != null) {
                        ReadTaskTools.getInstance().bookDetails.setProgress(currentChapter);
                        ReadTaskTools.getInstance().bookDetails.setPercent(chapterInfo.getPercent());
                    }
                    ToastHelper.showShortToast(getString(R.string.jalvarel_please_unlock));
                    return;
                }
                ChapterInfo chapterInfo = pageAdapter.getItem(position);
                // The footer is hidden on type 1 items and shown on all others; the visibility
                // checks avoid redundant updates.
                if (chapterInfo.getType() == 1) {
                    if (mPageFooter.getVisibility() != View.GONE) {
                        mPageFooter.setVisibility(View.GONE);
                    }
                } else {
                    if (mPageFooter.getVisibility() != View.VISIBLE) {
                        mPageFooter.setVisibility(View.VISIBLE);
                    }
                }
                currentChapter = chapterInfo.getChapterIndex();
                if (ReadTaskTools.getInstance().bookDetails != null) {
                    ReadTaskTools.getInstance().bookDetails.setProgress(currentChapter);
                    ReadTaskTools.getInstance().bookDetails.setPercent(chapterInfo.getPercent());
                }
                // Every settled page saves its chapter through the presenter, updates the
                // read-task views and moves the header to the new position.
                mPresenter.saveProgress(currentChapter, false);
                pageCounter++;
                readTaskProgressView.updateReadDuration(chapterInfo);
                lastVisiblePosition = position;
                DebugLog.log("Bag onPageSelected position ::" + position);
                refreshPageHeader(position);
                ReadTaskTools.getInstance().onProgressUpdated(chapterInfo);
                // Moving forward onto the first page of the next chapter loads the chapter after
                // it. If the presenter's chapter is then getFreeChapter() + 1, the counters reset
                // and the clock restarts. For example, with 10 free chapters, entering chapter 11
                // resets them. Moving backward onto the last page of the previous chapter loads
                // the chapter before it.
                if (isNext) {
                    if (mPresenter.isFirstPageInNextChapter(position)) {
                        AdjustTracker.trackReadChapter();
                        mPresenter.loadNextChapterPages();
                        if (mPresenter.getCurrentChapter() == (mPresenter.mBookDetailsBean.getFreeChapter() + 1)) {
                            pageCounter = 0;
                            freeReadCount = 0;
                            lastReadTime = System.currentTimeMillis() / 1000;
                        }
                    }
                } else {
                    if (mPresenter.isLastPrevPage(position)) {
                        AdjustTracker.trackReadChapter();
                        mPresenter.loadPrevChapter();
                    }
                }
            }

            @Override
            public void onPageChangeStart(int position, boolean isNext) {
                // Repeats the bookkeeping of onPageSelected at the start of a page change, but
                // without the unlock-item check or the footer update.
                new StringBuilder().append("下一章 position：").append(position);
                if (mPageView == null) {
                    return;
                }
                pageCounter++;
                lastVisiblePosition = position;
                ReadTaskTools.getInstance().onProgressUpdated(pageAdapter.getItem(position));
                readTaskProgressView.updateReadDuration(pageAdapter.getItem(position));
                currentChapter = pageAdapter.getItem(position).getChapterIndex();
                if (ReadTaskTools.getInstance().bookDetails != null) {
                    ReadTaskTools.getInstance().bookDetails.setProgress(currentChapter);
                    ReadTaskTools.getInstance().bookDetails.setPercent(pageAdapter.getItem(position).getPercent());
                }
                mPresenter.saveProgress(currentChapter, false);
                DebugLog.log("Bag onNextPage position ::" + position);
                refreshPageHeader(position);
                if (isNext) {
                    if (mPresenter.isFirstPageInNextChapter(position)) {
                        AdjustTracker.trackReadChapter();
                        mPresenter.loadNextChapterPages();
                        if (mPresenter.getCurrentChapter() == (mPresenter.mBookDetailsBean.getFreeChapter() + 1)) {
                            pageCounter = 0;
                            freeReadCount = 0;
                            lastReadTime = System.currentTimeMillis() / 1000;
                        }
                    }
                } else {
                    if (mPresenter.isLastPrevPage(position)) {
                        AdjustTracker.trackReadChapter();
                        mPresenter.loadPrevChapter();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, int positionOffset) {
                    // Only in mode 0 with a non-zero first argument. Its sign picks the neighbour
                    // of lastVisiblePosition: positive previews the next item, negative the
                    // previous one. The footer is set for that neighbour ahead of time, hidden for
                    // type 1, and left alone when the current item is null or type 1. Any
                    // exception is swallowed.
                    try {
                        if (NightModeManager.getInstance()
                                .getPageMode() == 0 && position != 0) {
                            ChapterInfo current = (ChapterInfo) pageAdapter.getItem(lastVisiblePosition);
                            if (current == null || current.getType() == 1) return;
                            ChapterInfo next = (ChapterInfo) pageAdapter.getItem(lastVisiblePosition + 1);
                            if(next!=null){
                                if(position > 0){
                                    if (next.getType() == 1) {
                                        mPageFooter.setVisibility(View.GONE);
                                    }else{
                                        mPageFooter.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            ChapterInfo prev = (ChapterInfo) pageAdapter.getItem(lastVisiblePosition - 1);
                            if(prev!=null){
                                if(position < 0){
                                    if (prev.getType() == 1) {
                                        mPageFooter.setVisibility(View.GONE);
                                    }else{
                                        mPageFooter.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
            }

            @Override
            public void onPageEdgeReached(int position, boolean isNext) {
                // At the forward edge, a book needing batch unlock leaves for ReadLastActivity, and
                // auto read is stopped first. Otherwise, unless the edge is an unlock item, the
                // loading state is shown and more chapters are fetched. At the backward edge only
                // a toast is shown, and only on the book's first page.
                if (isNext) {
                    if (pageAdapter.getItems().size() <= 0) {
                        return;
                    }
                    if (mPresenter.isLastPageOfChapter()) {
                        if (mPageView.isAutoRead()) {
                            mPageView.setAutoRead(false);
                            NightModeManager.getInstance()
                                    .getSavedPageMode();
                        }
                        ReadLastActivity.start(ReadBookActivity.this, mPresenter.mBookDetailsBean);
                        returnFromBatchUnlock = false;
                    } else if (!pageAdapter.isChapterUnlockItem(position)) {
                        // Uses the same arguments as showLoadingDialog before fetching the next
                        // chapter's pages.
                        showEmptyErrorView("", "2");
                        mPresenter.loadNextChapterPages();
                    }
                } else {
                    if (mPresenter.isFirstPage()) {
                        ToastHelper.showToastRes(R.string.jalvarel_txt_had_first_page);
                    }
                }
            }

            @Override
            public void onPageSettled(int position, boolean isNext) {

                // Refreshes the cache for the chapter next to the one the reader settled on. The
                // current chapter is looked up in the catalogue; for example, with chapters
                // [1,2,3,4] and settling on 3, the index is 2. Forward then refreshes chapter 4
                // and backward refreshes chapter 2. Chapter 1, an unmatched chapter and index 0 do
                // nothing. On the last entry, get(index + 1) throws, and the catch only prints it.
                try {
                    if (position < 0) {
                        return;
                    }
                    ChapterInfo current = pageAdapter.getItem(position);
                    if (current == null) {
                        return;
                    }

                    if (current.getChapterIndex() <= 1) {
                        return;
                    }

                    new StringBuilder().append("onPageForceScroll chapter = ").append(current.getChapterIndex())
                            .append(" isNext = ").append(isNext);
                    List<CataloguesBean> chapterList = mPresenter.mBookDetailsBean.getCatalogues();
                    int index = 0;
                    for (int i = 0;  i < chapterList.size(); i++) {
                        CataloguesBean bean = chapterList.get(i);
                        if (bean == null) {
                            continue;
                        }

                        if (bean.chapter == current.getChapterIndex()) {
                            index = i;
                            break;
                        }
                    }

                    if (isNext) {
                        if (index <= 0) {
                            return;
                        }
                        CataloguesBean nextChapter = chapterList.get(index +1);
                        if(nextChapter!=null){
                            new StringBuilder().append("onPageForceScroll nextChapter = ").append(nextChapter.chapter);
                            mPresenter.refreshTxtChapterCache(nextChapter.chapter, 1, true, false);
                        }
                    } else {
                        if (index <= 0) {
                            return;
                        }
                        CataloguesBean prevChapter = chapterList.get(index -1);
                        if(prevChapter!=null){
                            new StringBuilder().append("onPageForceScroll prevChapter = ").append(prevChapter.chapter);
                            mPresenter.refreshTxtChapterCache(prevChapter.chapter, 1, true, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Auto-read state changes are handled in onAutoReadChanged, which can switch the page mode
        // back.
        mPageView.setOnAutoReadStateChangeListener(this::onAutoReadChanged);
        pageAdapter.setUnlockListener(new ChapterUnlockView.ChapterUnlockListener() {
            @Override
            public void onUnlockChapter(int chapter, int unlockType, boolean isAuto) {
                // A coin unlock is reported as the achievement unlock event before the unlock
                // request is sent.
                if (unlockType == ChapterUnlockView.UNLOCK_TYPE_COINS) {
                    AdjustTracker.trackAdjustEvent(JalvaRelConfig.coinUnlockLabel);
                    FacebookEventLogger.getInstance().logEvent("Achievement unlock");
                }
                // Auto unlocks and manual unlocks go to different presenter calls; either way,
                // unlockSuccess reloads from the unlocked chapter.
                if (mPresenter != null) {
                    if (isAuto) {
                        mPresenter.autoUnlock(chapter, unlockType);
                    } else {
                        mPresenter.unlockChapter(chapter, unlockType);
                    }
                }
            }

            @Override
            public void onPurchaseChapter(int chapter) {
                // When the visitor check returns true, the quick-pay dialog is not shown.
                if (ActivityJumper.showForceLoginIfVisitor()) return;
                showQuickPay();
            }

            @Override
            public void onAutoUnlockChanged(int chapter, int unlockType) {
                // Only redraws the pages so unlock items rebind with the new setting.
                pageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onBalanceClick() {
                // Explains coins and bonus. The first button has an empty handler, and the second
                // goes to top-up through the same visitor check as a purchase.
                ToastHelper.showDialogSafely(new CustomDialog.CustomDialogBuilder(ReadBookActivity.this, R.style.translate_no_tittle_dialog)
                        .setLayoutResId(R.layout.jalvarel_dialog_book_coin_guide)
                        .setText(R.id.tv_title, ReadBookActivity.this.getResources().getString(R.string.jalvarel_about_coins_and_bonus))
                        .setText(R.id.tv_content, ReadBookActivity.this.getResources().getString(R.string.jalvarel_coin_and_bonus_content))
                        .setText(R.id.tv_left, ReadBookActivity.this.getResources().getString(R.string.jalvarel_got_it))
                        .setText(R.id.tv_understand, ReadBookActivity.this.getResources().getString(R.string.jalvarel_top_up))
                        .setOnClickListener(R.id.tv_left, (view, view1) -> {

                        }).setOnClickListener(R.id.tv_understand, (view, view1) -> {
                            onGoToTopUp(view, view1);
                        }).setWidth(305).setHeight(0).create());
            }

            private void onGoToTopUp(View view, View view1) {
                if (ActivityJumper.showForceLoginIfVisitor()) return;
                // 跳转到充值界面
                ActivityJumper.startActivityClass(ReadBookActivity.this, TopUpActivity.class);
            }
        });
        // Attached after the gesture and unlock listeners are set.
        mPageView.setAdapter(pageAdapter);
    }

    /**
     * When auto read turns off, the mode saved at its start is restored and the pages reload
     * through changePageMode, unless that saved mode is 2. For example, a saved mode 1 hides
     * header and footer again.
     */
    private void onAutoReadChanged(boolean isVisible) {
        if (!isVisible) {
            if (NightModeManager.getInstance().getSavedPageMode() != 2) {
                int savedMode = NightModeManager.getInstance().getSavedPageMode();
                NightModeManager.getInstance().setPageMode(savedMode);
                changePageMode(savedMode);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStateChange(String message) {
        // Receives every String posted on the bus; only these two values change the menu's
        // download indicator, and all others are ignored.
        if (TextUtils.equals(message, "BOOK_BATCH_DOWNLOADED")) {
            mPageMenu.setDownloadState(false);
        } else if (TextUtils.equals(message, "BOOK_BATCH_DOWNLOADING")) {
            mPageMenu.setDownloadState(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNovelModify(Object message) {
        if (TextUtils.equals(message.toString(), "BOOK_AUTO_UNLOCK_CHANGE")) {
            mPresenter.loadBookUnlock();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayRefreshEvent(PaymentFinishedEvent event) {
        // A finished payment only redraws the pages so the unlock items rebind; the same applies
        // to account updates below.
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountUpdatedEvent event) {
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToLibraryEvent(BookResultEvent event) {
        // Only the cached bookshelf flag of the same book is updated; the menu is not redrawn
        // here.
        if (mPresenter != null && mPresenter.mBookDetailsBean != null) {
            if (mPresenter.mBookDetailsBean.getBookId() == event.bookId) {
                mPresenter.mBookDetailsBean.setOnBookshelf(event.onBookshelf);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookFinishEvent(BookFinishEvent event) {
        // Finishes the reader for any BookFinishEvent once book details are loaded; the event's
        // contents are not compared.
        if (mPresenter != null && mPresenter.mBookDetailsBean != null) {
            mPresenter.mBookDetailsBean.getBookId();
            finish();
        }
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    public void refreshTxtChapters(ChapterPages result) {
        // Concatenates previous, current and next chapter pages in that order, so position 0 is
        // the first held page of the previous chapter. The adapter's list is replaced, so
        // positions held from before may point at different pages afterwards.
        List<ChapterInfo> infoList = new ArrayList<>();
        infoList.addAll(result.getPrevList());
        infoList.addAll(result.getCurrentList());
        infoList.addAll(result.getNextList());

        pageAdapter.setData(mPresenter.mBookDetailsBean, infoList);

        refreshTheme();
    }

    @Override
    public void onLoadBookDetailSuccess(BookDetailsBean bookDetails) {
        // With the guide enabled, the guide overlay is shown in mode 2 together with the menus;
        // otherwise the status bar is hidden for reading.
        isFreeBook = bookDetails.getIsFree();
        if (NightModeManager.getInstance().isGuideEnabled()) {
            mBookGuideView.setGuideMode(2);
            mPageMenu.showMenus(bookDetails.isOnBookshelf());
        } else {
            mImmersionBar.immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }

    @Override
    public void onLoadInitialSuccess(ChapterPages result) {
        // A pending disposable is cancelled and the loading state hidden before the new pages are
        // shown.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        hideEmptyErrorView();
        if (mPageView == null && !result.hasContent()) {
            return;
        }
        // Seconds since the epoch, narrowed through an int before being stored in the long field.
        lastReadTime = (int) (System.currentTimeMillis() / 1000);
        refreshTxtChapters(result);
        BookDetailsBean bookDetails = mPresenter.mBookDetailsBean;
        if (bookDetails == null) {
            return;
        }
        int position = 0;
        // If the saved progress chapter equals currentChapter, the saved page inside it is
        // restored; otherwise the result's target position is used. For example, with progress at
        // chapter 7, opening chapter 7 restores the saved page, while opening chapter 9 uses the
        // target position.
        if (bookDetails.getProgress() == currentChapter) {
            position = mPresenter.getReadProgressPage();
            DebugLog.log("Bag onLoadInitialSuccess 11  position ::" + position);
        } else {
            position = result.getTargetPosition();
            DebugLog.log("Bag onLoadInitialSuccess 22  position ::" + position);

        }
        mPageView.scrollToPosition(position);
        refreshPageHeader(position);
        if (mPageMenu != null) {
            mPageMenu.setTopMenuTitle(mPresenter.mBookDetailsBean.getBookName());
        }
        // The page at the chosen position also starts the read-duration display and the read-task
        // progress.
        ChapterInfo chapterInfo = pageAdapter.getItem(position);
        readTaskProgressView.updateReadDuration(chapterInfo);
        ReadTaskTools.getInstance().onProgressUpdated(chapterInfo);
    }

    @Override
    public void onLoadMoreSuccess(ChapterPages result) {
        hideEmptyErrorView();
        if (mPageView == null && !result.hasContent()) {
            return;
        }
        // The item shown before the list is replaced is captured first. After the new data is set,
        // it is found again by equality and the list jumps there. For example, if prepending a
        // 12-page previous chapter moves it from position 2 to 14, the jump goes to 14.
        ChapterInfo chapterInfo = pageAdapter.getItem(lastVisiblePosition);
        mPageView.relayoutPages();
        refreshTxtChapters(result);
        if (chapterInfo != null) {
            int position = getItemPosition(chapterInfo);
            mPageView.jumpToPosition(position);
            DebugLog.log("Bag onLoadMoreSuccess position ::" + position);
            refreshPageHeader(position);
        }
    }

    @Override
    public void onFreePassCard(PassCard card) {
        pageAdapter.setPassCard(card);
    }

    @Override
    public void isUseBonusUnlock(Boolean isUseBonusUnlock) {
        // Passes the bonus-unlock flag to the adapter for its unlock items.
        pageAdapter.setUseBonusUnlock(isUseBonusUnlock);
    }

    @Override
    public void unlockSuccess(int chapter) {
        // Reloads from the unlocked chapter with the loading state shown; onLoadInitialSuccess
        // then positions the list.
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.loadInitialChapters(chapter);
        }
    }

    @Override
    public void addToLibrarySuccess(AddBookshelf addBookshelf) {
        // Updates the menu and the cached flag, then posts a BookResultEvent so other subscribers,
        // including onAddToLibraryEvent here, see the new shelf state. An award amount above 0
        // opens the award dialog; otherwise a success message is shown.
        mPageMenu.setAddToLibrary(true);
        if (mPresenter != null && mPresenter.mBookDetailsBean != null) {
            mPresenter.mBookDetailsBean.setOnBookshelf(true);
            EventBus.getDefault().post(new BookResultEvent(mPresenter.mBookDetailsBean.getBookId(), true));
        }
        if (addBookshelf != null && addBookshelf.getAwardAmount() > 0) {
            showAddLibraryDialog(addBookshelf.getAwardAmount());
        } else {
            showMessage(R.string.jalvarel_add_library_success);
        }
    }

    @Override
    public void onBackPressed() {
        // With the catalog drawer open, back only closes it; with it closed, the exit flow runs.
        // Nothing happens when the drawer layout is null.
        if (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(mCatalogView)) {
            handleBackExit();
        } else {
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawers();
            }
        }
    }

    public final void handleBackExit() {
        // Without loaded details the reader simply finishes. Otherwise the checks run in order:
        // the recommendation dialog if allowed for this book and the list is not empty, then
        // finish if the book is on the shelf, then today's add-to-library prompt if allowed, and
        // finish in every other case.
        if (mPresenter.mBookDetailsBean == null) {
            finish();
            return;
        }
        if (BookDisplayState.getInstance().isShowBookRecommend(bookId) && com.blankj.utilcode.util.CollectionUtils.isNotEmpty(mPresenter.recommendBooks)) {
            showDownloadExitDialog();
            return;
        } else {
            if (mPresenter.mBookDetailsBean.isOnBookshelf()) {
                finish();
            } else {
                if (BookDisplayState.getInstance().isTodayShowAddLibrary(bookId)) {
                    showAddLibraryConfirm();
                } else {
                    finish();
                }
            }
        }

    }

    @Override
    public void onGooglePaySuccess(String orderId) {
        // The order id is not used; success handling is the same for every order.
        onGooglePayRefresh();
    }

    public final void onGooglePayRefresh() {
        // The success dialog is shown even before the presenter check, and the pages are redrawn
        // only when a presenter exists.
        showPurchaseSuccessDialog();
        if (mPresenter == null) {
            return;
        }
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    public final void showPurchaseSuccessDialog() {
        PaySuccessDialog successDialog = new PaySuccessDialog(this, NightModeManager.getInstance()
                .isNightMode(), R.string.jalvarel_you_have_successfully_purchased_coins);
        successDialog.setConfirmListener(() -> {onCoinsPurchasedNoop();
        });
        successDialog.show();
    }

    /**
     * Runs when the success dialog is confirmed and calls setupMessageSender only when the cached
     * payment_successful flag is false or absent.
     */
    private void onCoinsPurchasedNoop() {
        boolean isPayed = AppPrefs.getCacheBoolean(Utils.getApp(), "payment_successful", false);
        if (!isPayed) {
            setupMessageSender();
        }
    }

    public static void onSettingCancel(View view, View view1) {

    }

    public void onOrderId(String orderId) {

    }

    @Override
    public void onGooglePayCancel() {
        // A cancelled payment opens the pay feedback dialog.
        showPayFeedbackDialog();
    }

    private void openWelfarePage(View view, View view1) {
        // Target of the award dialog's check button; opens the web page at the configured base
        // address with hideNav=1.
        ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/welfarePage?hideNav=1");
    }

    public final void shareBook() {
        // Sharing needs loaded details, and the share sheet follows the current night mode.
        if (mPresenter.mBookDetailsBean == null) {
            return;
        }
        XShare.Builder builder = new XShare.Builder(this);
        XShare xShare = builder.setBookDetails(mPresenter.mBookDetailsBean)
                .setDarkMode(NightModeManager.getInstance().isNightMode()).build();
        xShare.show();
    }

    public final void showPayFeedbackDialog() {
        PayFeedbackDialog feedbackDialog = new PayFeedbackDialog(this, NightModeManager.getInstance().isNightMode());
        // The listener is always set, but the dialog is shown only when the config_vest preference
        // is false or missing.
        feedbackDialog.setFeedbackListener((i, s) -> onPayFeedback(i, s));
        if (!AppPrefs.getBooleanValue("config_vest", false)) {
            feedbackDialog.show();
        }
    }

    public final Boolean isCurrentFree(){
        // True only when the item at lastVisiblePosition exists and has type 1; a missing item
        // gives false.
        ChapterInfo chapterInfo = pageAdapter.getItem(lastVisiblePosition);
        return chapterInfo != null && chapterInfo.getType() == 1;
    }

    private void onPayFeedback(int type, String desc) {
        if (mPresenter != null) {
            mPresenter.submitFeedback(type, desc);
        }
    }

    /**
     * In mode 2 with an item before the current one, that item's chapter name is prefixed and
     * joined with a space. For example, "Ch 4" and "Ch 5" give "Ch 4 Ch 5". Without a prefix the
     * title starts with a single space.
     */
    private void onChapterFeedback(int type, String desc) {
        String title = "";
        if (2 == mPageView.getPageMode() && lastVisiblePosition > 0) {
            title = pageAdapter.getItem(lastVisiblePosition - 1).getChapterName();
        }
        int position = lastVisiblePosition;
        if (position >= 0) {
            ChapterInfo info = pageAdapter.getItem(position);
            String chapterTitle = title + " " + info.getChapterName();
            mPresenter.submitErrorReport(type, desc, info.getChapterIndex(), chapterTitle);
        }

    }

    /**
     * Linear scan using equals that returns the first match, or 0 when nothing matches, so callers
     * then jump to the first item.
     */
    public int getItemPosition(ChapterInfo chapterInfo) {
        List<ChapterInfo> infoList = pageAdapter.getItems();
        for (int i = 0; i < infoList.size(); i++) {
            ChapterInfo info = infoList.get(i);
            if (chapterInfo.equals(info)) {
                return i;
            }
        }
        return 0;
    }

    public final void showAddLibraryConfirm() {
        // Confirming adds the book to the library and keeps the reader open, so
        // addToLibrarySuccess reports the result; cancelling closes the reader.
        ReadBackConfirmDialog dialog = new ReadBackConfirmDialog(this, bookId);
        dialog.show();
        dialog.setListener(new ReadBackConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                mPresenter.addToLibrary();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                finish();
            }
        });
    }

    public void showAddLibraryDialog(int amount) {
        if (coinAwardDialog == null) {
            // The title is formatted with the amount when the dialog is first built.
            coinAwardDialog = new CustomDialog.CustomDialogBuilder(this, R.style.translate_no_tittle_dialog)
                    .setLayoutResId(R.layout.jalvarel_dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string
                            .jalvarel_added_to_library_award_n_bonus, amount))
                    .setText(R.id.tv_left, getResources().getString(R.string
                            .jalvarel_ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string
                            .jalvarel_check))
                    .setOnClickListener(R.id.tv_left, (view, view1) -> onSettingCancel(view,view1))
                    .setOnClickListener(R.id.tv_understand, (view,view1) -> openWelfarePage(view,view1)).setWidth(305).setHeight(0)
                    .create();
        }

        ToastHelper.showDialogSafely(coinAwardDialog);
    }

    public final void showChapterFeedbackDialog() {
        BookFeedbackDialog dialog = new BookFeedbackDialog(this, NightModeManager.getInstance().isNightMode());
        dialog.setListener((arg1,arg2) -> onChapterFeedback(arg1,arg2));
        dialog.show();
    }

    public final void showDownloadExitDialog() {
        // The dialog gets the presenter's recommendation list, and its listener finishes the
        // reader.
        RecommendBookDialog dialog = new RecommendBookDialog(this, bookId, mPresenter.recommendBooks);
        dialog.show();
        dialog.setListener(this::finish);
    }

    /**
     * Order: the immersion bar is re-initialised, the background and header colour are applied,
     * theme listeners in the reading settings are notified, then the footer colour and the
     * progress view follow.
     */
    public final void refreshTheme() {
        mImmersionBar.immersionBar.fitsSystemWindows(false).init();
        applyBackground();
        ReadSettings.getInstance().notifyThemeChanged();
        applyFooterTextColor();
        readTaskProgressView.applyTheme();
    }

    public final void applyBackground() {
        BookBackgroundBean bookBackground = NightModeManager.getInstance().getBookBackground();
        int textColor = 0;
        // An image background loads into ivBackground through Glide, with the text colour parsed
        // from the image's colour string. A colour background uses the theme hex for the fill, and
        // takes its text colour from a resource when bgDarkMode is 0 or from the background hex
        // otherwise.
        if (bookBackground.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage backgroundImage = bookBackground.getBackgroundImage();
            Glide.with(ivBackground).load(backgroundImage.getBgImg())
                    .into(ivBackground);
            textColor = Color.parseColor(backgroundImage.getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = bookBackground.getBackgroundColor();
            String colorHex = PageBackgroundRepository.getInstance().getThemeColorHex(backgroundColor);
            ivBackground.setBackgroundColor(Color.parseColor(colorHex));

            if (backgroundColor.getBgDarkMode() == 0) {
                textColor = ColorUtils.getColor(Utils.getApp(), R.color.jalvarel_book_read_color);
            } else {
                String backgroundColorHex = PageBackgroundRepository.getInstance().getBackgroundColorHex(backgroundColor);
                textColor = Color.parseColor(backgroundColorHex);
            }
        }
        tvPageHeaderTitle.setTextColor(textColor);
        // The header title is drawn at 40% opacity over the chosen colour.
        tvPageHeaderTitle.setAlpha(0.4f);
    }

    public final void applyFooterTextColor() {
        int textColor = 0;
        // Chooses the colour the same way as applyBackground, but a failed lookup or parse only
        // prints the error; the 0.4 alpha is applied in finally either way.
        try {
            BookBackgroundBean bookBackground = NightModeManager.getInstance().getBookBackground();
            if (bookBackground.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                BookBackgroundBean.BackgroundImage backgroundImage = bookBackground.getBackgroundImage();
                textColor = Color.parseColor(backgroundImage.getBgTextColor());
            } else {
                BookBackgroundBean.BackgroundColor backgroundColor = bookBackground.getBackgroundColor();
                if (backgroundColor.getBgDarkMode() == 0) {
                    textColor = ColorUtils.getColor(Utils.getApp(), R.color.jalvarel_book_read_color);
                } else {
                    String backgroundColorHex = PageBackgroundRepository.getInstance().getBackgroundColorHex(backgroundColor);
                    textColor = Color.parseColor(backgroundColorHex);
                }
            }
            tvProgressFooter.setTextColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            tvProgressFooter.setAlpha(0.4f);
        }

    }

    public final void refreshPageHeader(int position) {
        DebugLog.log("Bag refreshPageHeader position ::" + position);
        // header
        lastVisiblePosition = position;
        ChapterInfo chapterInfo = pageAdapter.getItem(position);
        if (chapterInfo == null) {
            return;
        }
        String title = chapterInfo.getChapterName();
        if (mPageHeader != null) {
            if (!TextUtils.isEmpty(title)) {
                tvPageHeaderTitle.setText(title);
            }
            // footer
            String progress = chapterInfo.getProgressText();
            DebugLog.log("Bag refreshPageHeader progress ::" + progress);

            if (!TextUtils.isEmpty(progress)) {
                tvProgressFooter.setText(progress);
            }
        }
    }

    private void onCatalogClick(View view) {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
    }

    public final void releaseListeners() {
        // Detaches every listener that refers back to this activity so none of their callbacks run
        // into it after destroy.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
        if (mCatalogView != null) {
            mCatalogView.unbindViews();
        }
        if (moreDialog != null) {
            moreDialog.setListener(null);
        }
        if (mPageMenu != null) {
            mPageMenu.setMenuAction(null);
        }
        if (mPageView != null) {
            mPageView.setOnPageGestureListener(null);
        }
        if (pageAdapter != null) {
            pageAdapter.setUnlockListener(null);
        }
    }

    public final boolean isAtChapterBoundary() {
        boolean isLastPageOfChapter;
        try {
            if (mPageView == null) {
                return false;
            }
            // True in mode 2 when the item before lastVisiblePosition has type 0, or in any mode
            // when the current item has type 0. For example, mode 1 with a type 0 current item
            // gives true. A missing page list or a failure in the first check gives false, and a
            // failure in the second keeps the first result.
            isLastPageOfChapter = 2 == mPageView.getPageMode() && lastVisiblePosition > 0
                    && pageAdapter.getItem(lastVisiblePosition - 1).getType() == 0;
        } catch (Exception e) {
            return false;
        }
        try {
            if (lastVisiblePosition >= 0) {
                ChapterInfo chapterInfo = pageAdapter.getItem(lastVisiblePosition);
                isLastPageOfChapter = isLastPageOfChapter || 0 == chapterInfo.getType();
            }
            return isLastPageOfChapter;
        } catch (Exception e) {
            return isLastPageOfChapter;
        }
    }

    private void onResumeTick(Long aLong) throws Exception {
        // Runs 500 ms after each resume to hide the status bar again.
        mImmersionBar.immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    public static void onResumeError(Throwable throwable) throws Exception {

    }

    @Override
    public void onResume() {
        super.onResume();
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .compose(AutoDisposeHelper.getSingleTransformer())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(this::onResumeTick, ReadBookActivity::onResumeError);
        // The batch-unlock button is refetched on each resume.
        subscribeBatchUnlock();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Book details are reloaded only when coming back from the batch-unlock screen; the flag
        // is cleared either way, and the read report is sent on every restart.
        if (returnFromBatchUnlock) {
            mPresenter.loadBookDetail(currentChapter);
        }
        returnFromBatchUnlock = false;

        mPresenter.reportRead();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPageView != null) {
            // Scrolling stops before the reading history is saved, so the saved position is the
            // page the list has stopped on.
            mPageView.stopScroll();
        }
        saveReadingProgress();
    }

    public final void saveReadingProgress() {
        if (mPresenter == null || mPageView == null) {
            return;
        }
        if (lastVisiblePosition < 0) {
            return;
        }
        // Saves the chapter and percent of the page at lastVisiblePosition and stops the read
        // timer; a missing presenter, page list, position or item skips the save.
        ChapterInfo chapterInfo = pageAdapter.getItem(lastVisiblePosition);
        if (chapterInfo == null) {
            return;
        }
        ReadTimeTracker.getInstance()
                .saveReadHistoryAndStop(chapterInfo.getChapterIndex(), chapterInfo.getPercent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listener release is wrapped so a failure there does not stop the dialog dismissal and
        // disposal below.
        try {
            releaseListeners();
        } catch (Exception e) {

        }
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
        if(loadDisposable!=null&&!loadDisposable.isDisposed()){
            loadDisposable.dispose();
        }
    }

    public final void setupMessageSender() {

    }

    private void onBatchUnlockButton(BatchUnlockButton button) throws Exception {
        // A null response leaves the menu's batch-unlock button unchanged.
        if (button != null) {
            mPageMenu.setBatchUnlockButton(button);
        }
    }


    @Override
    public void switchAutoUnlockSuccess() {
        // Redraws the pages so unlock items rebind with the new auto-unlock state.
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRebuildSuccess(ChapterPages result) {
        hideEmptyErrorView();
        if (mPageView == null && !result.hasContent()) {
            return;
        }
        // The shown item is captured before the list is replaced. Unlike onLoadMoreSuccess, the
        // new position comes from the item's percent through calculatePageIndex rather than from
        // equality. When no item was captured, the old lastVisiblePosition is reused, and
        // ReadTaskTools still receives the captured value.
        ChapterInfo chapterInfo = pageAdapter.getItem(lastVisiblePosition);
        DebugLog.log("Bag onRebuildSuccess mLastVisiblePosition 11 ::" + lastVisiblePosition);

        refreshTxtChapters(result);
        if (chapterInfo != null) {
            lastVisiblePosition = mPresenter.calculatePageIndex(chapterInfo.getPercent());
            DebugLog.log("Bag onRebuildSuccess mLastVisiblePosition 22 ::" + lastVisiblePosition);
        }
        mPageView.jumpToPosition(lastVisiblePosition);
        DebugLog.log("Bag onRebuildSuccess mLastVisiblePosition 33 ::" + lastVisiblePosition);
        refreshPageHeader(lastVisiblePosition);
        ReadTaskTools.getInstance().onProgressUpdated(chapterInfo);
    }
}
