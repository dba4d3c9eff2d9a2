/*
 * Runs a book search screen that switches among three lists: live hints while typing, a
 * recommendation list and paged search results, with an empty/error view that also serves as the
 * loading indicator. Typed text goes through the search input listener to the presenter as a hint
 * request or a full search. The presenter answers through the success callbacks, which toggle
 * visibility and fill the adapters. The keyword and searchType fields hold the last search so
 * pull-to-refresh and load-more can repeat it. The setup methods called from initData2 dereference
 * the bound views directly, so they must run after binding.
 */
package search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchBookBean;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchHintBean;
import com.teltavik.comics.page_topStories.search_topStories.mvp_topStories.SearchPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.input.SearchInput;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import oret.BookDetailActivity;

import app.search2.SearchResultView;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import util.StringHelper;
import util.ActivityJumper;
import util.ToastHelper;

import dialog.FeedbackDialog;

import search.adapter.DiscoverAdapter;
import search.adapter.SearchHintAdapter;
import search.adapter.SearchResultAdapter;

@SuppressLint("NonConstantResourceId")
public class SearchActivity extends BaseMvpActivity<app.search2.SearchPresenter> implements SearchResultView, OnRefreshLoadMoreListener, OnLoadMoreListener {

    @BindView(R.id.srl_refresh_hint)
    SmartRefreshLayout mRefreshHintLayout;
    @BindView(R.id.srl_refresh_recommend)
    SmartRefreshLayout mRefreshRecommendLayout;
    @BindView(R.id.srl_refresh_result)
    SmartRefreshLayout mRefreshResultLayout;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.search_input)
    SearchInput mSearchInput;

    /**
     * Created lazily on the first report click and reused afterwards.
     */
    public FeedbackDialog reportDialog;
    public DiscoverAdapter recommendAdapter;
    public SearchResultAdapter resultAdapter;

    /**
     * 0 for plain text, 4 for digits-only queries, or the hint's own type when a hint is picked;
     * refresh and load-more reuse it.
     */
    public int searchType = 0;
    /**
     * Null until the first search; after applySearch it may carry a leading '#'.
     */
    public String keyword;

    public SearchHintAdapter hintAdapter;

    @Override
    public app.search2.SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_search);

    }

    @Override
    public void initData2() {
        // The search input listener refers to the hint, recommend and result adapters, which the
        // next three calls create.
        setupSearchInput();
        setupHintList();
        setupRecommendList();
        setupResultList();
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onFeedbackSuccess() {
        if (reportDialog != null) {
            reportDialog.reset();
            reportDialog.dismiss();
        }
    }

    @Override
    public void onLoadMoreSearchBookSuccess(List<SearchBookBean> searchBookBeans, boolean isTail) {
        // A null page is skipped for the adapter, but the load-more spinner is still finished
        // below.
        if (resultAdapter != null && searchBookBeans != null) {
            resultAdapter.appendResults(searchBookBeans, isTail);
        }
        if (mRefreshResultLayout != null) {
            // isTail true ends this load-more normally so further pages can be requested; false
            // marks the list as exhausted and disables load-more.
            if (isTail) {
                mRefreshResultLayout.finishLoadMore();
            } else {
                mRefreshResultLayout.finishLoadMoreWithNoMoreData();
            }

        }
    }

    @Override
    public void onSearchBookSuccess(List<SearchBookBean> items, boolean isTail) {
        // A completed search hides both the error view and the hint list before deciding which
        // list to show.
        hideEmptyErrorView();
        if (mRefreshHintLayout != null) {
            mRefreshHintLayout.setVisibility(View.GONE);
        }
        if (mRefreshResultLayout != null) {
            if (items != null && items.size() > 0) {
                mRefreshResultLayout.setVisibility(View.VISIBLE);
                if (resultAdapter != null) {
                    resultAdapter.setResults(keyword, searchType, items, isTail);
                }
            } else {
                // No hits: results are hidden and the recommendation adapter's loading flag is set
                // to true; the empty-query reset in onQueryChanged sets it back to false.
                mRefreshResultLayout.setVisibility(View.GONE);
                if (recommendAdapter != null) {
                    recommendAdapter.setLoading(true);
                }
            }
            // The refresh spinner is always finished, and when isTail is false load-more is
            // disabled for this result set, the same rule as in onLoadMoreSearchBookSuccess.
            mRefreshResultLayout.finishRefresh();
            if (!isTail) {
                mRefreshResultLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onSearchHintSuccess(List<SearchHintBean> items) {
        // Null or empty hint lists clear the adapter; otherwise the hints are passed together with
        // the text currently in the input.
        if (CollectionUtils.isEmpty(items)) {
            hintAdapter.clear();
        } else {
            hintAdapter.updateHints(mSearchInput.getInputContent(), items);
        }
    }

    @Override
    public void onSearchRecommendSuccess(List<DiscoverModel.Items.InnerItems> newBookList, List<DiscoverModel.Items.InnerItems> hotBookList) {
        // The error view is shown only when both lists are empty; one non-empty list is enough to
        // fill the recommendation adapter.
        if (CollectionUtils.isEmpty(newBookList) && CollectionUtils.isEmpty(hotBookList)) {
            showEmptyErrorView("", "0");
        } else {
            hideEmptyErrorView();
            recommendAdapter.setData(newBookList, hotBookList);
        }
    }

    @Override
    public void showEmptyErrorView(String content, String emptyCode) {
        if (emptyErrorView == null) {
            return;
        }

        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setContent(content, emptyCode);
        // The retry button is rebound each time the view is shown, and it reloads recommendations,
        // not the last search.
        emptyErrorView.getBtnAction().setOnClickListener(this::retrySearch);
    }

    private void retrySearch(View view) {
        showLoadingDialog();
        mPresenter.loadRecommend();
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        // Loading is shown by reusing the empty/error view with code "3" and no text, which
        // overwrites any error content currently shown.
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setContent("", "3");
    }

    public void showReportDialog() {
        if (null == reportDialog) {
            reportDialog = new FeedbackDialog(this);
            // Submitted text goes to searchText, which sends it as feedback, or shows a toast when
            // it is empty.
            reportDialog.setOnSubmitListener(this::searchText);
        }
        ToastHelper.showDialogSafely(reportDialog);
    }

    private void searchText(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToastRes(R.string.jalvarel_content_can_not_be_empty);
        } else {
            mPresenter.sendFeedback(content);
        }
    }

    /**
     * position is not used; only the book id is passed to the detail screen, which is started from
     * the application context.
     */
    public static void openBook(int position, SearchBookBean searchBookBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", searchBookBean.getBookId());
        ActivityJumper.startActivityWithBundle(Utils.getApp(), BookDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh(RefreshLayout content) {
        // Repeats the stored search; before any search, keyword is still null and searchType is 0.
        mPresenter.search(keyword, searchType);
    }

    @Override
    public void onLoadMore(RefreshLayout content) {
        mPresenter.loadMoreBook(keyword, searchType);
    }

    public final void setupSearchInput() {
        mSearchInput.setSearchMenuAction(new SearchInput.SearchListener() {
            @Override
            public void onQueryChanged(CharSequence charSequence) {
                // Clearing the box resets the screen: the recommendation loading flag is turned
                // off, and the hint and result lists are hidden and emptied.
                if (TextUtils.isEmpty(charSequence)) {
                    getRecommendAdapter(SearchActivity.this).setLoading(false);
                    mRefreshHintLayout.setVisibility(View.GONE);
                    getHintAdapter(SearchActivity.this).clear();
                    mRefreshResultLayout.setVisibility(View.GONE);
                    getResultAdapter(SearchActivity.this).clear();
                } else {
                    mRefreshHintLayout.setVisibility(View.VISIBLE);
                    // A lone "#" (after trimming) shows the hint area but sends no hint request.
                    if (!"#".equals(charSequence.toString().trim())) {
                        mPresenter.searchHint(charSequence.toString().trim());
                    }
                }


            }

            @Override
            public void onSearch(CharSequence charSequence) {
                // Only an exact "#" is ignored here; the text is not trimmed for this check.
                if ("#".equals(charSequence.toString())) {
                    return;
                }
                showLoadingDialog();
                // Digits-only queries use search type 4.
                if (StringHelper.isDigitsOnly(charSequence.toString().trim())) {
                    SearchActivity.setSearchType(SearchActivity.this, 4);
                } else {
                    SearchActivity.setSearchType(SearchActivity.this, 0);
                }
                // Example: input " 12345 " trims to "12345", sets type 4 and searches "12345",
                // while "abc" gives type 0. Both values are stored before the call so refresh and
                // load-more repeat this search.
                setKeyword(SearchActivity.this, charSequence.toString().trim());
                mPresenter.search(getKeyword(SearchActivity.this), getSearchType(SearchActivity.this));
                hideSoftKeyBoard();
            }

        });
    }

    @Override
    public EmptyErrorView getErrorView() {
        // This method and the following View-interface methods, down to showMessage, forward to
        // mvp.ViewHelper with this activity.
        return mvp.ViewHelper.getErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        mvp.ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int resId) {
        mvp.ViewHelper.showLoadingDialog(this, resId);
    }

    @Override
    public void showMessage(int resId) {
        mvp.ViewHelper.showMessage(this, resId);
    }

    @Override
    public void showMessage(String msg) {
        mvp.ViewHelper.showMessage(this, msg);
    }

    @Override
    public void showMessage(String msg, int duration) {
        mvp.ViewHelper.showMessage(this, msg, duration);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        finish();
    }

    public final void setupHintList() {
        RecyclerView hintRv = findViewById(R.id.rv_hint);
        hintRv.setLayoutManager(new LinearLayoutManager(this));
        hintAdapter = new SearchHintAdapter();
        // Picking a hint runs onHintClicked, which hides the hint list and searches the hint's
        // keyword with the hint's type.
        hintAdapter.setListener(this::onHintClicked);
        hintRv.setAdapter(hintAdapter);
    }

    private void onHintClicked(int position, SearchHintBean searchHintBean) {
        mRefreshHintLayout.setVisibility(View.GONE);
        showLoadingDialog();
        applySearch(searchHintBean.getKeyWord(), searchHintBean.getType());
        hideSoftKeyBoard();
    }

    public final void applySearch(String keyword, int searchType) {
        // Hint types 1 and 2 are searched with a leading '#'.
        if (1 == searchType || 2 == searchType) {
            keyword = "#" + keyword;
        }
        // Example: keyword "romance" with type 2 becomes "#romance", is written into the input and
        // is searched as type 2; any other type keeps the text unchanged.
        this.searchType = searchType;
        this.keyword = keyword;
        mSearchInput.setInputContent(keyword);
        mPresenter.search(this.keyword, this.searchType);
    }

    public final void setupRecommendList() {
        RecyclerView recommendRv = findViewById(R.id.rv_recommend);
        recommendRv.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new DiscoverAdapter();
        // Item and tag clicks both open the book detail screen with the item's book id; the report
        // entry opens the feedback dialog.
        recommendAdapter.setListener(new DiscoverAdapter.DiscoverListener() {
            @Override
            public void onItemClick(int position, DiscoverModel.Items.InnerItems booksModel) {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", booksModel.getBookId());
                ActivityJumper.startActivityWithBundle(Utils.getApp(), BookDetailActivity.class, bundle);
            }

            @Override
            public void onTagClick(DiscoverModel.Items.InnerItems discoverModel) {
                Bundle tagsBundle = new Bundle();
                tagsBundle.putInt("book_id", discoverModel.getBookId());
                ActivityJumper.startActivityWithBundle(Utils.getApp(), BookDetailActivity.class, tagsBundle);
            }

            @Override
            public void onReportClick() {
                showReportDialog();
            }
        });
        recommendRv.setAdapter(recommendAdapter);
    }

    public final void setupResultList() {
        // The activity serves as both refresh and load-more listener, so pulling down repeats the
        // search and pulling up fetches the next page for the stored keyword and type.
        mRefreshResultLayout.setOnRefreshListener(this);
        mRefreshResultLayout.setOnLoadMoreListener(this);
        RecyclerView resultRv = findViewById(R.id.rv_result);
        resultRv.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter();
        resultAdapter.setListener(SearchActivity::openBook);
        resultRv.setAdapter(resultAdapter);
    }

    /**
     * Static accessors used by the anonymous search-input listener to read and write the
     * activity's adapters, keyword and type.
     */
    public static SearchHintAdapter getHintAdapter(SearchActivity activity) {
        return activity.hintAdapter;
    }

    public static String getKeyword(SearchActivity activity) {
        return activity.keyword;
    }

    public static int getSearchType(SearchActivity activity) {
        return activity.searchType;
    }

    public static void setSearchType(SearchActivity activity, int type) {
        activity.searchType = type;
    }

    public static void setKeyword(SearchActivity activity, String text) {
        activity.keyword = text;
    }

    public static SearchResultAdapter getResultAdapter(SearchActivity activity) {
        return activity.resultAdapter;
    }

    public static DiscoverAdapter getRecommendAdapter(SearchActivity activity) {
        return activity.recommendAdapter;
    }
}
