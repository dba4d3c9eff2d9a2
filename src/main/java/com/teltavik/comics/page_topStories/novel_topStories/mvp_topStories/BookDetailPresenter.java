/*
 * Drives the book detail screen by issuing network requests, adding each API subscription to
 * mCompositeDisposable and handing the results to the view. One chain runs in order:
 * loadCategoryTags stores categoryTags and calls loadReadHistory, whose handler saves each
 * returned entry to local read history, gives the list to the view and calls loadCatalogue. The
 * catalogue handler may start a first-chapter download before passing the catalogue to the view.
 * If the tag request fails, the chain still goes on to read history. Book details, the
 * batch-unlock button, recommendations and bookshelf add or remove are separate calls, and a
 * successful bookshelf change posts a GuessRefreshEvent.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.cache_topStories.BookCacheManager;
import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BatchUnlockButton;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.RemoveBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ZipUrlBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import contract.BookDetailView;
import contract.BookDetailPresenterContract;

import event.GuessRefreshEvent;

import util.AesUtils;
import util.AppPrefs;

import repository.ReadHistoryRepository;

import app.http.ApiServiceHolder;

import io.reactivex.disposables.Disposable;

import scheduler.MainScheduler;

import background.IoScheduler;

import pages.ChapterDataSource;

public class BookDetailPresenter extends BasePresenterImp<BookDetailView> implements BookDetailPresenterContract {



    @Override
    public void onPaused() {

    }

    /**
     * Destroy goes through onPaused, so any teardown put into onPaused also runs on destroy.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        onPaused();
    }

    public BookDetailPresenter(BookDetailView view) {
        super(view);
    }


    /**
     * Creation goes through onVisible, so work placed in onVisible also runs once at creation.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        onVisible();
    }

    @Override
    public void onVisible() {

    }

    /**
     * A failure here is only logged: no error view is shown, unlike loadReadHistory.
     */
    @Override
    public void loadBookDetail(String bookId) {
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .fetchBookDetails(bookId)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::onBookDetailResponse, BookDetailPresenter::logBookDetailError);
        mCompositeDisposable.add(disposable);

    }

    /**
     * Three outcomes: the code in the check below hides the loading dialog and error view and
     * reports the unshelved book; 0 or 200 delivers the data; any other code is dropped with
     * nothing shown.
     */
    private void onBookDetailResponse(HttpResponse<BookDetailsBean> response) throws Exception {
        // The book has been taken off the shelf
        if (response.getCode() == 5003006) {
            mView.hideLoadingDialog();
            mView.hideEmptyErrorView();
            mView.onBookUnshelve();
        } else if (response.getCode() == 0 || response.getCode() == 200) {
            mView.bookDetails(response.getData());
        }
    }

    /**
     * Second step of the tag, history and catalogue chain; a failure here shows the network error
     * view with the "1" argument.
     */
    @Override
    public void loadReadHistory(String bookId) {
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchBookDetailsList(bookId).compose(MainScheduler.getInstance().getScheduler()).compose(IoScheduler.getScheduler()).subscribe(histories -> onReadHistoryLoaded(bookId, histories), throwable -> onBookDetailError(throwable));
        mCompositeDisposable.add(disposable);
    }

    /**
     * Each entry's progress and percent are stored before the view sees the list, and the
     * catalogue request starts before the error view is hidden.
     */
    private void onReadHistoryLoaded(String bookId, List<BookDetailsBean> books) throws Exception {
        for (BookDetailsBean book : books) {
            saveReadHistory(book.getBookId(), book.getProgress(), book.getPercent());
        }
        mView.bookDetailData(books);
        // bookId must be a decimal integer; for example "42" loads catalogue 42, while "abc"
        // throws NumberFormatException.
        loadCatalogue(Integer.parseInt(bookId));
        mView.hideEmptyErrorView();
    }

    /**
     * Used for read-history failures: logs the message, then shows the network error view.
     */
    private void onBookDetailError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
    }

    /**
     * Same error view as onBookDetailError, but the throwable is not logged.
     */
    private void onUnlockButtonError(Throwable throwable) throws Exception {
        mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
    }

    public static void logBookDetailError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }

    /**
     * Progress is raised to at least 1, so a progress of 0 or -3 is saved as 1, while percent is
     * saved unchanged.
     */
    public final void saveReadHistory(int bookId, int progress, double percent) {
        if (progress < 1) progress = 1;
        ReadHistoryBean bean = new ReadHistoryBean();
        bean.setBookId(bookId);
        bean.setPercent(percent);
        bean.setProgress(progress);

        // This save is not added to mCompositeDisposable, and a failure is only printed as a stack
        // trace.
        ReadHistoryRepository.getInstance().save(bean).subscribe(aBoolean -> logReadHistoryInserted(aBoolean), Throwable::printStackTrace);
    }

    public static void logReadHistoryInserted(Boolean inserted) throws Exception {
        LogUtils.d("insertReadHistory success");
    }



    /**
     * Sends a JSON body with bookId as a string property, for example {"bookId":"42"}.
     */
    @Override
    public void addBookshelf(String bookId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", bookId);
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .addBookshelfItems(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::onAddBookshelfResult, BookDetailPresenter::logAddBookshelfError);
        mCompositeDisposable.add(disposable);

    }

    /**
     * Entry point of the chain; both the success and the error handler go on to loadReadHistory,
     * so the page still loads when tags fail.
     */
    @Override
    public void loadCategoryTags(String bookId) {
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .fetchCategoryTags()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(wrapper -> this.onCategoryTagsLoaded(bookId, wrapper), throwable -> this.onReadHistoryError(bookId, throwable));
        mCompositeDisposable.add(disposable);
    }

    /**
     * The result is handled by onRemoveBookshelfResult; a transport failure is only logged.
     */
    @Override
    public void removeBookshelf(String bookId) {
        RemoveBean removeBean = new RemoveBean();
        removeBean.setBookId(bookId);
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .removeBooks(removeBean)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::onRemoveBookshelfResult, BookDetailPresenter::logRemoveBookshelfError);
        mCompositeDisposable.add(disposable);
    }


    /**
     * Despite its name, this handles a failed tag request: it logs the message and continues the
     * chain with loadReadHistory.
     */
    private void onReadHistoryError(String bookId, Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        loadReadHistory(bookId);
    }


    /**
     * A failure shows the network error view; success hides it and shows the button.
     */
    @Override
    public void loadBatchUnlockButton(int bookId) {
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .fetchBatchUnlock(bookId)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::showBatchUnlockButton, this::onUnlockButtonError);

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadCatalogue(int bookId) {
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .fetchCatalogueList(bookId)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(items -> onCatalogueLoaded(bookId, items),
                        BookDetailPresenter::logChaptersError);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Stays null until the first successful tag load, is replaced on each later success and is
     * left as it was when the tag request fails.
     */
    public List<DiscoverModel.Items.GenresList> categoryTags;

    private void onCategoryTagsLoaded(String bookId, CommonBeanWrapper<DiscoverModel.Items.GenresList> bean) throws Exception {
        categoryTags = bean.items;
        loadReadHistory(bookId);
    }

    /**
     * The string id is parsed to int before the request, so a non-numeric id throws at this call.
     */
    @Override
    public void loadRecommend(String bookId) {
        Disposable disposable = ApiServiceHolder.getInstance()
                .getService()
                .fetchRecommendForBook(Integer.parseInt(bookId))
                .compose(MainScheduler.getInstance().getScheduler()).compose(IoScheduler.getScheduler())
                .subscribe(lastReadRecommend -> BookDetailPresenter.this.onRecommendLoaded(lastReadRecommend),
                        BookDetailPresenter::logRecommendError);
        mCompositeDisposable.add(disposable);
    }

    public static void logRecommendError(Throwable throwable) throws Exception {
        LogUtils.e("getRecommend::" + throwable.getMessage());
    }

    /**
     * On success the view gets false with null data, the refresh event is posted and a success
     * message is shown; otherwise the server's message is shown.
     */
    private void onRemoveBookshelfResult(HttpResponse result) throws Exception {
        if (result.getCode() == 0 || result.getCode() == 200) {
            mView.onBookShelfChanged(false, null);
            EventBus.getDefault().post(new GuessRefreshEvent(true));
            mView.showMessage(Utils.getApp().getString(R.string.jalvarel_remove_library_success));
        } else {
            mView.showMessage(result.getMsg());
        }
    }

    /**
     * On success the view receives true with the returned data and the refresh event is posted,
     * with no message; otherwise the server's message is shown.
     */
    private void onAddBookshelfResult(HttpResponse<AddBookshelf> result) throws Exception {
        if (result.getCode() == 0 || result.getCode() == 200) {
            mView.onBookShelfChanged(true, result.getData());
            EventBus.getDefault().post(new GuessRefreshEvent(true));
        } else {
            mView.showMessage(result.getMsg());
        }
    }

    public static void logRemoveBookshelfError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }

    public static void logAddBookshelfError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }

    private void showBatchUnlockButton(BatchUnlockButton result) throws Exception {
        mView.hideEmptyErrorView();
        mView.showBatchUnlockButton(result);
    }

    public static void logChaptersError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }

    private void onRecommendLoaded(LastReadRecommend lastReadRecommend) throws Exception {
        mView.setRecommend(lastReadRecommend);
    }


    /**
     * A null list ends here and the view is never told; an empty list reaches the view with no
     * prefetch; a non-empty list first checks the cache for its first entry.
     */
    private void onCatalogueLoaded(int bookId, List<CataloguesBean> cataloguesBeans) throws Exception {
        if (cataloguesBeans == null) {
            return;
        }
        if (cataloguesBeans.size() > 0) {
            CataloguesBean catalogue1 = cataloguesBeans.get(0);
            boolean cataloguesCached = ChapterDataSource.getInstance().hasCache(bookId, catalogue1);
            // loadFirstChapter repeats this cache check itself, so calling it here only skips a
            // redundant call.
            if (!cataloguesCached)
                loadFirstChapter(bookId, cataloguesBeans);
        }
        mView.bookCatalogData(bookId, cataloguesBeans);

    }

    /**
     * Public and self-guarding: it returns early for a null or empty list or a cached first entry,
     * so it can be called directly.
     */
    public void loadFirstChapter(int bookId, List<CataloguesBean> cataloguesBeans) {
        if (cataloguesBeans == null || cataloguesBeans.size() == 0) return;
        CataloguesBean catalogue1 = cataloguesBeans.get(0);
        boolean cataloguesCached = ChapterDataSource.getInstance().hasCache(bookId, catalogue1);
        if (cataloguesCached) return;
        // The request uses a fixed second argument of 1, whatever the first catalogue entry is.
        Disposable disposable = ApiServiceHolder.getInstance().getService().fetchChapterText(bookId, 1)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> handleFirstChapterResponse(bookId, response), BookDetailPresenter::logFirstChapterError);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Only codes 0 or 200 proceed. The data is decrypted with the key stored under the
     * "config_sign" preference, and an empty result stops here. The JSON is then parsed into a
     * ZipUrlBean, which is passed to BookCacheManager with the tag "book_detail".
     */
    public static void handleFirstChapterResponse(int bookId, HttpResponse<String> response) throws Exception {
        if (response.getCode() == 0 || response.getCode() == 200) {
            String decrypted = AesUtils.decrypt(response.getData(), AppPrefs.getStringValue("config_sign", ""));

            if (TextUtils.isEmpty(decrypted)) return;

            ZipUrlBean zipBean = GsonUtils.fromJson(decrypted, ZipUrlBean.class);
            if (zipBean != null) {
                BookCacheManager.instance.handleNextTask(String.valueOf(bookId), zipBean, "book_detail");
            }
        }
    }

    public static void logFirstChapterError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }


}
