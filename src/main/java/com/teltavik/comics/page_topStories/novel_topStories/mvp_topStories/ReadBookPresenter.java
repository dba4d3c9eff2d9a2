/*
 * Drives a reader screen for one book by keeping a three-slot window of chapter pages (previous,
 * current, next) in mChapterPages, with the book's catalogue held in mBookDetailsBean. The main
 * path is loadBookDetail, then loadInitialChapters, then loadChapters, then getBookCatalogues, and
 * finally a view callback once all three slots are filled. Chapters missing from the local cache
 * are fetched over the network on io threads. The saved result comes back through onBookEvent,
 * which calls refreshChapter and then reloadChapter to slot the pages in or slide the window by
 * one chapter. Unlock calls deduct from locally stored coin, bonus and pass balances and mark
 * catalogue entries free in place. The catalogue methods dereference mBookDetailsBean, so book
 * details must be loaded before the chapter methods run.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.billing_topStories.GooglePayManager;
import com.teltavik.comics.base_topStories.cache_topStories.BookCacheManager;
import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookProductBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookRecommendBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookUnlockBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.PassCard;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ZipUrlBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.ReadTaskTools;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.ReadTimeTracker;

import app.reader.ui.ChapterUnlockView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import contract.ReadBookView;

import events.BookShelfEvent;
import event.GuessRefreshEvent;

import com.elvishew.xlog.XLog;

import app.common.AutoDisposeHelper;

import util.AesUtils;
import util.AppPrefs;
import util.DebugLog;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import pages.ChapterDataSource;
import pages.ChapterInfo;
import pages.ChapterPages;

import io.reactivex.disposables.Disposable;

import app.http.ApiServiceHolder;
import analytics.EventTracker;
import analytics.JalvaRelConfig;
import analytics.AdjustTracker;
import repository.ReadHistoryRepository;
import scheduler.MainScheduler;
import background.IoScheduler;
import theme.NightModeManager;
import unlock.BookUnlockEvent;

/**
 * Presenter for one book id, fixed at construction. All network subscriptions except reportRead,
 * loadReadHistory and the retry timer are added to mCompositeDisposable.
 */
public class ReadBookPresenter extends BasePresenterImp<ReadBookView> {

    /**
     * Set by onBookDetailLoaded. The same object is also stored in ReadTaskTools.bookDetails, so
     * progress and percent writes reach both. Its catalogue entries are edited in place: free
     * flags and preview content. getBookCatalogues, loadPrevChapterAt and loadNextChapterAt read
     * it without a null check, so they need it loaded first.
     */
    public BookDetailsBean mBookDetailsBean;

    /**
     * Sent with every request. onBookEvent compares it as a string, and onBookUnlockEvent compares
     * it as an int.
     */
    public int mBookId;


    /**
     * 前一章是否正在加载
     */
    public boolean mPreChapterLoaded;

    /**
     * 当前章节是否正在加载
     */
    public boolean mCurChapterLoaded;

    /**
     * 后一章是否正在加载
     */
    public boolean mNextChapterLoaded;


    /**
     * Replaced wholesale by loadChapters and read from fromCallable work and from io-thread
     * callbacks; volatile makes each new reference visible to those threads. Its current index is
     * a 1-based chapter number, and its three slots hold the page lists of that chapter and its
     * neighbours.
     */
    public volatile ChapterPages mChapterPages;

    /**
     * Copied from the book details. When true, each catalogue entry a loader touches is marked
     * free before the cache lookup, so loadChapterPagesFor treats it as an unlocked chapter.
     */
    public boolean mIsFree;

    /**
     * Null until loadBookUnlock answers. While it is null, loadChapterPagesFor returns null for
     * uncached paid chapters, exactly as it does when auto unlock is on.
     */
    public BookUnlockBean mBookUnlockBean;

    public boolean eventBusEnabled = true;

    /**
     * The book id is kept for every later request and event match.
     */
    public ReadBookPresenter(ReadBookView mvpView,int bookId) {
        super(mvpView);
        this.mBookId = bookId;
    }

    /**
     * Fire-and-forget report of a read. The result is discarded and an error is only printed. The
     * subscription is not tracked.
     */
    public void reportRead() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", mBookId);

