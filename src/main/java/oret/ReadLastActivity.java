/*
 * Closes a book's reading flow: it tells the reader that all chapters are read or that more are
 * coming, shows a horizontal carousel of recommended books, and offers to add the book to the
 * library. Intent extras read in createPresenter feed initView, and initData asks the presenter
 * for recommendations, which arrive in loadLastReadRecommendSuccess. The selected carousel item is
 * kept in currentItem and shown with its title, tags and intro. Pulling past the end opens that
 * item in the reader, and tapping an item opens its detail page. A successful add updates the
 * button, posts an EventBus event and may show an award dialog.
 */
package oret;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.jalvarel.BookTagProvider;
import app.jalvarel.SimilarBooksProvider;
import config.ApiConfig;
import app.binding.ReadLastActivityBinding;
import org.greenrobot.eventbus.EventBus;
import contract.ReadLastView;
import app.model.BookResultEvent;
import image.ImageLoader;
import app.main.MainActivity;
import mvp.ViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.dialog.CustomDialog;
import app.dialog.EmptyErrorView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.RecommendData;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.ReadLastPresenter;

import java.util.List;

import util.ActivityJumper;
import util.ToastHelper;

@SuppressLint("NonConstantResourceId")
public class ReadLastActivity extends BaseMvpActivity<ReadLastPresenter> implements ReadLastView {
    public ReadLastActivityBinding binding;

    /**
     * Copied from the intent extras in createPresenter; bookState picks the status text, and
     * onShelf picks the button text and the click action.
     */
    public int bookState = 0;
    public int bookId = 0;
    public boolean onShelf = false;
    public String bookName;

    public SimilarBooksProvider recommendAdapter;
    public BookTagProvider tagAdapter;

    /**
     * The item last selected in the carousel; it stays null until the first selection, and until
     * then load-more opens nothing.
     */
    public LastReadRecommend.LastReadRecommendItem currentItem;

    @Override
    public void initView2() {
        binding = ReadLastActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImageLoader.loadResource(binding.ivBack, "jalvarel_ic_book_detail_up");
    }

    /**
     * Both start overloads put the same four extras under the keys that createPresenter reads, so
     * those keys must stay in step.
     */
    public static void start(Context activity, BookDetailsBean bookDetailsBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookDetailsBean.getBookId());
        bundle.putString("book_name", bookDetailsBean.getBookName());
        bundle.putInt("book_state", bookDetailsBean.getState());
        bundle.putBoolean("is_on_shelf", bookDetailsBean.isOnBookshelf());

