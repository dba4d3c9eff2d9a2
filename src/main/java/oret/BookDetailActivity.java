/*
 * Shows a book detail screen whose top is a swipeable gallery of books, and the gallery page
 * decides which book's name, score, rank, intro, tags, bookshelf state, first-chapter preview,
 * batch-unlock entry and recommendations are shown. Startup reads the book id from the launching
 * intent and asks the presenter for details, tags, the unlock button and recommendations; the
 * overridden view callbacks store the results in fields and rebind the views. Swiping binds the
 * selected book at once but holds catalogue, unlock and recommendation requests until the gallery
 * comes to rest. Buttons open the reader, chapter drawer, sharing, batch unlock and bookshelf
 * add/remove, while event-bus handlers keep the shelf flag, preview and unlocked chapters in step.
 */
package oret;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ChapterMenuView;
import app.dialog.EmptyErrorView;
import app.dialog.ExpandableTextView;
import app.dialog.ScaleAlphaPageTransformer;
import app.dialog.ScoreRatingBar;
import app.dialog.CustomDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BatchUnlockButton;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BookDetailPresenter;
import com.teltavik.comics.page_topStories.share_topStories.XShare;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import contract.BookDetailView;
import contract.BookDetailPresenterContract;

import events.BookShelfEvent;

import analytics.EventTracker;

import util.SvgaQueuePlayer;
import util.AppPrefs;
import util.ActivityJumper;
import util.ToastHelper;
import util.AppFlags;

import account.UserSession;
import account.AccountStore;

import io.reactivex.Observable;

import app.jalvarel.BookTagProvider;
import app.jalvarel.SimilarBooksProvider;
import app.jalvarel.BannerImageAdapter;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import scheduler.MainScheduler;

import com.chad.library.adapter.base.BaseQuickAdapter;

import image.ImageLoader;

import app.model.BookResultEvent;

import unlock.BookUnlockEvent;

import repository.ReadHistoryRepository;

import cache.ChapterCache;

import app.deeplink.DeepLinkHandler;

import mvp.ViewHelper;

import util.ColorUtils;

import config.ApiConfig;

/**
 * Acts both as the presenter's view and as the account store, passing every account call to
 * UserSession with this activity as context.
 */
