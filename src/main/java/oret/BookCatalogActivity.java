/*
 * Shows a book's chapter list with a collapsible grid of chapter ranges above it. The list is
 * loaded through the presenter, and tapping a chapter opens it in the reader. initData2 reads the
 * book id and starting chapter from the launch extras, builds both lists and asks the presenter
 * for the catalogue; bookCatalogData then fills both adapters and wires their clicks. The chapter
 * list can be reversed in place. The descending flag, the selected range index and the menu
 * visibility flag are shared state that the click handlers, the scroll maths and the menu toggles
 * all read and update. The empty/error view also serves as the loading indicator.
 */
package oret;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailCataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CatalogueStatusVOSBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BookCatalogPresenter;

import java.util.Collections;
import java.util.List;

import contract.BookCatalogPresenterContract;
import contract.BookCatalogView;

import util.ActivityJumper;
import app.util.DimenUtils;

import adapter.SelectAdapter;

import decoration.GridSpacingDecoration;

import app.adapter.LoadMoreAdapter;

import image.ImageLoader;

/**
 * 阅读页目录页
 */
@SuppressLint("NonConstantResourceId")

public class BookCatalogActivity extends BaseMvpActivity<BookCatalogPresenterContract> implements BookCatalogView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.tv_chapters_total)
    TextView tvChaptersTotal;
    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.iv_list_order)
    ImageView ivListOrder;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rv_range_menu)
    RecyclerView rvRangeMenu;
    @BindView(R.id.fl_range_menu)
    FrameLayout flRangeMenu;

    /**
     * The adapter actually attached to the chapter RecyclerView, wrapping mListAdapter, so list
     * refreshes are notified through this one.
     */
    public LoadMoreAdapter mAdapter;
    public SelectAdapter<CataloguesBean> mListAdapter;
    public SelectAdapter<CatalogueStatusVOSBean> mRangeAdapter;
    /**
     * Same list instance the range adapter is given, so selection flags set on it show up in the
     * range grid.
     */
    public List<CatalogueStatusVOSBean> mRangeBeans;

    public boolean descending = false;   // 默认正序
    public boolean orderChanged = false; // 是否改变过排序
    /**
     * Mirrors whether the range grid is open; only showRangeMenu and hideRangeMenu change it, and
     * the header click reads it to toggle.
     */
    public boolean rangeMenuVisible = false;
    /**
     * Chapter number to mark as checked once the catalogue arrives; values below 1 leave every
     * chapter's checked flag untouched.
     */
    public int init_Chapter;
    /**
     * Position in mRangeBeans of the last tapped range, which clearSelection deselects; it starts
     * at 0 and is not reset when the order flips.
     */
    public int selectedIndex = 0;
    public int bookId;
    /**
     * Packs the book id and chapter under the keys that initData2 reads back, both defaulting to 0
     * there when absent.
     */
    public static void start(Context context, int bookId, int chapter) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("book_chapter", chapter);
        ActivityJumper.startActivityWithBundle(context, BookCatalogActivity.class, bundle);
    }

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_catalog_list);
    }

    @Override
    public BookCatalogPresenter createPresenter() {
        return new BookCatalogPresenter(this);
    }

    @Override
    public void initData2() {

        // Uses the bound arrow and order views, so it relies on view binding having run before
        // this hook.
        ImageLoader.loadLocalImage(ivArrowDown, "jalvarel_ic_arrow_right_white");
        ImageLoader.loadLocalImage(ivListOrder, "jalvarel_ic_order_menu_down");

        bookId = getIntent().getIntExtra("book_id", 0);
        init_Chapter = getIntent().getIntExtra("book_chapter", 0);

        //大章节
        initRecyclerView();

        initRangeMenu();//小分类
        // The loading view is shown before the request so the presenter's callback can hide it or
        // switch it to the empty/error state.
        if (bookId >= 0) {
            showLoadingDialog();
            mPresenter.loadCatalog(bookId);
        }
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // An existing chapter adapter is kept, but a new LoadMoreAdapter wrapper is created and
        // attached on every call.
        if (mListAdapter == null) {
            mListAdapter = new SelectAdapter<>(R.layout.jalvarel_item_view_catalog, this);
        }
        mAdapter = new LoadMoreAdapter(mListAdapter);
        mAdapter.setShowLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    // 初始化小分类RecyclerView 设置网格布局，添加间距装饰，创建并设置SelectAdapter
    public final void initRangeMenu() {
        // Four columns with 5 dp spacing between cells; the span count matches the grid layout
        // manager set just below.
        GridSpacingDecoration decoration = new GridSpacingDecoration(4, DimenUtils.dpToPx(this, 5.0F), false);
        rvRangeMenu.addItemDecoration(decoration);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvRangeMenu.setLayoutManager(layoutManager);
        if (mRangeAdapter == null) {
            mRangeAdapter = new SelectAdapter<>(R.layout.jalvarel_item_view_range_catalog, this);
        }
        rvRangeMenu.setAdapter(mRangeAdapter);
    }

    // 目录数据回调
    @SuppressLint("SetTextI18n")
    @Override
    public void bookCatalogData(BookDetailCataloguesBean bookCatalogDetail) {
        if (bookCatalogDetail != null) {
            List<CatalogueStatusVOSBean> catalogueStatusS = bookCatalogDetail.getCatalogueStatusS();
            // Kept so clearSelection and the order toggle can reach the same range beans later,
            // even when this is null.
            mRangeBeans = catalogueStatusS;
            if (bookCatalogDetail.getCatalogues() != null && bookCatalogDetail.getCatalogues().size() > 0) {
                // Marks the current chapter before handing the list over; the order toggle later
                // reverses whatever mListAdapter.getData() returns.
                mListAdapter.setData(getCataloguesWithChecked(init_Chapter, bookCatalogDetail.getCatalogues()));
                mAdapter.notifyDataSetChanged();
                // For example, 120 chapters gives the count 120 followed by a space and the
                // localized chapters label.
                String chapterTotal = bookCatalogDetail.getCatalogues().size() + " " + getString(R.string.jalvarel_txt_chapters);
                tvChaptersTotal.setText(chapterTotal);

                //为适配器中的每个条目设置点击事件监听器，当条目被点击时，会触发相应的回调方法
                mListAdapter.setOnItemClickListener(new SelectAdapter.ItemClickListener<CataloguesBean>() {
                    @Override
                    public void onItemClick(View itemView, RecyclerView rv, int position, CataloguesBean catalogueBean) {
                        // Opens the reader at the tapped bean's own chapter number rather than its
                        // list position, so it stays correct in either sort order.
                        ReadBookActivity.start(BookCatalogActivity.this, bookId, catalogueBean.getChapter()); // 点击章节
                    }
                });
            }
            // 处理跳转章节和滚动布局
            mRangeAdapter.updateData(bookCatalogDetail.getCatalogueStatusS());
            // The range listener is set even when the chapter list is empty, and it captures
            // bookCatalogDetail so later taps read this response's ranges.
            mRangeAdapter.setOnItemClickListener(new SelectAdapter.ItemClickListener<CatalogueStatusVOSBean>() {
                @Override
                public void onItemClick(View itemView, RecyclerView rv, int position, CatalogueStatusVOSBean catalogueStatusVOS) {
                    // Guards against a tap when the response carried no ranges, where
                    // get(position) would otherwise throw.
                    if (bookCatalogDetail.getCatalogueStatusS() == null || bookCatalogDetail.getCatalogueStatusS().size() == 0) {
                        return;
                    }
                    // The previously tapped range is deselected through mRangeBeans before the new
                    // one is marked, so it stops showing as selected.
                    clearSelection(mRangeBeans);       //改变RecyclerView中特定位置的项
                    bookCatalogDetail.getCatalogueStatusS().get(position).setSelect(true);
                    mRangeAdapter.notifyItemChanged(position);
                    selectedIndex = position;
                    // The chapter list has been reversed, so the range's end chapter is the first
                    // one shown. With 100 items and endIndex 50 the target is position 50.
                    // Ascending uses the 1-based start, so startIndex 1 gives position 0.
                    if (descending) {
                        scrollToChapter(mListAdapter.getItemCount() - catalogueStatusVOS.getEndIndex());
                    } else {
                        // Ascending maps the 1-based start to a 0-based position; a startIndex of
                        // 0 yields -1, which scrollToChapter ignores.
                        scrollToChapter(catalogueStatusVOS.getStartIndex() - 1);
                    }

                    // Posting defers hiding until the current click handling returns, letting the
                    // item change and scroll requests go out first.
                    rvRangeMenu.post(() -> hideRangeMenu());
                }
            });
        }
    }

    /**
     * 设置选中的章节
     */
    public List<CataloguesBean> getCataloguesWithChecked(int catalogueCurrent, List<CataloguesBean> beans) {
        // Returns null on empty input; bookCatalogData only calls this with a non-empty list.
        if (beans == null || beans.size() == 0) {
            return null;
        }
        if (catalogueCurrent < 1) {
            return beans;
        }
        // Flags are set on the passed beans in place: with catalogueCurrent 5, only the bean whose
        // chapter is 5 ends up checked and every other bean is cleared.
        for (CataloguesBean bean : beans) {
            bean.setChecked(bean.getChapter() == catalogueCurrent);
        }
        return beans;
    }

    @OnClick
    public void onViewClicked(View view) {
        // The ids handled here are the three views the binding class wires to this method.
        int viewId = view.getId();
        if (viewId == R.id.fl_range_menu) {
            hideRangeMenu();
        } else if (viewId == R.id.iv_list_order) {
            orderChanged = true;
            descending = !descending;
            // Reverses the chapter data in place alongside flipping descending, which range taps
            // later use to choose endIndex over startIndex.
            Collections.reverse(mListAdapter.getData());//反转大章节
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);

            // A range selection made in the old order no longer matches the reversed list, so it
            // is cleared and the grid is closed.
            clearSelection(mRangeBeans);
            hideRangeMenu();
        } else if (viewId == R.id.cl_catalog) {
            if (rangeMenuVisible) {
                hideRangeMenu();
            } else {
                showRangeMenu();
            }
        }
    }

    /**
     * The open state hides the divider and points the arrow down; hideRangeMenu undoes all three
     * changes.
     */
    public final void showRangeMenu() {
        rangeMenuVisible = true;
        vLine.setVisibility(View.GONE);
        flRangeMenu.setVisibility(View.VISIBLE);
        ivArrowDown.setRotation(90f); // 旋转90°（朝下）
    }

    public final void hideRangeMenu() {
        rangeMenuVisible = false;
        vLine.setVisibility(View.VISIBLE);
        flRangeMenu.setVisibility(View.GONE);
        ivArrowDown.setRotation(-90f); // 旋转-90°
    }

    public final void scrollToChapter(int i) {
        // -1 means there is no valid target; an offset of 0 places the chapter at the top edge of
        // the list.
        if (mRecyclerView != null && i != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(i, 0);
            }
        }
    }

    //将该条布局移除点击状态
    public final void clearSelection(List<CatalogueStatusVOSBean> mCatalogueStatusVOS) {
        // Only the upper bound of selectedIndex is checked; a null or empty list makes this a
        // no-op.
        if (mCatalogueStatusVOS != null && mCatalogueStatusVOS.size() > 0 && selectedIndex < mCatalogueStatusVOS.size()) {
            mCatalogueStatusVOS.get(selectedIndex).setSelect(false);
            mRangeAdapter.notifyItemChanged(selectedIndex);
        }
    }

    //显示加载进度条
    @Override
    public void showLoadingDialog() {
        // The null checks cover calls arriving after unbind has cleared the view fields.
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setTitleAndMessage("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.hideLoading();
    }

    @Override
    public void showEmptyErrorView(String emptyOrError, String message) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setTitleAndMessage(emptyOrError, message);
        // Each call replaces the retry listener; a retry shows loading again and reloads the same
        // bookId.
        emptyErrorView.getBtnAction().setOnClickListener(v -> {
            showLoadingDialog();
            mPresenter.loadCatalog(bookId);
        });
    }

    @Override
    public void hideEmptyErrorView() {
        // Hiding the whole view also removes any loading state shown through it.
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }
}