        ActivityJumper.startActivityWithBundle(activity, ReadLastActivity.class, bundle);
    }

    public static void start(Context activity, int bookId, String bookName, int bookState,
                             boolean onShelf) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putString("book_name", bookName);
        bundle.putInt("book_state", bookState);
        bundle.putBoolean("is_on_shelf", onShelf);

        ActivityJumper.startActivityWithBundle(activity, ReadLastActivity.class, bundle);
    }

    public final void initView() {
        binding.stateView.setTitle(bookName);

        // bookState 0 shows the all-read text; any other value shows the coming-soon text.
        binding.tvLeft.setText(bookState == 0 ? R.string.jalvarel_all_the_chapters_have_been_read :
                R.string.jalvarel_new_chapter_is_coming_soon);
        binding.tvAction.setText(onShelf ? R.string.jalvarel_discover_more : R.string.jalvarel_add_to_library);

        binding.stateView.setOnBackClickListener(this::finish);

        binding.layoutHolder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters start empty and are filled later, by the presenter result and by
        // showBookInfo respectively.
        recommendAdapter = new SimilarBooksProvider(null);
        binding.layoutHolder.setAdapter(recommendAdapter);
        // Selection, not a click, drives the info panel: selectRecommend runs whenever the
        // carousel reports a selected position.
        binding.layoutHolder.setOnItemSelectedListener(this::selectRecommend);
        recommendAdapter.setOnItemClickListener(this::onRecommendClick);

        tagAdapter = new BookTagProvider(null);
        binding.rvContent.setAdapter(tagAdapter);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // Global debouncing ignores repeat taps on the action button, and each accepted tap goes
        // to onClick.
        ClickUtils.applyGlobalDebouncing(binding.tvAction, this::onClick);
    }

    // Pulling past the end opens the currently selected recommendation.
    private void onLoadMore(RefreshLayout content) {
        // Ends the load-more state after a 500 ms delay so the layout can be pulled again.
        content.finishLoadMore(500);
        if (currentItem != null) {
            ReadBookActivity.start(this, currentItem.getBookId(), 1);
        }
    }

    /**
     * Handles the award dialog's second button by opening a page built from the configured base
     * web URL.
     */
    private void openWelfarePage(View View, View view) {
        ActivityJumper.openWebPage(this,
                ApiConfig.BASE_WEB_URL + "#/welfarePage?hideNav=1");
    }

    /**
     * Stores the selected item for onLoadMore before updating the info panel.
     */
    private void selectRecommend(int i) {
        LastReadRecommend.LastReadRecommendItem item = recommendAdapter.getItem(i);
        currentItem = item;
        showBookInfo(item);
    }

    /**
     * Opens the tapped book's detail page; a null item at that position is ignored.
     */
    private void onRecommendClick(BaseQuickAdapter Adapter, View View, int position) {
        LastReadRecommend.LastReadRecommendItem item = recommendAdapter.getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", item.getBookId());
            ActivityJumper.startActivityWithBundle(this, BookDetailActivity.class, bundle);
        }
    }

    @Override
    public void initData2() {
        initView();
        initData();
    }

    public final void initData() {
        mPresenter.loadLastReadRecommend(bookId);
    }

    /**
     * Reads the intent extras while the presenter is being created; missing extras become 0, null
     * or false. initView and initData rely on these fields.
     */
    @Override
    public ReadLastPresenter createPresenter() {
        bookId = getIntent().getIntExtra("book_id", 0);
        bookName = getIntent().getStringExtra("book_name");
        bookState = getIntent().getIntExtra("book_state", 0);
        onShelf = getIntent().getBooleanExtra("is_on_shelf",false);
        return new ReadLastPresenter(this);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ViewHelper.getErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String errorResId, String retryText) {
        ViewHelper.showEmptyErrorView(this, errorResId, retryText);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void showLoadingDialog(int resId) {
        ViewHelper.showLoadingDialog(this, resId);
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
    public void showMessage(int msgResId) {
        ViewHelper.showMessage(this, msgResId);
    }

    @Override
    public void showMessage(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void showMessage(String msgRes, int time) {
        ViewHelper.showMessage(this, msgRes, time);
    }

    @Override
    public void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> list) {
        recommendAdapter.setList(list);
        binding.layoutHolder.smoothScrollBy(1, 1);
    }

    /**
     * Hides tvRight when the recommendation items are null or empty, and shows it otherwise.
     */
    public void setRecommend(RecommendData recommendData) {
        if (recommendData.getItems() == null || recommendData.getItems().size() == 0) {
            binding.tvRight.setVisibility(View.GONE);
        } else {
            binding.tvRight.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void onClick(View View) {
        // Only the tv_to_library id is handled; any other view reaching here does nothing.
        int id = View.getId();
        if (id == R.id.tv_to_library) {
            // If the book is already on the shelf, MainActivity opens; otherwise the presenter
            // adds the book and replies through addSelfSuccess.
            if (onShelf){
                MainActivity.start(this,1);
            }else {
                mPresenter.addSelf(bookId);
            }
        }
    }

    @Override
    public void addSelfSuccess(AddBookshelf bookshelf) {
        // Setting onShelf means the next tap on the action button opens the main screen instead of
        // adding the book again.
        onShelf = true;
        binding.tvAction.setText(R.string.jalvarel_discover_more);

        ToastHelper.showToastRes(R.string.jalvarel_add_to_library_success);
        // Screens listening on the default EventBus learn that this book id is now on the shelf.
        EventBus.getDefault().post(new BookResultEvent(bookId, true));
        // A positive award, e.g. 20, opens the award dialog; a null result or an award of 0 shows
        // the plain success message instead.
        if (bookshelf != null && bookshelf.getAwardAmount() > 0) {
            showAddLibraryDialog(bookshelf.getAwardAmount());
        } else {
            showMessage(R.string.jalvarel_add_library_success);
        }
    }

    /**
     * Built on first use and then reused for the rest of the activity's life.
     */
    public CustomDialog awardDialog;

    public void showAddLibraryDialog(int awardAmount) {
        // Because the dialog is built only once, its title keeps the first award amount: a later
        // call with 50 after an earlier call with 20 still shows 20.
        if (awardDialog == null) {
            awardDialog = new CustomDialog.CustomDialogBuilder(this, R.style.translate_no_tittle_dialog)
                    .setLayoutResId(R.layout.jalvarel_dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string.jalvarel_added_to_library_award_n_bonus, awardAmount))
                    .setText(R.id.tv_left, getResources().getString(R.string.jalvarel_ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.jalvarel_check))
                    .setOnClickListener(R.id.tv_left, ReadLastActivity::onDialogLeftClick)
                    .setOnClickListener(R.id.tv_understand, this::openWelfarePage)
                    .setWidth(305)
                    .setHeight(0).create();
        }
        ToastHelper.showDialogSafely(awardDialog);
    }

    public static void onDialogLeftClick(View dialog, View View) {

    }

    /**
     * Fills the title, tags and intro for the selected item. Any exception, including one from a
     * null item, is caught and stops the update at the failing step. A null tag list hides the tag
     * row, while an empty list leaves it visible. Tapping the intro calls its toggle.
     */
    public void showBookInfo(LastReadRecommend.LastReadRecommendItem item) {
        new StringBuilder().append("showBookInfo() called with: recommendItem = [").append(item).append("]");
        try {
            binding.tvTitle.setText(item.getBookName());

            item.getAuthorName();
            if (item.getTags() == null) {
                binding.rvContent.setVisibility(View.GONE);
            } else {
                binding.rvContent.setVisibility(View.VISIBLE);
                tagAdapter.setList(item.getTags());
            }
            binding.emptyView.setText(item.getIntro());
            binding.emptyView.setTextInvalidate(false);
            binding.emptyView.setOnClickListener(this::onIntroClick);
        } catch (Exception e) {
        }
    }

    private void onIntroClick(View view) {
        binding.emptyView.toggle();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