        ApiServiceHolder.getInstance()
                .getService()
                .sendJsonPayload(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    /**
     * 刷新指定章节
     */
    public void refreshChapter(int chapterId, boolean isVip) {
        // Type 1 gives a single retry: if the reload finds no pages, onChaptersRefreshed waits 300
        // ms and calls again with type 0, which schedules nothing further.
        refreshTxtChapterCache(chapterId, 1, false, isVip);
    }

    /**
     * Skips the catalogue request only when chapter, chapter+10 and chapter-10 all exist in the
     * catalogue with preview content. Otherwise it fetches catalogue data starting at
     * max(chapter-50, 0). For example, chapter 73 with no preview requests from 23. Chapter 95 of
     * 100 has no entry for 105, so nextChapter is null, chapterId stays 0 and the request starts
     * at 0. When the chapter itself is not in the catalogue, nothing happens at all, not even the
     * view callback.
     */
    public void getBookCatalogues(int chapter, boolean isInitData) {
        CataloguesBean curCataloguesBean = CollectionUtils.find(mBookDetailsBean.getCatalogues(), item -> isCurrentChapter(chapter, item));
        int chapterId = 0;
        if (null != curCataloguesBean) {
            if (TextUtils.isEmpty(curCataloguesBean.getPreviewContent())) {
                // Clamped at 0, so chapter 30 with no preview queries from 0, not from -20.
                chapterId = Math.max(chapter - 50, 0);
                new StringBuilder().append("getBookCatalogues: 当前章节没有内容").append(chapter).append(" 开始查询").append(chapterId);
            } else {
                new StringBuilder().append("getBookCatalogues: 当前章节有内容").append(chapter);
                CataloguesBean nextChapter = CollectionUtils.find(mBookDetailsBean.getCatalogues(), item -> isChapterAfter10(chapter, item));
                if (null != nextChapter) {
                    if (TextUtils.isEmpty(nextChapter.getPreviewContent())) {
                        chapterId = Math.max(chapter - 50, 0);
                        new StringBuilder().append("getBookCatalogues: 向下查询10章没有数据").append(chapter).append(" 开始查询").append(chapterId);
                    } else {
                        new StringBuilder().append("getBookCatalogues: 向下查询10章有数据").append(chapter);
                        CataloguesBean preChapter = CollectionUtils.find(mBookDetailsBean.getCatalogues(), item -> isChapterBefore10(chapter, item));
                        if (null != preChapter) {
                            if (TextUtils.isEmpty(preChapter.getPreviewContent())) {
                                chapterId = Math.max(chapter - 50, 0);
                                new StringBuilder().append("getBookCatalogues: 向上查询10章没有数据").append(chapter).append(" 开始查询").append(chapterId);
                            } else {
                                new StringBuilder().append("getBookCatalogues: 向上查询10章有数据").append(chapter);
                                // All three probes have previews, so no request is made. An
                                // initial load is completed here as long as every slot is already
                                // filled.
                                if (isInitData) {
                                    if (isChapterPagesReady()) {
                                        mView.onLoadInitialSuccess(mChapterPages);
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
            }
            // isInitData flows into both handlers. It decides whether the success path rebuilds
            // the window and whether the error path still reports the window built so far.
            Disposable d = ApiServiceHolder.getInstance()
                    .getService()
                    .fetchChapterCatalogue(mBookId, chapterId)
                    .compose(MainScheduler.getInstance().getScheduler())
                    .subscribe(responseData -> onCataloguesResponse(isInitData, chapter, responseData),
                            throwable -> onChaptersLoadError(isInitData, throwable));
            mCompositeDisposable.add(d);
        }
    }

    /**
     * Saves the unlock info and persists its auto-unlock flag under a per-book preference key, so
     * the setting is available before the next fetch. A null body leaves the stored flag
     * unchanged.
     */
    public void loadBookUnlock() {
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .fetchBookUnlockInfo(mBookId)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(bookUnlockBean -> {
                    mBookUnlockBean = bookUnlockBean;
                    if (null != mBookUnlockBean) {
                        AppPrefs.putUserValue("is_auto_unlock_" + mBookId, mBookUnlockBean.isAutoUnlock());
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Matches by chapter number, not list position. Used as a CollectionUtils.find predicate.
     */
    public static boolean isSameChapter(int chapterId, CataloguesBean cataloguesBean) {
        return cataloguesBean.getChapter() == chapterId;
    }

    /**
     * Same test as isSameChapter. getBookCatalogues uses it to pick the entry being read.
     */
    public static boolean isCurrentChapter(int chapterId, CataloguesBean cataloguesBean) {
        return cataloguesBean.getChapter() == chapterId;
    }

    /**
     * Exact match only. With chapter 95 in a 100-chapter book, no entry equals 105 and the find
     * returns null.
     */
    public static boolean isChapterAfter10(int chapterId, CataloguesBean cataloguesBean) {
        return cataloguesBean.getChapter() == chapterId + 10;
    }

    /**
     * Exact match only, so for chapters 1 to 10 the target is 0 or below and no entry matches.
     */
    public static boolean isChapterBefore10(int chapterId, CataloguesBean cataloguesBean) {
        return cataloguesBean.getChapter() == chapterId - 10;
    }

    /**
     * Looks up by chapter number and returns null when absent. getCatalogueAt, by contrast,
     * indexes by position chapter-1.
     */
    public CataloguesBean findCatalogueByChapter(int chapter) {
        final CataloguesBean curCatalogueBean = CollectionUtils.find(mBookDetailsBean.getCatalogues(), item -> isSameChapter(chapter, item));
        return curCatalogueBean;
    }

    /**
     * 切换自动解锁
     *
     * @param chapter 章节
     */
    public void autoUnlock(int chapter, int unlockType) {
        // Always sends 1 to setAutoUnlock, whatever the arguments. On code 0 or 200 it flips the
        // cached unlock bean, tells the view, and then chains unlockChapter with the same chapter
        // and type. Any other code, or a thrown error, only shows the message.
        mView.showLoadingDialog();
        Disposable d = ApiServiceHolder
                .getInstance()
                .getService()
                .setAutoUnlock(mBookId, 1)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(responseData -> {
                    mView.hideEmptyErrorView();
                    if (responseData.getCode() == 0 || responseData.getCode() == 200) {
                        XLog.i("ReadBookPresenter autoUnlock success, bookId = " + mBookId + " chapter = " + chapter);
                        if (null != mBookUnlockBean) {
                            mBookUnlockBean.setAutoUnlock(true);
                        }
                        mView.switchAutoUnlockSuccess();
                        unlockChapter(chapter, unlockType);
                    } else {
                        XLog.e("ReadBookPresenter autoUnlock error.msg = " + responseData.getMsg() + " bookId = " + mBookId + " chapter = " + chapter);
                        mView.hideEmptyErrorView();
                        mView.showMessage(responseData.getMsg(), responseData.getCode());
                    }

                }, throwable -> {
                    XLog.i("ReadBookPresenter autoUnlock throwable.msg = " + throwable.getMessage() + " bookId = " + mBookId + " chapter = " + chapter);
                    mView.hideEmptyErrorView();
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(d);
    }


    /**
     * 解锁章节
     */
    public void unlockChapter(int chapterId, int type) {
        // Treats code 0 or 200 as success. The success steps run in order: deduct the local
        // balance, mark the entry free, refresh pass cards, refresh bonus state for types 1 and 3,
        // send a report for types 0 and 3, and finally tell the view which chapter was unlocked.
        mView.showLoadingDialog();
        Disposable d = ApiServiceHolder
                .getInstance()
                .getService()
                .buyChapter(mBookId, chapterId, type)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(responseData -> {
                    if (responseData.getCode() == 0 || responseData.getCode() == 200) {
                        // Reads the chapter's coin and bonus prices from the catalogue before
                        // updateUnlockState changes that entry.
                        consumeBalance(type, chapterId);
                        updateUnlockState(chapterId, type);
                        loadFreePassCard();

                        if (type == 3 || type == 1) {
                            fetchBonusUnlockState();
                        }
                        if (type == 0 || type == 3) {
                            Web2AppProvider.INSTANCE.reportChaptersSuccessEvent(String.valueOf(mBookId));
                        }
                        mView.unlockSuccess(chapterId);
                        mView.showMessage(R.string.jalvarel_unlock_success);
                    } else {
                        XLog.e("ReadBookPresenter accountUnlock failed, error.code = " + responseData.getCode()
                                + " bookId = " + mBookId + " chapter = " + chapterId);
                        mView.hideEmptyErrorView();
                        mView.showMessage(R.string.jalvarel_unlock_failed);
                    }
                }, throwable -> {
                    mView.hideEmptyErrorView();
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(d);
    }

    // 解锁类型 0:coin,1:bonus,3:coin+bonus,其他:pass卡
    public final void consumeBalance(int type, int chapterId) {
        // Only the locally stored balances change; no server value is read here. Type 0 example:
        // balance 50 with a price of 30 leaves 20, while a balance of 20 stays 20. Type 3 example:
        // price 30, coins 20 and bonus 15 give a remainder of 10, so bonus drops to 5 and coins
        // are set to 0. Types 0 and 1 change nothing when the balance falls short. Other types use
        // one pass card if at least one is held.
        CataloguesBean curCatalogueBean = getCatalogueAt(chapterId);
        if (curCatalogueBean == null) return;
        if (type == 0) {
            AdjustTracker.trackAdjustEvent(JalvaRelConfig.firstConsumptionCoinsLabel);
            int userBalance = AppPrefs.getIntValue("balance_coin", 0);
            final int needCoins = curCatalogueBean.getNeedCoin();
            if (userBalance >= needCoins) {
                AppPrefs.putUserValue("balance_coin", userBalance - needCoins);
            }
        } else if (type == 3) {
            int userBalance = AppPrefs.getIntValue("balance_coin", 0);
            int userBonus = AppPrefs.getIntValue("balance_bonus", 0);
            // The coins already held cover part of the price, and only the remainder is taken from
            // bonus.
            final int needCoins = curCatalogueBean.getNeedCoin() - userBalance;
            if (userBonus >= needCoins) {
                AppPrefs.putUserValue("balance_bonus", userBonus - needCoins);
            }
            // Coins are zeroed even when bonus was too small to cover the remainder.
            AppPrefs.putUserValue("balance_coin", 0);
        } else if (type == 1) {
            int userBalance = AppPrefs.getIntValue("balance_bonus", 0);
            final int needBonus = curCatalogueBean.getNeedBonus();
            if (userBalance >= needBonus) {
                AppPrefs.putUserValue("balance_bonus", userBalance - needBonus);
            }
        } else {
            int freePass = AppPrefs.getIntValue("balance_free_pass", 0);
            if(freePass >= 1) {
                AppPrefs.putUserValue("balance_free_pass", freePass - 1);
            }
        }
    }

    /**
     * Indexes by position: chapterId n reads entry n-1. With 50 entries, chapterId 50 reads index
     * 49 and chapterId 51 returns null. When mIsFree is set, it also marks the returned entry free
     * as a side effect.
     */
    public final CataloguesBean getCatalogueAt(int chapterId) {
        if (null != mBookDetailsBean) {
            List<CataloguesBean> cataloguesBeans = mBookDetailsBean.getCatalogues();
            if (null != cataloguesBeans && cataloguesBeans.size() >= chapterId) {
                if (mIsFree) {
                    cataloguesBeans.get(chapterId - 1).setFree(true);
                }
                return cataloguesBeans.get(chapterId - 1);
            }
        }
        return null;
    }

    /**
     * 按本地余额扣除章节的解锁消耗
     */
    public void unlockChapterWithBalance(int chapterId) {
        // Lets ChapterUnlockView.getUnlockType choose the type from the stored coin and bonus
        // balances and the chapter's two prices, then deducts through consumeBalance.
        // onFirstChapterResponse calls it when a paid chapter's text arrives.
        CataloguesBean curCatalogueBean = getCatalogueAt(chapterId);
        if (curCatalogueBean == null) return;
        int balanceCoin = AppPrefs.getIntValue("balance_coin", 0);
        int balanceBonus = AppPrefs.getIntValue("balance_bonus", 0);
        int needCoin = curCatalogueBean.getNeedCoin();
        int needBonus = curCatalogueBean.getNeedBonus();
        int type = ChapterUnlockView.getUnlockType(balanceCoin, balanceBonus, needCoin, needBonus);
        consumeBalance(type, chapterId);
    }

    /**
     * 重新加载指定章节的内容
     */
    public synchronized boolean reloadChapter(int chapterId, boolean isVip) {
        if (null == mChapterPages) {
            return false;
        }
        if (null == mBookDetailsBean) {
            return false;
        }

        final List<CataloguesBean> cataloguesBeans = mBookDetailsBean.getCatalogues();
        // Position chapterId-1 must exist. With 20 entries, chapterId 21 returns false.
        if (null == cataloguesBeans || cataloguesBeans.size() <= chapterId - 1) {
            return false;
        }
        // Lookup by chapter number comes first. List position is used only when no entry carries
        // that number.
        CataloguesBean curCatalogueBean = findCatalogueByChapter(chapterId);
        if (null == curCatalogueBean) {
            curCatalogueBean = cataloguesBeans.get(chapterId - 1);
        }

        if (mIsFree) {
            curCatalogueBean.setFree(true);
        }

        List<ChapterInfo> chapterInfos = ChapterDataSource.getInstance().getChapterPages(mBookId, curCatalogueBean, isVip);
        if (chapterInfos != null && !chapterInfos.isEmpty()) {
            int curIndex = mChapterPages.getCurrentIndex();

            // Both positions are located by chapter number. When both are found, slot choice
            // compares list positions; otherwise it compares the raw chapter numbers.
            int toLoadIdx = -1;
            int currentIdx = -1;
            for (int i = 0; i < cataloguesBeans.size(); i++) {
                CataloguesBean b = cataloguesBeans.get(i);
                if (b != null) {
                    if (b.chapter == chapterId) {
                        toLoadIdx = i;
                    }
                    if (b.chapter == curIndex) {
                        currentIdx = i;
                    }
                }
            }
            // Number-based fallback, for when either chapter is missing from the catalogue.
            if (toLoadIdx < 0 || currentIdx < 0) {
                if (chapterId == curIndex) {
                    mChapterPages.setCurrent(chapterInfos);
                    mCurChapterLoaded = false;
                } else if (chapterId == curIndex - 1) {
                    mChapterPages.setPrev(chapterInfos);
                    mPreChapterLoaded = false;
                } else if (chapterId == curIndex + 1) {
                    mChapterPages.setNext(chapterInfos);
                    mNextChapterLoaded = false;
                } else if (chapterId == curIndex - 2) {
                    // Slides back one chapter. With current 5 and chapter 3: next gets 5's pages,
                    // current gets 4's, prev gets 3's, and the index becomes 4.
                    mChapterPages.setNext(mChapterPages.getCurrentPages());
                    mChapterPages.setCurrent(mChapterPages.getPrevPages());
                    mChapterPages.setPrev(chapterInfos);
                    mChapterPages.setCurrentIndex(curIndex - 1);
                    mPreChapterLoaded = false;
                } else if (chapterId == curIndex + 2) {
                    mChapterPages.setPrev(mChapterPages.getCurrentPages());
                    mChapterPages.setCurrent(mChapterPages.getNextPages());
                    mChapterPages.setNext(chapterInfos);
                    mChapterPages.setCurrentIndex(curIndex + 1);
                    mNextChapterLoaded = false;
                }

            } else if (toLoadIdx == currentIdx) {
                // Each slot write clears that slot's loading flag, so loadPrevChapter and
                // loadNextChapterPages may start new loads.
                mChapterPages.setCurrent(chapterInfos);
                mCurChapterLoaded = false;
            } else if (toLoadIdx == currentIdx - 1) {
                mChapterPages.setPrev(chapterInfos);
                mPreChapterLoaded = false;
            } else if (toLoadIdx == currentIdx + 1) {
                mChapterPages.setNext(chapterInfos);
                mNextChapterLoaded = false;
            } else if (toLoadIdx == currentIdx - 2) {
                mChapterPages.setNext(mChapterPages.getCurrentPages());
                mChapterPages.setCurrent(mChapterPages.getPrevPages());
                mChapterPages.setPrev(chapterInfos);
                mChapterPages.setCurrentIndex(curIndex - 1);

                mPreChapterLoaded = false;
            } else if (toLoadIdx == currentIdx + 2) {
                mChapterPages.setPrev(mChapterPages.getCurrentPages());
                mChapterPages.setCurrent(mChapterPages.getNextPages());
                mChapterPages.setNext(chapterInfos);
                mChapterPages.setCurrentIndex(curIndex + 1);
                mNextChapterLoaded = false;
            }
            // Returns true whenever pages were found, even when the chapter is more than two away
            // and no slot changed.
            return true;
        }
        return false;
    }

    /**
     * The coin-unlocked flag is true only for type 0 and false for any other type. Position
     * chapterId-1 is marked free so later loads treat it as unlocked.
     */
    public final void updateUnlockState(int chapterId, int unlockType) {
        if (null != mBookDetailsBean) {
            mBookDetailsBean.setCoinUnlocked(unlockType == 0);

            final List<CataloguesBean> cataloguesBeans = mBookDetailsBean.getCatalogues();
            if (null != cataloguesBeans && cataloguesBeans.size() >= chapterId) {
                cataloguesBeans.get(chapterId - 1).setFree(true);
            }
        }
    }

    /**
     * Retries with type 0 so that a second failure does not schedule another timer. The timer tick
     * is ignored.
     */
    private void refreshAfterDelay(int chapterId, boolean isLastPage, boolean isVip, Long aLong) throws Exception {
        refreshTxtChapterCache(chapterId, 0, isLastPage, isVip);
    }

    /**
     * Runs the synchronized reload inside fromCallable.
     */
    private Boolean reloadChapterAsync(int chapterId, boolean isVip)
            throws Exception {
        return reloadChapter(chapterId, isVip);
    }

    /**
     * curIndex is the index from the moment of the request. For ±2, success means the window slid
     * and the view gets the load-more callback. A failed reload on the last page instead shows
     * loading and restarts the catalogue path with isInitData true. For other distances, success
     * with a full window reports an initial load, and failure with type above 0 retries once.
     */
    private void onChaptersRefreshed(int chapterId, int curIndex,
                                     boolean isLastPage, int type, boolean isVip, Boolean b) throws Exception {
        if (chapterId == curIndex - 2 || chapterId == curIndex + 2) {
            if (b && isChapterPagesReady()) {
                mView.onLoadMoreSuccess(mChapterPages);
            } else if (isLastPage) {
                mView.showLoadingDialog();
                getBookCatalogues(chapterId, true);
            }
        } else if (b) {
            if (isChapterPagesReady()) {
                mView.onLoadInitialSuccess(mChapterPages);
            }
        } else if (type > 0) {
            // The retry timer is bound through AutoDisposeHelper, not mCompositeDisposable.
            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .compose(AutoDisposeHelper.getSingleTransformer())
                    .subscribe(aLong -> {
                        refreshAfterDelay(chapterId, isLastPage, isVip, aLong);
                    });
        }
    }

    /**
     * 文本刷新章节内容
     */
    public void refreshTxtChapterCache(int chapterId, int type, boolean isLastPage, boolean isVip) {
        // Does nothing before a window exists. The current index is captured here, before the
        // callable runs, so onChaptersRefreshed compares against the index as it was before any
        // slide made by the reload.
        new StringBuilder().append("refreshTxtChapterCache 当前章节 ::").append(chapterId);
        if (mChapterPages == null) {
            return;
        }
        int curIndex = mChapterPages.getCurrentIndex();
        Disposable d = Observable.fromCallable(() -> reloadChapterAsync(chapterId, isVip))
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(b -> {
                    onChaptersRefreshed(chapterId, curIndex, isLastPage, type, isVip, b);
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(d);
    }


    /**
     * 该位置是否是下一章节的第一页
     */
    public boolean isFirstPageInNextChapter(int pos) {
        // Page positions run over the prev, current and next pages laid end to end. With 12 prev
        // pages and 20 current pages, the next chapter starts at position 32.
        DebugLog.log("isFirstPageInNextChapter position ::" + pos);
        DebugLog.log("isFirstPageInNextChapter getPrevChapterPageSize ::" + mChapterPages.getPrevPageSize());
        DebugLog.log("isFirstPageInNextChapter getCurChapterPageSize ::" + mChapterPages.getCurPageSize());
        return pos == (mChapterPages.getPrevPageSize() + mChapterPages.getCurPageSize());
    }

    /**
     * 是否是前一章节的最后一页
     */
    public boolean isLastPrevPage(int pos) {
        // With 12 prev pages this is position 11. An empty prev slot gives -1, which matches no
        // position.
        return pos == mChapterPages.getPrevPageSize() - 1;
    }

    /**
     * 根据百分比计算出页数
     */
    public int calculatePageIndex(double percent) {
        // percent is applied as a fraction of the current chapter. With 12 prev pages, 20 current
        // pages and 0.5, the result is 12 + 10 = 22. A percent of 0 or below lands on the current
        // chapter's first page.
        int pageNo = mChapterPages.getPrevPageSize();
        if (percent > 0) {
            int curChapterPos = (int) Math.round(mChapterPages.getCurPageSize() * percent);
            pageNo += curChapterPos;
            if (pageNo < 0) {
                pageNo = 0;
            }
        }
        return pageNo;
    }

    /**
     * Returns 0 before details load; otherwise it uses the saved percent.
     */
    public int getReadProgressPage() {
        if (null == mBookDetailsBean) {
            return 0;
        }
        return calculatePageIndex(mBookDetailsBean.getPercent());
    }

    /**
     * Returns chapter 1 while no window exists, which also makes isFirstPage true then.
     */
    public int getCurrentChapter() {
        if (mChapterPages == null) {
            return 1;
        } else {
            return mChapterPages.getCurrentIndex();
        }
    }

    /**
     * 加载书籍详情
     */
    public void loadBookDetail(int progress) {
        // Success stores the details and builds the window. Failure falls back to local read
        // history, and either way the chapter given by progress is loaded.
        Disposable d = ApiServiceHolder.getInstance()
                .getService()
                .fetchBookDetails(String.valueOf(mBookId))
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(bookDetailsBean -> onBookDetailLoaded(progress, bookDetailsBean), throwable -> onBookDetailError(progress, throwable));
        mCompositeDisposable.add(d);
    }

    /**
     * 加载阅读记录
     */
    @SuppressLint("CheckResult")
    public void loadReadHistory(int progress) {
        // Not added to mCompositeDisposable. A failed history read still goes on to
        // loadInitialChapters, so the window build is always attempted.
        Observable.fromCallable(() -> getReadHistory())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(readHistoryBean -> {
                    onReadHistoryLoaded(progress, readHistoryBean);
                }, throwable -> {
                    retryInitialChapters(progress, throwable);
                });
    }

    /**
     * 加载当前章节及前后章节
     */
    public void loadInitialChapters(int chapterId) {
        // A built window continues to getBookCatalogues with isInitData true, which finishes by
        // reporting the initial load. A false result or an exception shows the empty error view
        // with fixed arguments.
        new StringBuilder().append("sss loadInitialChapters curChapter : ").append(chapterId);
        Disposable d = Observable.fromCallable(() -> loadChaptersAsync(chapterId))
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(
                        b -> {
                            onInitialChaptersLoaded(chapterId, b);
                        },
                        e -> {
                            onInitialChaptersError(e);
                        });
        mCompositeDisposable.add(d);
    }

    /**
     * b is false when loadChapters found no details, no catalogue, or a chapter past its end.
     */
    private void onInitialChaptersLoaded(int chapterId, Boolean b)
            throws Exception {
        if (b) {
            getBookCatalogues(chapterId, true);
        } else {
            new StringBuilder().append("SHOW_ERROR_VIEW :").append(b);
            mView.showEmptyErrorView("", "1");
        }
    }

    private void onInitialChaptersError(Throwable e)
            throws Exception {
        new StringBuilder().append("SHOW_ERROR_VIEW:").append(e.toString());
        e.printStackTrace();
        mView.showEmptyErrorView("", "1");
    }

    /**
     * Runs loadChapters inside fromCallable.
     */
    private Boolean loadChaptersAsync(int chapterId)
            throws Exception {
        return loadChapters(chapterId);
    }

    /**
     * curChapter is 1-based. A fresh ChapterPages replaces the old one, and each slot gets cached
     * pages or starts a fetch for that slot, leaving it unset. A started fetch fills its slot
     * later through the cache event and reloadChapter. Chapter 1 gets an empty prev slot and the
     * last chapter an empty next slot. Example with 50 chapters and curChapter 50: current is
     * position 49, prev is position 48, next is empty.
     */
    public final boolean loadChapters(int curChapter) {
        new StringBuilder().append("sss loadChapters curChapter: ").append(curChapter);
        new StringBuilder().append("sss loadChapters mBookDetailsBean: ").append(GsonUtils.toJson(mBookDetailsBean));
        if (null == mBookDetailsBean) {
            return false;
        }
        final List<CataloguesBean> cataloguesBeans = mBookDetailsBean.getCatalogues();
        if (null == cataloguesBeans || cataloguesBeans.size() == 0) {
            return false;
        }
        if (curChapter > cataloguesBeans.size()) {
            return false;
        }

        // Total size is the catalogue length, which loadNextChapterPages uses to detect the last
        // chapter.
        mChapterPages = new ChapterPages();
        mChapterPages.setCurrentIndex(curChapter);
        mChapterPages.setTotalSize(cataloguesBeans.size());


        // 当前章节以及前后各一章
        CataloguesBean cataloguesBean = cataloguesBeans.get(curChapter - 1);
        if (mIsFree) {
            cataloguesBean.setFree(mIsFree);
        }
        List<ChapterInfo> chapterPages = loadChapterPagesFor(cataloguesBean);
        if (chapterPages != null) {
            mChapterPages.setCurrent(chapterPages);
        } else {
            new StringBuilder().append("从网络下载数据: chapterId=====>>").append(cataloguesBean.getChapter());
            // Slot type 0 marks the current slot loading until the fetch fails or the reload fills
            // it.
            loadChapterContent(cataloguesBean,0);
        }

        if (curChapter == 1) {
            mChapterPages.setPrev(new ArrayList<>());
        } else {
            CataloguesBean preCataloguesBean = cataloguesBeans.get(curChapter - 2);
            if (mIsFree) {
                preCataloguesBean.setFree(mIsFree);
            }
            List<ChapterInfo> prevChapterPages = loadChapterPagesFor(preCataloguesBean);
            if (prevChapterPages != null) {
                mChapterPages.setPrev(prevChapterPages);
            } else {
                loadChapterContent(preCataloguesBean, -1);
            }
        }

        if(curChapter == cataloguesBeans.size()) {
            mChapterPages.setNext(new ArrayList<>());
        } else {
            // Position curChapter holds chapter curChapter+1 because positions are 0-based.
            CataloguesBean nextCataloguesBean = cataloguesBeans.get(curChapter);
            if (mIsFree) {
                nextCataloguesBean.setFree(mIsFree);
            }

            List<ChapterInfo> nextChapterPages = loadChapterPagesFor(nextCataloguesBean);
            if (nextChapterPages != null) {
                mChapterPages.setNext(nextChapterPages);
            } else {
                loadChapterContent(nextCataloguesBean, 1);
            }
        }

        return true;
    }

    /**
     * A null return tells the caller to start a network fetch. Cached chapters are always read
     * from the data source. An uncached paid chapter, with unlock info present and auto unlock
     * off, is also read from the data source with true rather than fetched.
     */
    public final List<ChapterInfo> loadChapterPagesFor(CataloguesBean cataloguesBean) {
        if (!ChapterDataSource.getInstance().hasCache(mBookId, cataloguesBean)) {
            // 无缓存时：免费章节、VIP、无解锁信息或已开启自动解锁，均返回 null 走网络下载
            if (cataloguesBean.isFree() || AppPrefs.isVipUser()) {
                return null;
            }
            if (mBookUnlockBean == null || mBookUnlockBean.isAutoUnlock()) {
                return null;
            }
        }
        return ChapterDataSource.getInstance().getChapterPages(mBookId, cataloguesBean, true);
    }

    /**
     * Sets the slot's loading flag before the request so that the prev and next loaders do not
     * start a second fetch for the same slot. The request and its handling both run on io threads.
     * Failure clears the flag. On success the flag stays set until reloadChapter fills the slot.
     */
    public void loadChapterContent(CataloguesBean cataloguesBean , int type) {

        setChapterLoading(type,true);
        Disposable d = ApiServiceHolder.getInstance()
                .getService()
                .fetchChapterText(mBookId, cataloguesBean.getChapter())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(userInfo -> onFirstChapterResponse(cataloguesBean,type,userInfo), t -> onSingleChapterError(type,t));
        mCompositeDisposable.add(d);
    }



    /**
     * Reads the stored history for this book; it runs inside fromCallable.
     */
    private ReadHistoryBean getReadHistory() throws Exception {
        return ReadHistoryRepository.getInstance().getHistory(mBookId);
    }

    /**
     * Falls back to local history when the details request fails. mBookDetailsBean may still be
     * null then, in which case loadChapters returns false and the error view shows.
     */
    private void onBookDetailError(int progress, Throwable throwable)
            throws Exception {
        new StringBuilder().append("loadBookDetail fail").append(throwable.toString());
        loadReadHistory(progress);
        throwable.printStackTrace();
    }

    /**
     * mIsFree is set before any loader runs so that free marking applies. A progress below 1 is
     * raised to 1 and saved. The details are stored and shared with ReadTaskTools before the view
     * callback. The chapter loaded next is the progress argument, not the detail's progress.
     */
    private void onBookDetailLoaded(int progress, BookDetailsBean bookDetailsBean)
            throws Exception {
        mIsFree = bookDetailsBean.getIsFree();

        // 初始阅读进度小于1，修正为1
        if (bookDetailsBean.getProgress() < 1) {
            bookDetailsBean.setProgress(1);
            ReadTimeTracker.getInstance().saveProgress(bookDetailsBean.getProgress(), bookDetailsBean.getPercent(), 0, null);
        }

        mBookDetailsBean = bookDetailsBean;
        ReadTaskTools.getInstance().bookDetails = bookDetailsBean;
        mView.onLoadBookDetailSuccess(bookDetailsBean);
        loadInitialChapters(progress);
    }

    /**
     * Copies the history's percent and progress into the details only when they exist. Both writes
     * land on one object when ReadTaskTools holds the same details reference.
     */
    private void onReadHistoryLoaded(int progress, ReadHistoryBean readHistoryBean)
            throws Exception {
        if (null != mBookDetailsBean) {
            mBookDetailsBean.setPercent(readHistoryBean.getPercent());
            mBookDetailsBean.setProgress(readHistoryBean.getProgress());
            ReadTaskTools.getInstance().bookDetails.setPercent(readHistoryBean.getPercent());
            ReadTaskTools.getInstance().bookDetails.setProgress(readHistoryBean.getProgress());
        }
        loadInitialChapters(progress);
    }

    /**
     * The error is ignored and the load is attempted anyway.
     */
    private void retryInitialChapters(int progress, Throwable throwable)
            throws Exception {
        loadInitialChapters(progress);
    }

    /**
     * Receives getBookCatalogues' isInitData as isLastPage. When it is true, a failed catalogue
     * request still reports the window if every slot is ready.
     */
    private void onChaptersLoadError(boolean isLastPage, Throwable throwable)
            throws Exception {
        if (isLastPage) {
            if (isChapterPagesReady()) {
                mView.onLoadInitialSuccess(mChapterPages);
            }
        }
    }

    /**
     * Fills preview content only into entries that lack it, matching by chapter number against
     * each returned entry. When showLoading is true, the window is rebuilt through loadChapters
     * even if the response code was not a success, and is then reported if ready.
     */
    private void onCataloguesResponse(boolean showLoading, int chapterId, HttpResponse<List<CataloguesBean>> response)
            throws Exception {
        // 数据加载好之后，跳转到阅读进度对应的章节和页码
        if (response.getCode() == 0 || response.getCode() == 200) {
            List<CataloguesBean> catalogues2 = response.getData();
            if(CollectionUtils.isNotEmpty(mBookDetailsBean.getCatalogues()) && CollectionUtils.isNotEmpty(catalogues2)) {
                for (CataloguesBean curCataloguesBean2 : mBookDetailsBean.getCatalogues()){
                    if (TextUtils.isEmpty(curCataloguesBean2.getPreviewContent())){
                        for(CataloguesBean temp : catalogues2) {
                            if(curCataloguesBean2.getChapter() == temp.getChapter()) {
                                curCataloguesBean2.setPreviewContent(temp.getPreviewContent());
                            }
                        }
                    }
                }
            }
        }

        if (showLoading) {
            loadChapters(chapterId);

            if (isChapterPagesReady()) {
                mView.onLoadInitialSuccess(mChapterPages);
            }
        }

    }

    /**
     * 向上加载一章
     */
    public void loadPrevChapter() {
        // Skips the load while a prev fetch is in flight or at chapter 1. At chapter 2 the prev
        // slot already holds chapter 1, so the window slides without loading: next becomes 2,
        // current becomes 1, prev becomes empty, and the index becomes 1.
        if (mChapterPages == null) {
            return;
        }

        int curIndex = mChapterPages.getCurrentIndex();
        if (!mPreChapterLoaded && curIndex > 1) {
            if (curIndex == 2) {
                mChapterPages.setNext(mChapterPages.getCurrentPages());
                mChapterPages.setCurrent(mChapterPages.getPrevPages());
                mChapterPages.setPrev(new ArrayList<>());
                mChapterPages.setCurrentIndex(curIndex - 1);
                mView.onLoadMoreSuccess(mChapterPages);
            } else {
                Disposable d = Observable.fromCallable(() -> loadPrevChapterAsync(curIndex))
                        .compose(MainScheduler.getInstance().getScheduler())
                        .subscribe(b -> {
                            onPrevChapterLoaded(b);
                        }, Throwable::printStackTrace);
                mCompositeDisposable.add(d);
            }
        }
    }

    /**
     * Runs loadPrevChapterAt inside fromCallable.
     */
    private Boolean loadPrevChapterAsync(int curIndex)
            throws Exception {
        return loadPrevChapterAt(curIndex);
    }

    private void onPrevChapterLoaded(Boolean b)
            throws Exception {
        if (b && isChapterPagesReady()) {
            mView.onLoadMoreSuccess(mChapterPages);
        }
    }

    /**
     * Position chapterIndex-3 holds chapter chapterIndex-2. For example, current 5 reads position
     * 2, which is chapter 3. With pages it slides the window back and returns true. Without pages
     * it starts a prev-slot fetch and returns false; that chapter later reaches reloadChapter,
     * where the -2 case does the slide.
     */
    public final boolean loadPrevChapterAt(int chapterIndex) {
        if (mChapterPages == null) {
            return false;
        }

        List<CataloguesBean> cataloguesBeans = mBookDetailsBean.getCatalogues();
        if (null == cataloguesBeans) {
            return false;
        }

        if (cataloguesBeans.size() <= chapterIndex - 3) {
            return false;
        }

        CataloguesBean cataloguesBean = cataloguesBeans.get(chapterIndex - 3);
        if (mIsFree) {
            cataloguesBean.setFree(mIsFree);
        }
        List<ChapterInfo> chapterPages = loadChapterPagesFor(cataloguesBean);

        if (chapterPages != null) {
            mChapterPages.setNext(mChapterPages.getCurrentPages());
            mChapterPages.setCurrent(mChapterPages.getPrevPages());
            mChapterPages.setPrev(chapterPages);
            mChapterPages.setCurrentIndex(chapterIndex - 1);
            return true;
        } else {
            loadChapterContent(cataloguesBean, -1);
        }
        return false;
    }

    /**
     * 向下加载一章
     */
    public void loadNextChapterPages() {
        if (mChapterPages == null) {
            return;
        }

        int curIndex = mChapterPages.getCurrentIndex();
        if (!mNextChapterLoaded && curIndex < mChapterPages.getTotalSize()) {
            if (curIndex == mChapterPages.getTotalSize() - 1) {
                mChapterPages.setPrev(mChapterPages.getCurrentPages());
                mChapterPages.setCurrent(mChapterPages.getNextPages());
                mChapterPages.setNext(new ArrayList<>());
                mChapterPages.setCurrentIndex(curIndex  + 1);
                mView.onLoadMoreSuccess(mChapterPages);
            } else {
                Disposable d = Observable.fromCallable(() -> loadNextChapterAsync(curIndex))
                        .compose(MainScheduler.getInstance().getScheduler())
                        .subscribe(b -> {
                            onNextChaptersLoaded(b);
                        }, Throwable::printStackTrace);
                mCompositeDisposable.add(d);
            }
        }
    }

    /**
     * Runs loadNextChapterAt inside fromCallable.
     */
    private Boolean loadNextChapterAsync(int curIndex)
            throws Exception {
        return loadNextChapterAt(curIndex);
    }

    private void onNextChaptersLoaded(Boolean b)
            throws Exception {
        if (b && isChapterPagesReady()) {
            mView.onLoadMoreSuccess(mChapterPages);
        }
    }

    /**
     * Position chapterIndex+1 holds chapter chapterIndex+2. For example, current 5 reads position
     * 6, which is chapter 7. A missing page list starts a next-slot fetch and returns false, and
     * reloadChapter's +2 case later slides the window.
     */
    public final boolean loadNextChapterAt(int chapterIndex) {
        if (mChapterPages == null) {
            return false;
        }

        List<CataloguesBean> cataloguesBeans = mBookDetailsBean.getCatalogues();
        if (null == cataloguesBeans) {
            return false;
        }

        if (cataloguesBeans.size() <= chapterIndex + 1) {
            return false;
        }

        CataloguesBean cataloguesBean = cataloguesBeans.get(chapterIndex + 1);
        if (mIsFree) {
            cataloguesBean.setFree(mIsFree);
        }
        List<ChapterInfo> chapterPages = loadChapterPagesFor(cataloguesBean);

        if (chapterPages != null) {
            mChapterPages.setPrev(mChapterPages.getCurrentPages());
            mChapterPages.setCurrent(mChapterPages.getNextPages());
            mChapterPages.setNext(chapterPages);
            mChapterPages.setCurrentIndex(chapterIndex + 1);
            return true;
        } else {
            loadChapterContent(cataloguesBean, 1);
        }
        return false;
    }

    /**
     * Clearing the flag allows a new load of this slot.
     */
    private void onSingleChapterError(int type, Throwable throwable)
            throws Exception {
        setChapterLoading(type,false);
    }

    /**
     * Runs on an io thread. The two listed codes are routed to refreshChapter, which reloads from
     * the data source. Any other non-success code, or a null body, clears the slot flag. Otherwise
     * the body is decrypted with the stored config_sign value and parsed, then passed to the cache
     * manager under the "book_read" tag, the same type onBookEvent reacts to. A paid chapter has
     * its price deducted locally and is then marked free.
     */
    private void onFirstChapterResponse(CataloguesBean cataloguesBean, int type, HttpResponse responseData)
            throws Exception {
        if(responseData.getCode() == 5003024) {
            refreshChapter(cataloguesBean.getChapter(), false);
        } else if(responseData.getCode() == 5003022) {
            refreshChapter(cataloguesBean.getChapter(), false);
        } else if((responseData.getCode() != 0 && responseData.getCode() != 200) || responseData.getData() == null) {
            setChapterLoading(type,false);
        } else {
            String decryptData = AesUtils.decrypt((String) responseData.getData(), AppPrefs.getStringValue("config_sign", ""));
            new StringBuilder().append("loadFirstChapterOne: decryptData = ").append(decryptData);
            if(TextUtils.isEmpty(decryptData)) {
                setChapterLoading(type,false);
                return;
            }
            ZipUrlBean zipUrlBean = GsonUtils.fromJson(decryptData, ZipUrlBean.class);
            BookCacheManager.instance.handleNextTask(String.valueOf(mBookId), zipUrlBean, "book_read");

            if (!cataloguesBean.isFree()) {
                unlockChapterWithBalance(cataloguesBean.getChapter());
                fetchBonusUnlockState();
                cataloguesBean.setFree(true);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Sticky, so the last posted event of this type is also delivered when the presenter
     * registers. For "book_read", the named chapter is reloaded. For "book_batch_download", a
     * chapter within two of the current one rebuilds the whole window on the main thread; for
     * example, current 10 with event 12 rebuilds, and event 13 is ignored. The current chapter is
     * then also reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBookEvent(BookShelfEvent event) {
        new StringBuilder().append("下载章节成功 接受到eventBus").append(event.toString());
        if (event.bookId.equals(String.valueOf(mBookId)) && "book_read".equals(event.type)) {
            new StringBuilder().append("BOOK_CHAPTER_BATCH_DOWNLOAD no").append(event.toString());
            refreshChapter(event.chapter, true);
        }
        if (event.bookId.equals(String.valueOf(mBookId)) && "book_batch_download".equals(event.type)) {
            new StringBuilder().append("BOOK_CHAPTER_BATCH_DOWNLOAD ").append(event.toString());
            if (Math.abs(event.chapter - getCurrentChapter()) <= 2) {
                fillPagesAt(getCurrentChapter());
            }
            if (event.chapter == getCurrentChapter()) {
                refreshChapter(getCurrentChapter(), true);
            }
        }
    }

    /**
     * Ignored until details load. Matching is on the int book id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBookUnlockEvent(BookUnlockEvent event) {
        if (mBookDetailsBean == null) {
            return;
        }
        if (mBookId == event.bookId) {
            updateChaptersUnlocked(event.getStartChapter(), event.getEndChapter(), event.getUnlockType());
        }
    }

    /**
     * 将起止范围内的章节标记为已解锁
     */
    public final void updateChaptersUnlocked(int startChapter, int endChapter, int unlockType) {
        if (mBookDetailsBean == null) {
            return;
        }
        mBookDetailsBean.setCoinUnlocked(unlockType == 0);
        List<CataloguesBean> cataloguesBeans = mBookDetailsBean.getCatalogues();
        if (startChapter > 0 && cataloguesBeans.size() >= endChapter) {
            for (; startChapter <= endChapter; startChapter++) {
                cataloguesBeans.get(startChapter - 1).setFree(true);
            }
        }
    }

    /**
     * Runs fillPagesAt on the current index inside fromCallable.
     */
    private Boolean loadCurrentPagesAsync()
            throws Exception {
        return fillPagesAt(mChapterPages.getCurrentIndex());
    }

    /**
     * Uses the rebuild callback, separate from the initial and load-more ones.
     */
    private void onRebuildDone(Boolean b)
            throws Exception {
        if (b && isChapterPagesReady()) {
            mView.onRebuildSuccess(mChapterPages);
        }
    }

    /**
     * Refills all three slots straight from the data source with false, never fetching, and keeps
     * the existing window and its index. Returns true once the indexes are valid, whatever pages
     * the source returns. Only the current and next entries get the mIsFree marking here.
     */
    public final boolean fillPagesAt(int chapterIndex) {
        if (null == mChapterPages || null == mBookDetailsBean) {
            return false;
        }

        List<CataloguesBean> cataloguesBeans = mBookDetailsBean.getCatalogues();
        if (null == cataloguesBeans || cataloguesBeans.size() == 0) {
            return false;
        }

        if (chapterIndex > cataloguesBeans.size()) {
            return false;
        }
        CataloguesBean curCatalogueBean = cataloguesBeans.get(chapterIndex - 1);
        if (mIsFree) {
            curCatalogueBean.setFree(mIsFree);
        }

        List<ChapterInfo> chapterInfos = ChapterDataSource.getInstance().getChapterPages(mBookId, curCatalogueBean, false);
        mChapterPages.setCurrent(chapterInfos);

        if (chapterIndex == 1) {
            mChapterPages.setPrev(new ArrayList<>());
        } else {
            CataloguesBean cataloguesBean = cataloguesBeans.get(chapterIndex - 2);
            List<ChapterInfo> prevChapterInfos = ChapterDataSource.getInstance().getChapterPages(mBookId, cataloguesBean, false);
            mChapterPages.setPrev(prevChapterInfos);
        }

        if (chapterIndex == cataloguesBeans.size()) {
            mChapterPages.setNext(new ArrayList<>());
        } else {
            CataloguesBean cataloguesBean = cataloguesBeans.get(chapterIndex);
            if (mIsFree) {
                cataloguesBean.setFree(mIsFree);
            }
            List<ChapterInfo> nextChapterInfos = ChapterDataSource.getInstance().getChapterPages(mBookId, cataloguesBean, false);
            mChapterPages.setNext(nextChapterInfos);
        }

        return true;
    }

    /**
     * 重建当前章节及前后章节的页面
     */
    public void loadChapterPagesWithLoading(boolean showLoading) {
        // In night mode, the loading dialog gets a fixed colour. Errors from the rebuild are
        // dropped by ignoreLoadError, so the dialog is closed only through the success callback.
        if (mChapterPages == null) {
            return;
        }
        if (showLoading) {
            if (NightModeManager.getInstance().isNightMode()) {
                mView.showLoadingDialog(Color.parseColor("#141414"));
            } else {
                mView.showLoadingDialog();
            }
        }
        Disposable d = Observable.fromCallable(() -> loadCurrentPagesAsync())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(b -> {
                        onRebuildDone(b);
                }, e -> ignoreLoadError(e));
        mCompositeDisposable.add(d);
    }

    /**
     * Empty handler: the error is discarded.
     */
    public static void ignoreLoadError(Throwable e)
            throws Exception {
    }

    /**
     * Synchronized like reloadChapter, so a readiness check never sees that method half way
     * through moving slots. Ready means the prev, current and next slots are loaded.
     */
    public synchronized boolean isChapterPagesReady() {
        return mChapterPages != null && mChapterPages.isPrevLoaded()
                && mChapterPages.getCurrentPages() != null && mChapterPages.isNextLoaded();
    }

    /**
     * True only when the current chapter is 1, including when no window exists.
     */
    public boolean isFirstPage() {
        try {
            int currentChapter = getCurrentChapter();
            int pageIndex = 1;
            if (currentChapter == pageIndex) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when the current chapter equals the chapter count, meaning the last chapter. With no
     * window, getTotalSize throws, the exception is caught, and the result is false.
     */
    public boolean isLastPageOfChapter() {
        try {
            if (getCurrentChapter() == mChapterPages.getTotalSize()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取免费卡
     */
    public void loadFreePassCard() {
        // The pass-card balance goes to the view. unlockChapter calls this after each successful
        // unlock.
        Disposable disposable =
                ApiServiceHolder.getInstance()
                        .getService()
                        .fetchPassCard(mBookId)
                        .compose(MainScheduler.getInstance().getScheduler())
                        .subscribe(response -> onFreePassCardResponse(response), e -> logFreePassError(e));
        mCompositeDisposable.add(disposable);
    }

    /**
     * Code 0 or 200 passes the card to the view; any other code shows the server message.
     */
    private void onFreePassCardResponse(HttpResponse<PassCard> response)
            throws Exception {
        new StringBuilder().append("queryFreePassCard: ").append(GsonUtils.toJson(response));
        if (response.getCode() == 0 || response.getCode() == 200) {
            PassCard balance = response.getData();
            mView.onFreePassCard(balance);
        } else {
            mView.showMessage(response.getMsg());
        }
    }

    /**
     * Only logs; the view is not told.
     */
    public static void logFreePassError(Throwable e)
            throws Exception {
        LogUtils.e(e.getMessage());
    }

    /**
     * 获取奖励解锁的状态
     */
    public void fetchBonusUnlockState() {
        // Asks for this book's flag through toggleBookFlag and passes the boolean to the view.
        // unlockChapter calls it after bonus and mixed unlocks.
        Disposable disposable =
                ApiServiceHolder.getInstance()
                        .getService()
                        .toggleBookFlag(mBookId)
                        .compose(MainScheduler.getInstance().getScheduler())
                        .subscribe(response -> onBonusUnlockStateResponse(response), e -> onBonusUnlockStateError(e));
        mCompositeDisposable.add(disposable);
    }

    private void onBonusUnlockStateResponse(HttpResponse<Boolean> response)
            throws Exception {
        new StringBuilder().append("getUseBonusUnlockState: ").append(GsonUtils.toJson(response));
        if (response.getCode() == 0 || response.getCode() == 200) {
            Boolean useBonus = response.getData();
            mView.isUseBonusUnlock(useBonus);
        } else {
            mView.showMessage(response.getMsg());
        }
    }

    /**
     * On failure the view is told true, not left unset.
     */
    private void onBonusUnlockStateError(Throwable e)
            throws Exception {
        mView.isUseBonusUnlock(Boolean.TRUE);
        LogUtils.e(e.getMessage());
    }

    /**
     * 提交错误章节
     */
    public void submitErrorReport(int catgRoot, String catgChild, int problemChapter, String remarks) {
        // Payload mapping: catgRoot goes to type, catgChild to desc, and remarks to bookDetail,
        // alongside the book and chapter.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", mBookId);
        jsonObject.addProperty("chapter", problemChapter);
        jsonObject.addProperty("bookDetail", remarks);
        jsonObject.addProperty("type", catgRoot);
        jsonObject.addProperty("desc", catgChild);
        Disposable disposable =
                ApiServiceHolder.getInstance()
                        .getService()
                        .submitFeedback(jsonObject)
                        .compose(MainScheduler.getInstance().getScheduler())
                        .subscribe(response -> onFeedbackResponse(response), e -> onErrorReportError(e));
        mCompositeDisposable.add(disposable);
    }

    private void onFeedbackResponse(HttpResponse<Object> response)
            throws Exception {
        // Thanks the user without checking the response code.
        mView.showMessage(R.string.jalvarel_thank_you_for_your_feedback);
    }

    private void onErrorReportError(Throwable e)
            throws Exception {
        LogUtils.e(e.getMessage());
        mView.showMessage(e.getMessage());
    }

    /**
     * 添加到书架
     */
    public void addToLibrary() {
        // Code 0 or 200 hands the result to the view and posts a GuessRefreshEvent(true) on the
        // default bus.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", mBookId);
        Disposable disposable =
                ApiServiceHolder.getInstance()
                        .getService()
                        .addBookshelfItems(jsonObject)
                        .compose(MainScheduler.getInstance().getScheduler())
                        .subscribe(response -> onAddToLibraryResponse(response), e -> logAddToLibraryError(e));
        mCompositeDisposable.add(disposable);
    }

    private void onAddToLibraryResponse(HttpResponse<AddBookshelf> response)
            throws Exception {
        if (response.getCode() == 0
                || response.getCode() == 200) {
            AddBookshelf bookshelf = response.getData();
            mView.addToLibrarySuccess(bookshelf);
            EventBus.getDefault().post(new GuessRefreshEvent(true));
        } else {
            mView.showMessage(response.getMsg());
        }
    }

    public static void logAddToLibraryError(Throwable e)
            throws Exception {
        LogUtils.e(e.getMessage());
    }

    /**
     * 获取推荐书
     */
    public void loadRecommendBooks() {
        Disposable disposable =
                ApiServiceHolder.getInstance()
                        .getService()
                        .fetchBookRecommendations(String.valueOf(mBookId))
                        .compose(MainScheduler.getInstance().getScheduler())
                        .subscribe(response -> onRecommendBooksResponse(response), e -> ignoreSubmitError(e));
        mCompositeDisposable.add(disposable);
    }

    /**
     * Stays null until a response with code 0 arrives. Unlike the other handlers, code 200 is not
     * accepted here.
     */
    public List<BookRecommendBean> recommendBooks;

    private void onRecommendBooksResponse(HttpResponse<List<BookRecommendBean>> response)
            throws Exception {
        if (response.getCode() == 0) {
            recommendBooks = response.getData();
        }
    }

    /**
     * Empty handler: a failed recommendation request leaves recommendBooks as it was.
     */
    public static void ignoreSubmitError(Throwable e)
            throws Exception {
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(int type, String desc) {
        // Sends only the type and text; no book id is attached, unlike submitErrorReport.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("desc", desc);
        Disposable disposable =
                ApiServiceHolder.getInstance()
                        .getService()
                        .submitFeedback(jsonObject)
                        .compose(MainScheduler.getInstance().getScheduler())
                        .subscribe(response -> onFeedbackSubmitted(response), e -> onFeedbackError(e));
        mCompositeDisposable.add(disposable);
    }

    private void onFeedbackSubmitted(HttpResponse<Object> response)
            throws Exception {
        // Shows the confirmation without checking the response code.
        mView.showMessage(R.string.jalvarel_feedback_has_been_submitted);
    }

    private void onFeedbackError(Throwable e)
            throws Exception {
        LogUtils.e(e.getMessage());
        mView.showMessage(e.getMessage());
    }


    /**
     * Null until loadBookProduct succeeds; that request carries no book id.
     */
    public BookProductBean bookProduct;

    /**
     * Keeps the chapter on screen as the book's progress, so a window built again (a catalogue
     * jump, a return from batch unlock) resumes on that chapter's saved page. The flag is not read.
     */
    public void saveProgress(int chapter, boolean isFinished) {
        if (mBookDetailsBean != null) {
            mBookDetailsBean.setProgress(chapter);
        }
    }

    /**
     * A failure is only printed, so bookProduct keeps its previous value.
     */
    public void loadBookProduct() {
        Disposable disposable =
                ApiServiceHolder
                        .getInstance()
                        .getService()
                        .fetchBookProduct()
                        .compose(MainScheduler.getInstance().getScheduler())
                        .compose(IoScheduler.getScheduler())
                        .subscribe(bookProductBean -> onBookProductLoaded(bookProductBean), Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    private void onBookProductLoaded(BookProductBean bookProductBean)
            throws Exception {
        bookProduct = bookProductBean;
    }

    /**
     * Binds the pay manager to this lifecycle. A successful payment sends a tracking event and
     * passes the purchase token to the view, and a cancel is forwarded. Both check mView for null
     * first. The result callback does nothing.
     */
    @Override
    public void onCreate(androidx.lifecycle.LifecycleOwner owner) {
        super.onCreate(owner);
        GooglePayManager.getInstance().attachToLifecycle(owner, new GooglePayManager.PayCallback() {

            @Override
            public void onGooglePaySuccess(String purchaseToken, String orderNumber) {
                EventTracker.reportEvent("reading_click", "ReadingPagePay");
                if (mView != null) {
                    mView.onGooglePaySuccess(purchaseToken);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (mView != null) {
                    mView.onGooglePayCancel();
                }
            }

            @Override
            public void onPayResult(boolean success) {

            }
        });
    }

    /**
     * Slot type -1 is prev, 1 is next, and any other value, 0 in the callers, is current.
     */
    public final void setChapterLoading(int type,boolean isLoading) {
        if (-1 == type) {
            mPreChapterLoaded = isLoading;
        } else if (1 == type) {
            mNextChapterLoaded = isLoading;
        } else {
            mCurChapterLoaded = isLoading;
        }
    }

}