@SuppressLint("NonConstantResourceId")
public class BookDetailActivity extends BaseMvpActivity<BookDetailPresenterContract> implements BookDetailView,
    AccountStore {

  @BindView(R.id.cons_book_detail_top_bg)
  ConstraintLayout consBookDetailTopBg;
  @BindView(R.id.ivShare)
  ImageView ivShare;
  @BindView(R.id.iv_download_off)
  ImageView ivDownloadOff;
  @BindView(R.id.iv_book_detail_up)
  ImageView ivBookDetailUp;
  @BindView(R.id.iv_book_detail_transparent)
  ImageView ivBookDetailTransparent;
  @BindView(R.id.tvStateName)
  TextView tvStateName;
  @BindView(R.id.tvBookName)
  TextView tvBookName;
  @BindView(R.id.tvChaptersTotal)
  TextView tvChaptersTotal;
  @BindView(R.id.ivLikeAdd)
  ImageView ivLikeAdd;
  @BindView(R.id.ivLikeDel)
  ImageView ivLikeDel;
  // 评分
  @BindView(R.id.rbStar)
  ScoreRatingBar rbStar;
  @BindView(R.id.tvSeeNum)
  TextView tvSeeNum;
  @BindView(R.id.tvScore)
  TextView tvScore;
  @BindView(R.id.tvScoreTextView)
  TextView tvScoreTextView;
  @BindView(R.id.tvTypes)
  TextView tvTypes;
  @BindView(R.id.llPercent)
  LinearLayoutCompat llPercent;
  @BindView(R.id.llTypes)
  LinearLayoutCompat llTypes;
  @BindView(R.id.tvAdventureNum)
  AppCompatTextView tvAdventureNum;
  @BindView(R.id.tvPercent)
  AppCompatTextView tvPercent;
  // 简介
  @BindView(R.id.clIntro)
  ConstraintLayout clIntro;
  @BindView(R.id.tvIntro)
  ExpandableTextView tvIntro;
  // 阅读按钮
  @BindView(R.id.tvStartRead)
  TextView tvStartRead;
  // 为你推荐
  @BindView(R.id.tvSimilarBooks)
  TextView tvSimilarBooks;
  @BindView(R.id.llRefresh)
  LinearLayoutCompat llRefresh;
  @BindView(R.id.ivRefresh)
  ImageView ivRefresh;
  @BindView(R.id.recommendRecyclerView)
  RecyclerView recommendRecyclerView;
  // 轮播
  @BindView(R.id.mViewPage)
  Banner mBanner;
  // 标签
  @BindView(R.id.rvTags)
  RecyclerView rvTags;
  @BindView(R.id.clTags)
  ConstraintLayout clTags;
  // 控件
  @BindView(R.id.nestedScrollView)
  NestedScrollView nestedScrollView;
  @BindView(R.id.tvToolbar)
  Toolbar tvToolbar;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.clTitle)
  ConstraintLayout clTitle;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.empty_error_view)
  EmptyErrorView emptyErrorView;
  @BindView(R.id.viewLine)
  View viewLine;
  @BindView(R.id.svImage)
  SVGAImageView svImage;
  // banner
  @BindView(R.id.rlBanner)
  FrameLayout rlBanner;
  @BindView(R.id.ivBanner)
  RoundedImageView ivBanner;
  @BindView(R.id.ivBannerClose)
  ImageView ivBannerClose;
  // download
  @BindView(R.id.fl_download_container)
  FrameLayout downloadContainer;
  @BindView(R.id.iv_arrow_right_white)
  ImageView ivArrowRightWhite;
  @BindView(R.id.tv_discount)
  TextView tvDiscount;
  // cl_bottom
  @BindView(R.id.clBottom)
  ConstraintLayout clBottom;
  // 目录弹窗
  @BindView(R.id.dlDrawerLayout)
  DrawerLayout dlDrawerLayout;
  @BindView(R.id.dlDrawerLayoutCatalogView)
  ChapterMenuView dlDrawerLayoutCatalogView;
  // 第一章试读
  @BindView(R.id.clChapterOneContent)
  ConstraintLayout clChapterOneContent;
  @BindView(R.id.tvContent)
  AppCompatTextView tvContent;
  // 点赞
  public SvgaQueuePlayer likeController;
  // 偏移量
  public int scrollOffset = 0;

  /**
   * Decimal text of the intent's book id; it names the book the screen was opened for, not the
   * page now in view, and feeds the first loads, retry and the unshelve redirect.
   */
  public String bookIdText;

  // 推荐
  public List<LastReadRecommend.LastReadRecommendItem> recommendList = new ArrayList<>();

  /**
   * Synthetic tag built from the bound book's category id and first type, inserted ahead of that
   * book's own tags.
   */
  public BookDetailsBean.TagsBean currentTag;
  public BookTagProvider tagAdapter;

  /**
   * Backing list handed to tagAdapter at construction; later binds replace the adapter's data
   * through setList.
   */
  public List<BookDetailsBean.TagsBean> tagList = new ArrayList<>();
  // 标签
  public List<String> tagNames = new ArrayList<>();
  /**
   * Every book in the gallery, indexed by banner position; null until the first non-empty detail
   * response arrives.
   */
  public List<BookDetailsBean> bookList;
  // 推荐
  public SimilarBooksProvider recommendAdapter;
  /**
   * Chapter list last passed to showChapterOne; the catalogue drawer opens only when it is
   * non-null.
   */
  public List<CataloguesBean> catalogueList;
  /**
   * The book currently bound to the views; most click handlers do nothing while it is null.
   */
  public BookDetailsBean bookDetail;
  /**
   * Latest catalogue response, kept so the preview can be redrawn later from a bookshelf event.
   */
  public List<CataloguesBean> catalogues;

  /**
   * Set only when a banner is actually shown, and read by the banner click to launch its deep
   * link.
   */
  public BookDetailsBean.DiscoverBannerVO discoverBanner;

  public BannerImageAdapter bannerAdapter;

  /**
   * True from a page selection until the gallery is idle again; while it is true, catalogue
   * responses are stored but the preview is left unchanged.
   */
  public boolean userScrolling = false;

  /**
   * Cached award dialog, rebuilt only when the award amount differs from awardDialogAmount.
   */
  public CustomDialog awardDialog;
  public int awardDialogAmount;
  /**
   * Becomes true after the first non-empty detail list, and from then on onResume reloads the
   * current book.
   */
  public boolean dataLoaded = false;
  /**
   * Ensures the gallery page listener is registered once however many detail lists arrive.
   */
  public boolean pageListenerAdded = false;

  @Override
  public BookDetailPresenter createPresenter() {
    return new BookDetailPresenter(this);
  }

  @Override
  public void initView2() {
    setContentView(R.layout.jalvarel_activity_book_detail);
  }

  /**
   * Loads named backgrounds and icons, then sets up adapters and fires the first requests, the
   * drawer and the scroll listener.
   */
  @Override
  public void initData2() {
    ImageLoader.loadBackground(consBookDetailTopBg, "jalvarel_ic_book_detail_top_bg");
    ImageLoader.loadBackground(clBottom, "jalvarel_bg_book_detail_bottom");
    ImageLoader.loadIcon(ivArrowRightWhite, "jalvarel_ic_arrow_right_white");
    ImageLoader.loadIcon(ivRefresh, "jalvarel_icon_refresh");
    ImageLoader.loadIcon(ivBannerClose, "jalvarel_ic_library_banner_close");
    ImageLoader.loadBackground(ivBookDetailTransparent, "jalvarel_bg_book_detail_transparent");
    ImageLoader.loadIcon(ivBookDetailUp, "jalvarel_ic_book_detail_up");
    ImageLoader.loadIcon(svImage, "jalvarel_ic_action_like");
    ImageLoader.loadIcon(ivLikeAdd, "jalvarel_ic_action_like");
    ImageLoader.loadIcon(ivLikeDel, "jalvarel_ic_book_on_shelf");
    ImageLoader.loadIcon(ivDownloadOff, "jalvarel_icon_download");
    ImageLoader.loadIcon(ivShare, "jalvarel_icon_share");
    initAdapters();
    initRecommendAdapter();
    setupDrawerListeners();
    setupScrollListener();
  }

  /**
   * Keeps the drawer locked closed so an edge swipe cannot open it; only the catalogue click opens
   * it in code. While open it is unlocked so the user can swipe it shut, and closing locks it
   * again.
   */
  public final void setupDrawerListeners() {
    dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    dlDrawerLayout.addDrawerListener(
        new DrawerLayout.DrawerListener() {
          @Override
          public void onDrawerClosed(View drawerView) {
            dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
          }

          @Override
          public void onDrawerOpened(View drawerView) {
            dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
          }

          @Override
          public void onDrawerSlide(View drawerView, float slideOffset) {}

          @Override
          public void onDrawerStateChanged(int newState) {}
        });
    dlDrawerLayoutCatalogView.setOnChapterListener(
        new ChapterMenuView.OnChapterMenuListener() {
          @Override
          public void onChapterSelected(CataloguesBean chapter) {
            // 关闭当前抽屉
            if (dlDrawerLayout != null) {
              dlDrawerLayout.closeDrawers();
            }

            // 跳转到章节阅读页
            if (chapter != null) {
              // The reader opens 300 ms after the drawer is told to close, rather than in the same
              // frame.
              new Handler()
                  .postDelayed(
                      () -> {
                        openChapter(chapter);
                      },
                      300);
            }
          }

          @Override
          public void onDetailClick() {
            // 关闭抽屉
            if (dlDrawerLayout != null) {
              dlDrawerLayout.closeDrawers();
            }

            // 获取当前书籍信息
            if (bookList == null) return;
            // Opens a new detail page for the book now centred in the gallery; this needs
            // bookList, which the check above guards.
            int bookId = bookList.get(mBanner.getViewPager2().getCurrentItem()).getBookId();
            // 跳转到书籍详情页
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", bookId);
            ActivityJumper.startActivityWithBundle(
                BookDetailActivity.this, BookDetailActivity.class, bundle);
          }

          private void openChapter(CataloguesBean chapter) {
            // Uses the bound book, not the gallery position, plus the chapter number from the
            // selected entry.
            ReadBookActivity.start(BookDetailActivity.this, bookDetail.getBookId(), chapter.chapter);
          }
        });
  }

  /**
   * Builds the id, the like animation and the tag list, then starts loading.
   */
  public final void initAdapters() {
    // Parse intent parameter
    bookIdText = "" + getIntent().getExtras().getInt("book_id", 0);

    // Initialize the like animation player
    likeController = new SvgaQueuePlayer(this, svImage, ivLikeDel);
    // The animation player is given both the animation view and the on-shelf icon; the like click
    // calls init again before each play.
    likeController.init();

    // Initialize NestedScrollView
    nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    recommendRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    // Initialize TagAdapter and set RecyclerView adapters
    tagAdapter = new BookTagProvider(tagList);
    // String concatenation makes bookIdText the decimal id, or "0" if the extra is missing, so it
    // is never empty and the loads below always start; getExtras itself must not be null.
    rvTags.setAdapter(tagAdapter);

    // Load data based on bookIdText
    if (!TextUtils.isEmpty(bookIdText)) {
      // Shows the loading state, then asks for details, category tags, the batch unlock button and
      // recommendations; parseInt is safe because the text came from an int.
      showLoadingDialog();
      mPresenter.loadBookDetail(bookIdText);
      mPresenter.loadCategoryTags(bookIdText);
      mPresenter.loadBatchUnlockButton(Integer.parseInt(bookIdText));
      mPresenter.loadRecommend(bookIdText);
    }
  }

  /**
   * Fades the title bar in over the first 170 dp of scrolling and turns pull-up load-more into
   * opening the reader.
   */
  public void setupScrollListener() {
    nestedScrollView.setOnScrollChangeListener(
        new NestedScrollView.OnScrollChangeListener() {
          // Scroll distance in pixels over which the title bar goes from clear to opaque.
          public final int maxOffset = com.blankj.utilcode.util.ConvertUtils.dp2px(170.0F);
          // White with its alpha byte cleared, so an alpha can be ORed into the top byte.
          public final int whiteColor = ColorUtils.getColor(getApplicationContext(), R.color.jalvarel_white) & 0x00ffffff;
          // Clamped position from the previous event; fading updates only while it is below
          // maxOffset, so after the limit is reached the fade resumes one event after scrolling
          // back under it.
          public int lastScrollY = 0;

          @Override
          public void onScrollChange(
              NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Clear the title when scrolled back to the top
            if (scrollY == 0) {
              // At the very top the title text and divider are removed.
              tvTitle.setText("");
              viewLine.setVisibility(View.GONE);
            }

            // Update alpha and background color based on scroll position
            if (lastScrollY < maxOffset) {
              // Example with maxOffset 510 px and scrollY 255: alpha 0.5 and background alpha byte
              // 255*255/510 = 127.
              scrollY = Math.min(maxOffset, scrollY);
              scrollOffset = Math.min(scrollY, maxOffset);
              clTitle.setAlpha((float) scrollOffset * 1 / maxOffset);
              // The shift binds tighter than the OR: (scrollOffset*255/maxOffset) << 24 puts 0 to
              // 255 in the alpha byte, then ORing with the white RGB gives a translucent white
              // toolbar.
              tvToolbar.setBackgroundColor(scrollOffset * 255 / maxOffset << 24 | whiteColor);
              if (bookDetail != null) {
                tvTitle.setText(bookDetail.getBookName());
              }
              viewLine.setVisibility(View.VISIBLE);
              viewLine.setAlpha((float) scrollOffset * 1 / maxOffset);
            }
            // Stores the clamped value when the fade ran, otherwise the raw position.
            lastScrollY = scrollY;

            View view = v.getChildAt(0);
            int height = view.getMeasuredHeight();
            int ScrollViewMeasuredHeight = v.getMeasuredHeight();
          }
        });

    // Reset alpha and background color
    clTitle.setAlpha(0);
    // The title, toolbar and divider start fully transparent until the first scroll event.
    tvToolbar.setBackgroundColor(0);
    viewLine.setAlpha(0);

    // Set refresh listener
    smartRefreshLayout.setOnLoadMoreListener(
        refreshContent -> {
          // Load-more here never loads data; onRefresh finishes the animation and opens the
          // reader.
          BookDetailActivity.this.onRefresh(refreshContent);
        });
  }

  /**
   * 展示第一个章节的试读内容
   */
  public final void showChapterOne(List<CataloguesBean> chapterList) {
    // 获取第一个章节的内容
    catalogueList = chapterList;
    // A null list or an empty list hides the preview box.
    if (catalogueList != null) {
      if (!(catalogueList.size() > 0)) {
        clChapterOneContent.setVisibility(View.GONE);
        return;
      }

      // Only the first chapter is previewed.
      CataloguesBean chapter = catalogueList.get(0);

      // The book id comes from the gallery's current page, so bookList must be loaded whenever a
      // non-empty chapter list arrives.
      int bookId = bookList.get(mBanner.getViewPager2().getCurrentItem()).getBookId();
      // The preview shows only when the cache returns text for that book and chapter; empty text
      // hides the box.
      String content = ChapterCache.getInstance().getFirstChapterText(bookId, chapter);
      if (!TextUtils.isEmpty(content)) {
        clChapterOneContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
      } else {
        clChapterOneContent.setVisibility(View.GONE);
      }
    } else {
      clChapterOneContent.setVisibility(View.GONE);
    }
  }

  /**
   * Recommendation clicks go to the static onSimilarBookClick, which opens another detail page.
   */
  public final void initRecommendAdapter() {
    // Create a new SimilarBooksProvider instance with the recommendList generic
    recommendAdapter = new SimilarBooksProvider(recommendList);
    // Set the adapter for the recommendRecyclerView
    recommendRecyclerView.setAdapter(recommendAdapter);
    // Set an item click listener for the recommendAdapter
    recommendAdapter.setOnItemClickListener(
        (adapter1, view, position) -> BookDetailActivity.onSimilarBookClick(adapter1, view, position));
  }

  /**
   * The first detail list sets the gallery's starting page; later lists leave it alone.
   */
  public boolean firstLoad = true;
  /**
   * Page used when the gallery holds fewer than three books; starts at 0 and follows each page
   * selection.
   */
  public int startPosition = 0;
  /**
   * Page used with three or more books; starts at 2 (the third) and follows each page selection.
   */
  public int defaultPosition = 2;

  @Override
  public void bookDetailData(List<BookDetailsBean> bookDetails) {
    // An empty or null list changes nothing, so the screen keeps whatever it showed before.
    if (bookDetails != null && bookDetails.size() > 0) {
      dataLoaded = true;
      bookList = bookDetails;
      if (firstLoad) {
        firstLoad = false;
        // Example: two books start at page 0, five books at page 2; after a swipe to page 4 both
        // fields hold 4.
        if (bookDetails.size() < 3) {
          mBanner.setStartPosition(startPosition);
        } else {
          mBanner.setStartPosition(defaultPosition);
        }
      }
      // The adapter is created once; later lists are pushed into the existing banner with
      // setDatas.
      if (bannerAdapter == null) {
        bannerAdapter = new BannerImageAdapter(this, bookDetails);
        mBanner.setAdapter(bannerAdapter);
      } else {
        mBanner.setDatas(bookDetails);
      }
      // Manual paging only, with a gallery effect that leaves neighbouring covers visible beside
      // the centre page.
      mBanner.isAutoLoop(false);
      mBanner.setBannerGalleryEffect(90, 90, 1, 0.6f);
      mBanner.setPageTransformer(new ScaleAlphaPageTransformer());
      mBanner.addPageTransformer(new AlphaPageTransformer());
      mBanner.addBannerLifecycleObserver(this);

      // False on the first call, so only reloads move the gallery back to the remembered page with
      // a scroll animation.
      if (introExpanded) {
        if (bookDetails.size() < 3) {
          mBanner.setCurrentItem(startPosition, true);
        } else {
          mBanner.setCurrentItem(defaultPosition, true);
        }
      }
      introExpanded = true;
      // Binds the same index the gallery was moved to, so the text matches the centred cover.
      if (bookDetails.size() < 3) {
        bindBookDetail(bookDetails.get(startPosition));
      } else {
        bindBookDetail(bookDetails.get(defaultPosition));
      }

      // The listener is added once and reads bookList, so later data reaches it through that
      // field.
      if (!pageListenerAdded) {
        pageListenerAdded = true;
        addBannerPageListener(bookDetails);
      }
    }
  }

  /**
   * Becomes true after the first detail list and is also passed to the intro view each time the
   * intro is bound.
   */
  public boolean introExpanded = false;

  /**
   * Fills every detail view from one book and records it as the bound book; called on load, on
   * page selection and on single-book refreshes.
   */
  @SuppressLint("SetTextI18n")
  public final void bindBookDetail(BookDetailsBean bookDetails) {
    // Store the bookDetails for later use
    bookDetail = bookDetails;

    // Set the text for tvStartRead based on whether the book has been started
    tvStartRead.setText(
        bookDetails.getProgress() == 0
            ? R.string.jalvarel_start_reading
            : R.string.jalvarel_continue_reading);

    // Set the text for tvChaptersTotal
    tvChaptersTotal.setText(
        bookDetails.getNowChapter() + " " + getString(R.string.jalvarel_txt_chapters));

    // Set the text for tvBookName
    tvBookName.setText(bookDetails.getBookName());

    // Set the text for tvStateName
    tvStateName.setText(bookDetails.getStateName());

    // Check if the rank and category are available
    if (bookDetails.getRank() != 0 && !TextUtils.isEmpty(bookDetails.getRankCidName())) {
      llTypes.setVisibility(View.VISIBLE);
      // Example: rank 3 in "Fantasy" shows "3" followed by " in Fantasy"; a zero rank or an empty
      // category name hides the row.
      tvAdventureNum.setText(String.valueOf(bookDetails.getRank()));
      tvTypes.setText(" in " + bookDetails.getRankCidName());
    } else {
      llTypes.setVisibility(View.GONE);
    }

    // Set the text for tvScore and tvSeeNum
    tvScore.setText(bookDetails.getScore());
    // getScore must be text that Float.parseFloat accepts, because it is parsed twice below for
    // the stars and the threshold.
    tvSeeNum.setText(bookDetails.getNowReadCount());

    // Set the star rating
    rbStar.setStar(Float.parseFloat(bookDetails.getScore()));

    // Determine which score view to show based on the score
    if (Float.parseFloat(bookDetails.getScore()) < 4) {
      // Scores under 4 (for example "3.5") show the plain score text; 4 or more (for example
      // "4.2") show the rank percent row.
      tvScoreTextView.setVisibility(View.VISIBLE);
      llPercent.setVisibility(View.GONE);
    } else {
      llPercent.setVisibility(View.VISIBLE);
      tvScoreTextView.setVisibility(View.GONE);
      tvPercent.setText(bookDetails.getRankPercent());
    }

    // 如果存在DiscoverBannerVO对象，并且其封面图片链接不为空
    if (bookDetails.getDiscoverBannerVO() != null
        && !TextUtils.isEmpty(bookDetails.getDiscoverBannerVO().getCover())) {
      // 检查是否已经标记过了，如果是，则隐藏横幅容器
      if (AppFlags.getInstance().isBookDetailBannerClosed()) {
        // The closed flag lives in a shared singleton, so once the user closes the banner it stays
        // hidden for every book.
        rlBanner.setVisibility(View.GONE);
      } else {
        // 否则，显示横幅容器，并加载横幅图片
        rlBanner.setVisibility(View.VISIBLE);
        // Recorded so the banner click can open this banner's command.
        discoverBanner = bookDetails.getDiscoverBannerVO();
        ImageLoader.loadImage(ivBanner, bookDetails.getDiscoverBannerVO().getCover());
      }
    } else {
      // 如果不存在横幅信息，隐藏横幅容器
      rlBanner.setVisibility(View.GONE);
    }

    // Update the like buttons based on whether the book is on the bookshelf
    updateLikeButtons();

    // If the book has an intro, show it and set the onClickListener
    if (!TextUtils.isEmpty(bookDetails.getIntro())) {
      clIntro.setVisibility(View.VISIBLE);
      tvIntro.setText(bookDetails.getIntro());
      // Set the isExpanded state for tvIntro
      tvIntro.setTextInvalidate(introExpanded);
      // A tap expands or collapses the intro.
      tvIntro.setOnClickListener(this::onIntroClick);
    } else {
      clIntro.setVisibility(View.GONE);
    }

    // 绑定标签
    if (bookDetails.getTags() == null || bookDetails.getTags().size() == 0) {
      // 如果没有标签，则隐藏整个标签容器
      clTags.setVisibility(View.GONE);
      // Returning here leaves the tag adapter showing the previous book's tags, hidden with their
      // container.
      return;
    }
    clTags.setVisibility(View.VISIBLE);

    // 创建一个新的标签对象，并设置其ID和名称
    currentTag = new BookDetailsBean.TagsBean();
    // Example: category id 7 and types ["Romance", "Drama"] give a leading tag (7, "Romance"); an
    // empty type list gives an empty name, but getTypes must not be null.
    currentTag.setTagId(bookDetails.getCid());
    currentTag.setTagName(bookDetails.getTypes().isEmpty() ? "" : bookDetails.getTypes().get(0));

    // 设置标签适配器的数据源为书籍的详细信息对应的标签列表，并添加当前标签
    tagAdapter.setSelectable(true);
    tagAdapter.setList(bookDetails.getTags());
    // The synthetic tag goes in after setList so it lands at index 0, ahead of the book's own
    // tags.
    tagAdapter.addData(0, currentTag);

    // 绑定标签点击
    bindTags(bookDetails);
  }

  private void onIntroClick(View view) {
    tvIntro.toggle();
  }

  /**
   * Always stores the list, but during a swipe only stores it; the preview is redrawn on the next
   * bookshelf event or catalogue response.
   */
  @Override
  public void bookCatalogData(int total, List<CataloguesBean> catalogs) {
    catalogues = catalogs;
    if (!userScrolling) {
      showChapterOne(catalogues);
    }
  }

  @Override
  public void setRecommend(LastReadRecommend bean) {
    // An empty or null item list hides the heading and refresh button and still clears the
    // adapter; the bean itself must not be null.
    if (bean.getItems() == null || bean.getItems().size() == 0) {
      tvSimilarBooks.setVisibility(View.GONE);
      llRefresh.setVisibility(View.GONE);
    } else {
      tvSimilarBooks.setVisibility(View.VISIBLE);
      llRefresh.setVisibility(View.VISIBLE);
    }
    recommendAdapter.setList(bean.getItems());
  }

  /**
   * Copies the bookshelf flag into the matching gallery entry so swiping back to that book shows
   * the right like state, then rebinds it.
   */
  @Override
  public void bookDetails(BookDetailsBean bookDetails) {
    if (bookList != null) {
      for (BookDetailsBean book : bookList) {
        if (book.getBookId() == bookDetails.getBookId()) {
          book.setOnBookshelf(bookDetails.isOnBookshelf());
        }
      }
    }
    bindBookDetail(bookDetails);
  }

  /**
   * The flag is written first so updateLikeButtons and later binds see it; removal only updates
   * the flag.
   */
  @Override
  public void onBookShelfChanged(boolean onBookshelf, AddBookshelf bookshelf) {
    if (bookDetail != null) {
      bookDetail.setOnBookshelf(onBookshelf);
    }
    if (onBookshelf) {
      // A positive award shows the bonus dialog with tracking; otherwise a plain success message
      // is shown.
      if (bookshelf != null && bookshelf.getAwardAmount() > 0) {
        EventTracker.reportEvent("EarnBonus_Click", "AddToLibrary_task");
        showAddLibraryDialog(bookshelf.getAwardAmount());
      } else {
        showMessage(R.string.jalvarel_add_library_success);
      }
    }
  }

  /**
   * Example: an award of 50 builds the dialog, another 50 reuses it, then 80 rebuilds it with the
   * new title.
   */
  public void showAddLibraryDialog(int awardAmount) {
    // The dialog is rebuilt when the award amount changes, so its title shows the current amount.
    if (awardDialog == null || awardDialogAmount != awardAmount) {
      awardDialogAmount = awardAmount;
      awardDialog =
          new CustomDialog.CustomDialogBuilder(this, R.style.translate_no_tittle_dialog)
              .setLayoutResId(R.layout.jalvarel_dialog_coin_award)
              .setText(
                  R.id.tv_title,
                  getResources()
                      .getString(R.string.jalvarel_added_to_library_award_n_bonus, awardAmount))
              .setText(R.id.tv_left, getResources().getString(R.string.jalvarel_ok))
              .setText(R.id.tv_understand, getResources().getString(R.string.jalvarel_check))
              .setOnClickListener(R.id.tv_left, (dialog, v) -> onCancelAwardClick(dialog, v))
              .setOnClickListener(
                  R.id.tv_understand, (dialog, v) -> BookDetailActivity.this.onUnderstandClick(dialog, v))
              .setWidth(305)
              .setHeight(0)
              .create();
    }
    // Shows the cached or rebuilt dialog through ToastHelper.showDialogSafely.
    ToastHelper.showDialogSafely(awardDialog);
  }

  @Override
  public void showBatchUnlockButton(BatchUnlockButton button) {
    // The download entry shows only when the server flag is set and AppPrefs.isRestricted is
    // false.
    boolean showDownload = button.isShowDownload();
    if (showDownload && !AppPrefs.isRestricted()) {
      downloadContainer.setVisibility(View.VISIBLE);
      tvDiscount.setVisibility(button.isShowOff() ? View.VISIBLE : View.GONE);
      if (button.getDiscount() > 0) {
        // Example: a discount of 20 shows "20%OFF", since %% prints a literal percent sign; zero
        // or less shows just "OFF".
        tvDiscount.setText(String.format(Locale.getDefault(), "%d%%OFF", button.getDiscount()));
      } else {
        tvDiscount.setText("OFF");
      }
    } else {
      downloadContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Replaces this screen with the recommendation screen for the id the screen was opened with,
   * then finishes.
   */
  @Override
  public void onBookUnshelve() {
    Bundle bundle = new Bundle();
    bundle.putInt("book_id", Integer.parseInt(bookIdText));
    // The name the opener gave (the pass-card history does) titles the recommendations.
    bundle.putString("book_name", getIntent().getStringExtra("book_name"));
    // Launched from the application context rather than this activity.
    ActivityJumper.startActivityWithBundle(Utils.getApp(), LastReadRecommendActivity.class, bundle);
    finish();
  }

  /**
   * Shows the shared status view with the given text and a retry action that reloads details and
   * tags.
   */
  @Override
  public void showEmptyErrorView(String title, String tips) {
    if (emptyErrorView == null) {
      return;
    }
    emptyErrorView.setVisibility(View.VISIBLE);
    emptyErrorView.setContent(title, tips);
    emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
  }

  /**
   * Hides the same view that showLoadingDialog and showEmptyErrorView display.
   */
  @Override
  public void hideLoadingDialog() {
    if (emptyErrorView == null) {
      return;
    }
    emptyErrorView.hide();
  }

  /**
   * Copies saved reading percent and progress into the bound book, so the read button resumes from
   * the latest position.
   */
  private void applyReadHistory(ReadHistoryBean historyBean) throws Exception {
    bookDetail.setPercent(historyBean.getPercent());
    bookDetail.setProgress(historyBean.getProgress());
  }

  private ReadHistoryBean loadReadHistory() throws Exception {
    return ReadHistoryRepository.getInstance().getHistory(bookDetail.getBookId());
  }

  /**
   * On each return the drawer order resets, the saved reading position is refreshed, and after the
   * first load the current book's details, catalogue and recommendations are requested again.
   */
  @Override
  @SuppressLint("CheckResult")
  public void onResume() {
    super.onResume();
    catalogDescending = false;
    if (bookDetail != null) {
      // Reads history in a callable composed with MainScheduler's transformer; errors are printed
      // rather than thrown.
      Observable.fromCallable(this::loadReadHistory)
          .compose(MainScheduler.getInstance().getScheduler())
          .subscribe(this::applyReadHistory, BookDetailActivity::onLoadError);
    }
    // Uses the bound book rather than bookIdText, so after a swipe the reload follows the page in
    // view.
    if (dataLoaded && bookDetail != null) {
      mPresenter.loadBookDetail(String.valueOf(bookDetail.getBookId()));
      mPresenter.loadCatalogue(bookDetail.getBookId());
      mPresenter.loadRecommend(String.valueOf(bookDetail.getBookId()));
    }
    EventTracker.reportEvent("work_click", "home");
  }

  public static void onLoadError(Throwable throwable) throws Exception {
    throwable.printStackTrace();
  }

  @Override
  public void onBackPressed() {
    // Back leaves the screen only when the drawer exists and is closed; an open drawer is closed
    // instead.
    if (dlDrawerLayout != null && !dlDrawerLayout.isDrawerOpen(dlDrawerLayoutCatalogView)) {
      super.onBackPressed();
    } else {
      if (dlDrawerLayout != null) {
        dlDrawerLayout.closeDrawers();
      }
    }
  }

  /**
   * Stops the load-more animation after 500 ms and opens the reader at the bound book's saved
   * progress.
   */
  private void onRefresh(RefreshLayout refreshContent) {
    refreshContent.finishLoadMore(500);
    if (bookDetail != null) {
      ReadBookActivity.start(this, bookDetail.getBookId(), bookDetail.getProgress());
    }
    EventTracker.reportEvent("work_click", "reading");
  }

  /**
   * Ignores rapid repeat taps; retry reloads only the details and tags.
   */
  private void onRetryClick(View v) {
    if (antiShakeUtils.isRapidClick(v)) {
      return;
    }
    showLoadingDialog();
    mPresenter.loadBookDetail(bookIdText);
    mPresenter.loadCategoryTags(bookIdText);
  }

  @OnClick({
    R.id.ivClose,
    R.id.svImage,
    R.id.ivLikeAdd,
    R.id.ivLikeDel,
    R.id.tvStartRead,
    R.id.clCatalog,
    R.id.ivBannerClose,
    R.id.rlBanner,
    R.id.ivShare,
    R.id.fl_download_container,
    R.id.llRefresh,
  })
  public void onViewClicked(View view) {
    // All listed views share one rapid-click guard, so a quick second tap on any of them is
    // dropped.
    if (antiShakeUtils.isRapidClick(view)) {
      return;
    }
    switch (view.getId()) {
      case R.id.rlBanner:
        if (discoverBanner != null && !TextUtils.isEmpty(discoverBanner.getCmd())) {
          DeepLinkHandler.openDeepLink(this, discoverBanner.getCmd());
        }
        break;
      case R.id.fl_download_container:
        if (bookDetail != null) {
          // Batch unlock opens from chapter 1 for the bound book.
          startActivity(
              new Intent(this, BatchUnlockActivity.class)
                  .putExtra("BatchUnlockActivity.booId", bookDetail.getBookId())
                  .putExtra("BatchUnlockActivity.startChapter", 1));
        }
        break;
      case R.id.ivClose:
        finish();
        break;
      case R.id.ivBannerClose:
        // Writes the shared closed flag so every later bind hides the banner too.
        AppFlags.getInstance().setBookDetailBannerClosed(true);
        rlBanner.setVisibility(View.GONE);
        break;
      // Updates the buttons at once without waiting for the server, then plays the "praise"
      // animation in the animation view.
      case R.id.ivLikeAdd:
        if (bookDetail != null) {
          mPresenter.addBookshelf(String.valueOf(bookDetail.getBookId()));
        }
        svImage.setVisibility(View.VISIBLE);
        ivLikeAdd.setVisibility(View.GONE);
        likeController.init();
        likeController.enqueue("praise");
        EventTracker.reportEvent("work_click", "addBook");
        break;
      // The on-shelf icon and the playing animation both remove the book and switch back to the
      // add button at once.
      case R.id.ivLikeDel:
        if (bookDetail != null) {
          mPresenter.removeBookshelf(String.valueOf(bookDetail.getBookId()));
        }
        svImage.setVisibility(View.GONE);
        ivLikeAdd.setVisibility(View.VISIBLE);
        ivLikeDel.setVisibility(View.GONE);
        break;
      case R.id.svImage:
        if (bookDetail != null) {
          mPresenter.removeBookshelf(String.valueOf(bookDetail.getBookId()));
        }
        ivLikeAdd.setVisibility(View.VISIBLE);
        svImage.setVisibility(View.GONE);
        break;
      case R.id.ivShare:
        if (bookDetail != null) {
          new XShare.Builder(this).setBookDetails(bookDetail).build().show();
        }
        break;
      // Needs both the bound book and a chapter list from the preview; the drawer gets the current
      // order flag before binding.
      case R.id.clCatalog:
        // 检查bookDetail和catalogueList是否为空，如果不为空，则显示侧边滑动菜单
        if (bookDetail == null || catalogueList == null) return;
        dlDrawerLayoutCatalogView.descending = catalogDescending;
        dlDrawerLayoutCatalogView.bindDataDefault(false, bookDetail, catalogueList);
        dlDrawerLayout.openDrawer(Gravity.START);
        break;
      case R.id.tvStartRead:
        if (bookDetail != null) {
          ReadBookActivity.start(this, bookDetail.getBookId(), bookDetail.getProgress());
        }
        EventTracker.reportEvent("work_click", "reading");
        break;
      // Reloads recommendations for the bound book, or the intent's id if nothing is bound yet.
      case R.id.llRefresh:
        mPresenter.loadRecommend(
            bookDetail != null ? String.valueOf(bookDetail.getBookId()) : bookIdText);
        break;
    }
  }

  /**
   * Order flag handed to the chapter drawer; reset to false on every resume.
   */
  public boolean catalogDescending = false;

  /**
   * The animation view is always hidden here, and exactly one of add or on-shelf is shown;
   * bookDetail must not be null.
   */
  public final void updateLikeButtons() {
    if (bookDetail.isOnBookshelf()) {
      svImage.setVisibility(View.GONE);
      ivLikeAdd.setVisibility(View.GONE);
      ivLikeDel.setVisibility(View.VISIBLE);
    } else {
      svImage.setVisibility(View.GONE);
      ivLikeAdd.setVisibility(View.VISIBLE);
      ivLikeDel.setVisibility(View.GONE);
    }
  }

  /**
   * Selection rebinds at once; the network loads for the new book wait for the idle state so a
   * fast swipe across pages only requests the page it stops on.
   */
  public final void addBannerPageListener(List<BookDetailsBean> bookDetails) {
    mBanner.addOnPageChangeListener(
        new OnPageChangeListener() {

          @Override
          public void onPageSelected(int position) {
            // Blocks preview updates from catalogue responses that arrive mid-swipe, and remembers
            // the page for later reloads.
            userScrolling = true;
            startPosition = position;
            defaultPosition = position;
            if (bookList != null && bookList.size() > 0) {
              // Positions beyond the list are ignored.
              if (position < bookList.size()) {
                BookDetailsBean bean = bookList.get(position);
                bindBookDetail(bean);
              }
            }
          }

          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageScrollStateChanged(int state) {
            // State 0 is the pager's idle state: the swipe has settled, so the catalogue, unlock
            // button and recommendations for that page are requested.
            if (state == 0) {
              userScrolling = false;
              int position = mBanner.getViewPager2().getCurrentItem();
              mPresenter.loadCatalogue(bookList.get(position).getBookId());
              mPresenter.loadBatchUnlockButton(bookList.get(position).getBookId());
              mPresenter.loadRecommend(String.valueOf(bookList.get(position).getBookId()));
            }
          }
        });
  }

  /**
   * Updates the like buttons only when the event is for the bound book.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAddToLibraryEvent(BookResultEvent event) {
    if (bookDetail != null && bookDetail.getBookId() == event.bookId) {
      bookDetail.setOnBookshelf(event.onBookshelf);
      updateLikeButtons();
    }
  }

  /**
   * Sticky, so an event posted before this screen registered is still delivered; with no gallery
   * data the id compared is 0.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onBookEvent(BookShelfEvent event) {
    int bookId = 0;
    if (bookList != null) {
      BookDetailsBean bean = bookList.get(mBanner.getViewPager2().getCurrentItem());
      bookId = bean.getBookId();
    }
    // Ids are compared as text: event.bookId against the decimal form of the current page's id.
    if (event.bookId.equals(String.valueOf(bookId))) {
      showChapterOne(catalogues);
    }
  }

  /**
   * Sticky as well; applies unlocks only for the bound book.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onBookUnlockEvent(BookUnlockEvent event) {
    if (bookDetail != null && bookDetail.getBookId() == event.bookId) {
      markChaptersUnlocked(event.getStartChapter(), event.getEndChapter(), event.getUnlockType());
    }
  }

  /**
   * Marks chapters startChapter..endChapter (1-based, inclusive) free in the bound book's
   * catalogue.
   */
  public final void markChaptersUnlocked(int startChapter, int endChapter, int payStatus) {
    if (bookDetail == null) return;
    // A pay status of 0 marks the book as unlocked with coins; any other value clears that flag.
    bookDetail.setCoinUnlocked(payStatus == 0);
    List<CataloguesBean> list = bookDetail.getCatalogues();
    // Example: start 3, end 5, ten chapters sets indices 2, 3 and 4 free; a start of 0 or an end
    // past the list size changes nothing, and end below start runs no loop.
    if (startChapter > 0 && list.size() >= endChapter) {
      for (int i = startChapter; i <= endChapter; i++) {
        list.get(i - 1).setFree(true);
      }
    }
  }

  /**
   * Returns true, which the three Subscribe handlers in this class depend on for delivery.
   */
  @Override
  public boolean isSupportEventBus() {
    return true;
  }

  @Override
  public EmptyErrorView getErrorView() {
    return this.emptyErrorView;
  }

  public void saveAccountInfo(LoginResultBean result, boolean isClearCacheFile) {
    UserSession.saveAccountInfo(this, result, isClearCacheFile);
  }

  @Override
  public String getUserToken() {
    return UserSession.getUserToken(this);
  }

  public boolean isLogin() {
    return UserSession.isLogin(this);
  }

  @Override
  public void showMessage(int resId) {
    ViewHelper.showMessage(this, resId);
  }

  @Override
  public void showMessage(String msg, int duration) {
    ViewHelper.showMessage(this, msg, duration);
  }

  @Override
  public void showMessage(String msg) {
    ViewHelper.showMessage(this, msg);
  }

  @Override
  public void hideEmptyErrorView() {
    ViewHelper.hideEmptyErrorView(this);
  }

  @Override
  public void showLoadingDialog(int duration) {
    ViewHelper.showLoadingDialog(this, duration);
  }

  /**
   * Uses the status view as the loading indicator, showing it with an empty title and the tips
   * value "2".
   */
  @Override
  public void showLoadingDialog() {
    if (emptyErrorView == null) {
      return;
    }
    emptyErrorView.setVisibility(View.VISIBLE);
    emptyErrorView.setContent("", "2");
  }

  /**
   * Closes the drawer and unbinds the chapter menu's views when the screen is destroyed.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (dlDrawerLayout != null) {
      // Force hide drawer
      dlDrawerLayout.closeDrawers();
    }
    if (dlDrawerLayoutCatalogView != null) {
      dlDrawerLayoutCatalogView.unbindViews();
    }
  }

  // 标签点击不做处理
  public static void onTagClick(
      BaseQuickAdapter adapter, View view, int position) {}

  // 奖励弹窗的确定按钮不做额外处理
  public static void onCancelAwardClick(View view, View v) {}
  /**
   * Opens a new detail page for the tapped recommendation from the application context, then
   * reports the click; a null item does nothing.
   */
  public static void onSimilarBookClick(
      BaseQuickAdapter adapter, View view, int position) {
    // 首先检查item是否存在
    LastReadRecommend.LastReadRecommendItem item = (LastReadRecommend.LastReadRecommendItem) adapter.getItem(position);
    if (item == null) {
      return;
    }
    // 处理item被点击
    // 创建Bundle对象，并将book_id添加到Bundle对象中
    Bundle bundle = new Bundle();
    bundle.putInt("book_id", item.getBookId());

    // 启动BookDetailActivity，并传递Bundle对象作为参数
    ActivityJumper.startActivityWithBundle(Utils.getApp(), BookDetailActivity.class, bundle);
    // 上报事件
    EventTracker.reportEvent("work_click", "similarBook");
  }
  /**
   * Only installs the tag click listener, whose handler does nothing.
   */
  public final void bindTags(BookDetailsBean bookDetail) {
    // 设置标签点击监听器
    tagAdapter.setOnItemClickListener(BookDetailActivity::onTagClick);
  }

  /**
   * Opens the bonus web page by appending its hash route, with the navigation bar hidden, to the
   * configured base web URL.
   */
  private void onUnderstandClick(View view, View v) {
    ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/welfarePage?hideNav=1");
  }
}
