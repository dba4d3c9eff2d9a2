package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

import java.util.Collections;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;
import io.reactivex.Observable;
import repository.ChapterRepository;
import app.jalvarel.CatalogueProvider;
import util.ColorUtils;
import scheduler.MainScheduler;

/**
 * Needed because onViewClicked switches on resource ids as case labels.
 */
@SuppressLint("NonConstantResourceId")
public class ChapterMenuView extends LinearLayoutCompat {
    @BindView(R.id.ivImage)
    RoundedImageView ivImage;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvDetail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tvMenuChaptersTotal)
    AppCompatTextView tvMenuChaptersTotal;
    @BindView(R.id.ivListOrder)
    AppCompatImageView ivListOrder;
    @BindView(R.id.rvRangeMenu)
    RecyclerView rvRangeMenu;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.clContent)
    LinearLayoutCompat clContent;

    public Unbinder unbinder;

    public boolean descending = false;
    public String cover, bookName;
    public List<CataloguesBean> catalogues;
    public int bookId, freeChapterCount, checkedChapter;
    public CatalogueProvider catalogueAdapter;
    public OnChapterMenuListener listener;
    @BindView(R.id.iv_menue_right)
    ImageView ivMenueRight;

    public Context context;

    public ChapterMenuView(Context context) {
        super(context);
        // Context must be set before initView, which inflates and reads colours through it.
        this.context = context;
        initView();
    }

    public ChapterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }


    public void unbindViews() {
        unbinder.unbind();
    }


    /**
     * List, count and item clicks are only set up for a non-empty catalogue; with null or empty
     * the adapter keeps what it had.
     */
    private void setCataloguesData(boolean isNight) {
        ImageLoader.loadImage(ivImage, cover);
        if (bookName != null) {
            tvName.setText(bookName);
        }
        if (catalogues != null && catalogues.size() > 0) {
            catalogueAdapter.setNight(isNight);
            // markFreeChapters changes the given list in place and returns that same list.
            catalogueAdapter.setList(markFreeChapters(freeChapterCount, catalogues));
            descending = false;
            ImageLoader.loadImageByName(ivListOrder, "jalvarel_ic_order_menu_down");
            // For 120 chapters the count reads "120 " followed by the chapters string.
            tvMenuChaptersTotal.setText(catalogues.size() + " " + this.context.getString(R.string.jalvarel_txt_chapters));

            catalogueAdapter.setOnItemClickListener((adapter, view, position) -> onCatalogueClick(adapter, view, position));

        }
    }

    /**
     * A null item is ignored; otherwise history is saved before the listener runs, so the pick is
     * recorded even with no listener set.
     */
    private void onCatalogueClick(BaseQuickAdapter adapter, View view, int position) {
        CataloguesBean item = (CataloguesBean) adapter.getItem(position);

        if (item != null) {
            saveReadHistory(item.getChapter(), true);
            if (listener != null)
                listener.onChapterSelected(item);
        }
    }

    public static void onHistoryInserted(Boolean success) throws Exception {
        LogUtils.d("insertReadHistory success");
    }

    @OnClick(
            {R.id.ivListOrder, R.id.tvDetail})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvDetail:
                if (listener != null)
                    listener.onDetailClick();

                break;
            case R.id.ivListOrder:
                // The list is reversed in place, not sorted, so descending matches the real order
                // only while every flip goes through here.
                if (descending) {
                    descending = false;
                    ImageLoader.loadImageByName(ivListOrder, "jalvarel_ic_order_menu_down");
                } else {
                    descending = true;
                    ImageLoader.loadImageByName(ivListOrder, "jalvarel_ic_order_menu_up");
                }
                Collections.reverse(catalogueAdapter.getData());
                catalogueAdapter.notifyDataSetChanged();
                // After a flip the top of the new order is shown.
                rvRangeMenu.scrollToPosition(0);
                break;

        }
    }


    /**
     * Needs the views bound by initView, so it works only between construction and unbindViews.
     */
    public void applyNightMode(boolean isNight) {
        if (isNight) {
            tvName.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_white));
            tvDetail.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_white));
            tvMenuChaptersTotal.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_book_catalog_detail_night));
            clContent.setBackgroundResource(R.color.jalvarel_book_catalog_bg_11_night);
            rvRangeMenu.setBackgroundResource(R.color.jalvarel_book_catalog_bg_11_night);
            vLine.setBackgroundResource(R.color.jalvarel_book_catalog_line_night);
        } else {
            tvName.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_tv_catalog_unck));
            tvDetail.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_tv_catalog_total));
            tvMenuChaptersTotal.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_tv_catalog_total));
            clContent.setBackgroundResource(R.color.jalvarel_white);
            rvRangeMenu.setBackgroundResource(R.color.jalvarel_white);
            vLine.setBackgroundResource(R.color.jalvarel_book_catalog_line_white);
        }
    }

    /**
     * Called through fromCallable off the main thread; returns the stored current chapter for
     * bookId.
     */
    private CataloguesBean loadCurrentChapter() throws Exception {
        CataloguesBean bean = ChapterRepository.getInstance().findCurrentChapter(bookId);
        return bean;
    }

    /**
     * Free marks go by list position, not chapter number: with freeChapts 3 and ten entries,
     * entries 0 to 2 are free. Zero or less marks none.
     */
    @SuppressLint("CheckResult")
    public List<CataloguesBean> markFreeChapters(int freeChapts, List<CataloguesBean> catalogues) {
        for (int i = 0; i < catalogues.size(); i++) {
            if (i < freeChapts)
                catalogues.get(i).setFreeChapter(true);
            else
                catalogues.get(i).setFreeChapter(false);
        }

        // Zero or a negative value, such as the -1 from bindDataDefault, falls through to the
        // stored-history lookup.
        if (checkedChapter > 0) {
            for (int i = 0; i < catalogues.size(); i++) {
                if (catalogues.get(i).getChapter() == checkedChapter)
                    catalogues.get(i).setChecked(true);
                else
                    catalogues.get(i).setChecked(false);
            }
            catalogueAdapter.notifyDataSetChanged();
        } else {
            // 未指定当前章节时，异步查询该书的阅读记录
            Observable.fromCallable(this::loadCurrentChapter)
                    .compose(MainScheduler.getInstance().getScheduler())
                    .subscribe((CataloguesBean bean) ->
                                    checkCurrentChapter(catalogues, bean),
                            Throwable::printStackTrace);
        }

        return catalogues;
    }

    /**
     * A record for another book is ignored, since a later bindData may have changed bookId before
     * the lookup returned.
     */
    private void checkCurrentChapter(List<CataloguesBean> catalogues, CataloguesBean bean) throws Exception {
        if (bean.getBookId() != bookId) return;
        for (int i = 0; i < catalogues.size(); i++) {
            if (catalogues.get(i).getChapter() == bean.getChapter())
                catalogues.get(i).setChecked(true);
            else
                catalogues.get(i).setChecked(false);
        }
        catalogueAdapter.notifyDataSetChanged();
    }

    /**
     * The layout is inflated into this view before binding, so the bound fields can be found; the
     * header is inflated with attachToRoot false and only added through the adapter.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.jalvarel_view_start_draw_layout, this);
        unbinder = ButterKnife.bind(this);

        @SuppressLint("InflateParams") View header = LayoutInflater.from(context).inflate(R.layout.jalvarel_layout_common_recycler_end, (ViewGroup) view, false);

        // catalogues is still null here; real data reaches the adapter through setData in
        // bindData.
        catalogueAdapter = new CatalogueProvider(catalogues);
        catalogueAdapter.addHeaderView(header);
        rvRangeMenu.setAdapter(catalogueAdapter);

        ImageLoader.loadImageByName(ivMenueRight, "jalvarel_icon_menue_right");
        ImageLoader.loadImageByName(ivListOrder, "jalvarel_ic_order_menu_down");


    }

    /**
     * Fields are set before applyNightMode and setCataloguesData, which read them.
     */
    public void bindData(boolean isNight, BookDetailsBean bookDetails, List<CataloguesBean> catalogues, int currentReadChapter) {
        this.bookId = bookDetails.getBookId();
        this.cover = bookDetails.getCover();
        this.bookName = bookDetails.getBookName();
        this.catalogues = catalogues;
        this.freeChapterCount = bookDetails.getFreeChapter();
        this.checkedChapter = currentReadChapter;
        applyNightMode(isNight);
        setCataloguesData(isNight);

    }

    public void bindDataDefault(boolean isNight, BookDetailsBean bookDetails, List<CataloguesBean> catalogues) {
        this.bindData(isNight, bookDetails, catalogues, -1);
    }

    public final void saveReadHistory(int chapter, boolean isChecked) {
        // The history record carries only book, chapter and checked flag.
        CataloguesBean bean = new CataloguesBean();
        bean.setBookId(bookId);
        bean.setChapter(chapter);
        bean.setChecked(isChecked);
        ChapterRepository.getInstance().save(bean)
                .subscribe(ChapterMenuView::onHistoryInserted,
                        Throwable::printStackTrace);
    }


    /**
     * Returns this so set-up calls can be chained.
     */
    public ChapterMenuView setOnChapterListener(OnChapterMenuListener listener) {
        this.listener = listener;
        return this;
    }


    public interface OnChapterMenuListener {
        void onDetailClick();

        void onChapterSelected(CataloguesBean bean);
    }
}
