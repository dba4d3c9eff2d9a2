/*
 * Recommendation screen for a book id passed as an int extra. It shows a horizontal list of
 * suggested books, and a detail panel describes whichever one is selected. createPresenter reads
 * the extras before the presenter is built. initView2 inflates the view binding, and initData2
 * loads placeholder images, wires the views and then asks the presenter for recommendations. The
 * result arrives in loadRecommendSuccess. Selecting an item sets currentItem and fills the panel,
 * and the pull-up load-more gesture opens the reader for currentItem.
 */
package oret;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.NotFoundBookBinding;
import app.main.MainActivity;
import app.jalvarel.SimilarBooksProvider;
import app.jalvarel.BookTagProvider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.dialog.EmptyErrorView;

import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.NotFoundBookPresenter;

import java.util.List;

import contract.NotFoundBookView;
import contract.RecommendContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

import image.ImageLoader;

import mvp.ViewHelper;


import util.ActivityJumper;

/**
 * Description: 推荐书籍页面
 */
public class LastReadRecommendActivity extends BaseMvpActivity<RecommendContract> implements NotFoundBookView {

    /**
     * Feeds binding.tagsList, the book carousel; tagAdapter feeds binding.recommendList, the tag
     * row of the selected book.
     */
    public SimilarBooksProvider bookAdapter;
    public NotFoundBookBinding binding;
    public BookTagProvider tagAdapter;

    /**
     * Holds the string form of the book_id int extra, so a missing extra gives "0".
     */
    public String        bookId   = "";
    public String        bookName = "";
    /**
     * Null until the first selection; onReadClick reads it and does nothing while it is null.
     */
    public LastReadRecommend.LastReadRecommendItem currentItem;

    /**
     * The load-more gesture is used as a read action. The animation is asked to finish after a 500
     * ms delay, and the reader opens with progress 1 for the selected book.
     */
    private void onReadClick(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore(500);
        if (currentItem != null) {
            ReadBookActivity.start(this, currentItem.getBookId(), 1);
        }
    }

    /**
     * Called by the carousel when the selection changes; it stores the item and redraws the detail
     * panel from it.
     */
    private void onItemSelected(int pos) {
        currentItem = bookAdapter.getItem(pos);
        showBookInfo(currentItem);
    }

    /**
     * A tap opens BookDetailActivity with the same book_id int key that start uses.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        LastReadRecommend.LastReadRecommendItem item = bookAdapter.getItem(pos);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", item.getBookId());
            ActivityJumper.startActivityWithBundle(this, BookDetailActivity.class, bundle);
        }
    }

    /**
     * Finishes any open BookDetailActivity through ActivityUtils, then this screen, and then
     * starts MainActivity with the argument 1.
     */
    private void onBottomButtonClick(View view) {
        com.blankj.utilcode.util.ActivityUtils.finishActivity(BookDetailActivity.class);
        finish();
        MainActivity.start(this, 1);
    }

    /**
     * Only book_id is put in the bundle; bookName then comes from a book_name extra that this
     * method does not set.
     */
    public static void start(Context context, int book_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", book_id);
        ActivityJumper.startActivityWithBundle(context, LastReadRecommendActivity.class, bundle);
    }

    @Override
    public void initData2() {
        // initView runs before initData, so both adapters exist when the presenter's reply calls
        // bookAdapter.setList.
        ImageLoader.loadDrawable(binding.coverImage, "jalvarel_ic_author_default");
        ImageLoader.loadDrawable(binding.backImage, "jalvarel_ic_book_detail_up");
        initView();
        initData();
    }

    @Override
    public void initView2() {
        binding = NotFoundBookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void initData() {
        mPresenter.loadRecommend(bookId);
        binding.titleView.setTitle(bookName);
    }

    public final void initView() {
        binding.titleView.setOnBackClickListener(this::finish);
        binding.noteText.setOnClickListener(this::onBottomButtonClick);
        binding.refreshLayout.setOnLoadMoreListener(this::onReadClick);
        binding.tagsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bookAdapter = new SimilarBooksProvider(null);
        binding.tagsList.setAdapter(bookAdapter);
        binding.tagsList.setOnItemSelectedListener(this::onItemSelected);
        bookAdapter.setOnItemClickListener(this::onItemClick);
        tagAdapter = new BookTagProvider(null);
        binding.recommendList.setAdapter(tagAdapter);
        binding.recommendList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    /**
     * Replaces the carousel contents and then nudges the list by one pixel on each axis.
     */
    @Override
    public void loadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> list) {
        bookAdapter.setList(list);
        binding.tagsList.smoothScrollBy(1, 1);
    }

    /**
     * authorText receives the book name and nameText the author's name. An empty author hides both
     * the avatar and the name. A null tag list hides the tag row, while a non-null one, even an
     * empty one, shows it.
     */
    public void showBookInfo(LastReadRecommend.LastReadRecommendItem recommendItem) {
        new StringBuilder().append("showBookInfo() called with: recommendItem = [").append(recommendItem).append("]");
        binding.authorText.setText(recommendItem.getBookName());
        String author_name = recommendItem.getAuthorName();
        if (TextUtils.isEmpty(author_name)) {
            binding.coverImage.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.GONE);
        } else {
            binding.nameText.setText(author_name);
            binding.nameText.setVisibility(View.VISIBLE);
            binding.coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(binding.coverImage, recommendItem.getAvatar());
        }
        if (recommendItem.getTags() == null) {
            binding.recommendList.setVisibility(View.GONE);
        } else {
            binding.recommendList.setVisibility(View.VISIBLE);
            tagAdapter.setList(recommendItem.getTags());
        }
        binding.introText.setText(recommendItem.getIntro());
    }

    @Override
    public RecommendContract createPresenter() {
        // Extras are read here so that bookId and bookName are set when initData runs; bookName is
        // null if no book_name extra was sent.
        bookId = String.valueOf(getIntent().getIntExtra("book_id", 0));
        bookName = getIntent().getStringExtra("book_name");
        return new NotFoundBookPresenter(this);
    }

    /**
     * This screen has no embedded error view, so every View callback here forwards to ViewHelper.
     */
    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int msgId) {
        ViewHelper.showLoadingDialog(this, msgId);
    }

    @Override
    public void showMessage(int msgId) {
        ViewHelper.showMessage(this, msgId);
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
    public void showEmptyErrorView(String txtResId, String drawableResId) {
        ViewHelper.showEmptyErrorView(this, txtResId, drawableResId);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ViewHelper.getErrorView(this);
    }
}
