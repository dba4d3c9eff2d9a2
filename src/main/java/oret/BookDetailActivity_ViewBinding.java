/*
 * Binds the views of a book detail layout to fields on a BookDetailActivity and routes clicks on
 * twelve of those views to its single onViewClicked method, using Butter Knife helpers. The
 * constructor looks up each required id in the source view, casting it where a concrete type is
 * needed, and assigns it to the activity. It also keeps its own reference to each clickable view
 * so the listener can be removed later. unbind reverses this once: it clears the activity's fields
 * and detaches every listener, and a second call fails because target is already null.
 */
package oret;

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
import app.dialog.ScoreRatingBar;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public BookDetailActivity target;

  /**
   * This and the view fields below hold each clicked view only so that unbind can remove its
   * listener; ivClose and clCatalog appear only here and have no matching activity field.
   */
  public View viewIvShare;

  public View viewIvClose;

  public View viewTvIntro;

  public View viewIvLikeAdd;

  public View viewIvLikeDel;

  public View viewIvBannerClose;

  public View viewLlRefresh;

  public View viewSvImage;

  public View viewRlBanner;

  public View viewTvStartRead;

  public View viewDownloadContainer;

  public View viewClCatalog;

  /**
   * The source view must already contain every id looked up below. The first missing id or wrong
   * type throws and ends construction part way, with the earlier activity fields already assigned.
   */
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found or the view is not of the given
    // class, and the quoted description names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    // Clickable views are first fetched untyped because the same instance serves both the field
    // and the listener; the description mentions both so an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.tvStartRead, "field 'tvStartRead' and method 'onViewClicked'");
    // Searching from view for its own id returns that same view, so this step only checks it and
    // casts it to TextView for the field.
    target.tvStartRead = Utils.findRequiredViewAsType(view, R.id.tvStartRead, "field 'tvStartRead'", TextView.class);
    // Kept for unbind, which nulls the activity fields before it detaches listeners and so cannot
    // reach this view through target.tvStartRead anymore.
    viewTvStartRead = view;
    // The debouncing listener ignores clicks that arrive while a previous click is still being
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class ends in this same handler, which is passed the
        // clicked view, so the handler can tell the views apart by that argument.
        target.onViewClicked(v);
      }
    });
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tvTypes, "field 'tvTypes'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tvSeeNum, "field 'tvSeeNum'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIntro, "field 'tvIntro' and method 'onViewClicked'");
    // tvIntro is cast to the custom ExpandableTextView, so the layout must use that class for this
    // id or the type check throws.
    target.tvIntro = Utils.findRequiredViewAsType(view, R.id.tvIntro, "field 'tvIntro'", ExpandableTextView.class);
    viewTvIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tvStateName, "field 'tvStateName'", TextView.class);
    target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tvChaptersTotal, "field 'tvChaptersTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.svImage, "field 'svImage' and method 'onViewClicked'");
    target.svImage = Utils.findRequiredViewAsType(view, R.id.svImage, "field 'svImage'", SVGAImageView.class);
    viewSvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLikeAdd, "field 'ivLikeAdd' and method 'onViewClicked'");
    target.ivLikeAdd = Utils.findRequiredViewAsType(view, R.id.ivLikeAdd, "field 'ivLikeAdd'", ImageView.class);
    viewIvLikeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLikeDel, "field 'ivLikeDel' and method 'onViewClicked'");
    target.ivLikeDel = Utils.findRequiredViewAsType(view, R.id.ivLikeDel, "field 'ivLikeDel'", ImageView.class);
    viewIvLikeDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field name and id differ here: the Banner is found under the mViewPage id, so the layout
    // must keep that id for this lookup to succeed.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mViewPage, "field 'mBanner'", Banner.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.clTags = Utils.findRequiredViewAsType(source, R.id.clTags, "field 'clTags'", ConstraintLayout.class);
    target.clIntro = Utils.findRequiredViewAsType(source, R.id.clIntro, "field 'clIntro'", ConstraintLayout.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    target.tvSimilarBooks = Utils.findRequiredViewAsType(source, R.id.tvSimilarBooks, "field 'tvSimilarBooks'", TextView.class);
    target.dlDrawerLayoutCatalogView = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayoutCatalogView, "field 'dlDrawerLayoutCatalogView'", ChapterMenuView.class);
    target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayout, "field 'dlDrawerLayout'", DrawerLayout.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", ConstraintLayout.class);
    // viewLine uses the untyped lookup, so any View class is accepted for this id.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    target.tvAdventureNum = Utils.findRequiredViewAsType(source, R.id.tvAdventureNum, "field 'tvAdventureNum'", AppCompatTextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rbStar, "field 'rbStar'", ScoreRatingBar.class);
    // llRefresh gets a listener, while ivRefresh, looked up later, is only stored as a field; for
    // this binding only the llRefresh view is passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'onViewClicked'");
    target.llRefresh = Utils.findRequiredViewAsType(view, R.id.llRefresh, "field 'llRefresh'", LinearLayoutCompat.class);
    viewLlRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBanner, "field 'rlBanner' and method 'onViewClicked'");
    target.rlBanner = Utils.findRequiredViewAsType(view, R.id.rlBanner, "field 'rlBanner'", FrameLayout.class);
    viewRlBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clChapterOneContent = Utils.findRequiredViewAsType(source, R.id.clChapterOneContent, "field 'clChapterOneContent'", ConstraintLayout.class);
    target.llTypes = Utils.findRequiredViewAsType(source, R.id.llTypes, "field 'llTypes'", LinearLayoutCompat.class);
    target.llPercent = Utils.findRequiredViewAsType(source, R.id.llPercent, "field 'llPercent'", LinearLayoutCompat.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", AppCompatTextView.class);
    target.tvScoreTextView = Utils.findRequiredViewAsType(source, R.id.tvScoreTextView, "field 'tvScoreTextView'", TextView.class);
    // The description uses the field name downloadContainer while the id is fl_download_container,
    // so an error message names the field, not the id.
    view = Utils.findRequiredView(source, R.id.fl_download_container, "field 'downloadContainer' and method 'onViewClicked'");
    target.downloadContainer = Utils.findRequiredViewAsType(view, R.id.fl_download_container, "field 'downloadContainer'", FrameLayout.class);
    viewDownloadContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.consBookDetailTopBg = Utils.findRequiredViewAsType(source, R.id.cons_book_detail_top_bg, "field 'consBookDetailTopBg'", ConstraintLayout.class);
    target.ivArrowRightWhite = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right_white, "field 'ivArrowRightWhite'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBannerClose, "field 'ivBannerClose' and method 'onViewClicked'");
    target.ivBannerClose = Utils.findRequiredViewAsType(view, R.id.ivBannerClose, "field 'ivBannerClose'", ImageView.class);
    viewIvBannerClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBookDetailTransparent = Utils.findRequiredViewAsType(source, R.id.iv_book_detail_transparent, "field 'ivBookDetailTransparent'", ImageView.class);
    target.ivBookDetailUp = Utils.findRequiredViewAsType(source, R.id.iv_book_detail_up, "field 'ivBookDetailUp'", ImageView.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.clBottom, "field 'clBottom'", ConstraintLayout.class);
    target.ivDownloadOff = Utils.findRequiredViewAsType(source, R.id.iv_download_off, "field 'ivDownloadOff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.findRequiredViewAsType(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivClose is bound for its click only, so the activity has no field for it, and unbind only
    // detaches its listener and drops viewIvClose.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // As with ivClose, clCatalog only routes clicks and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.clCatalog, "method 'onViewClicked'");
    viewClCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the activity's fields still be cleared after this.target has been reset
    // below.
    BookDetailActivity target = this.target;
    // Guards against a second unbind: target is null only after unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first drops this binder's own reference to the activity before the
    // per-field clearing.
    this.target = null;

    // Every activity field assigned in the constructor is cleared here so the activity stops
    // holding views after unbinding; ivClose and clCatalog have no field and are skipped.
    target.smartRefreshLayout = null;
    target.emptyErrorView = null;
    target.tvStartRead = null;
    target.tvTypes = null;
    target.tvSeeNum = null;
    target.tvScore = null;
    target.tvIntro = null;
    target.tvBookName = null;
    target.tvStateName = null;
    target.tvChaptersTotal = null;
    target.svImage = null;
    target.ivLikeAdd = null;
    target.ivLikeDel = null;
    target.mBanner = null;
    target.rvTags = null;
    target.clTags = null;
    target.clIntro = null;
    target.recommendRecyclerView = null;
    target.tvSimilarBooks = null;
    target.dlDrawerLayoutCatalogView = null;
    target.dlDrawerLayout = null;
    target.tvToolbar = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.viewLine = null;
    target.nestedScrollView = null;
    target.tvContent = null;
    target.tvAdventureNum = null;
    target.rbStar = null;
    target.llRefresh = null;
    target.ivBanner = null;
    target.rlBanner = null;
    target.clChapterOneContent = null;
    target.llTypes = null;
    target.llPercent = null;
    target.tvPercent = null;
    target.tvScoreTextView = null;
    target.downloadContainer = null;
    target.tvDiscount = null;
    target.consBookDetailTopBg = null;
    target.ivArrowRightWhite = null;
    target.ivRefresh = null;
    target.ivBannerClose = null;
    target.ivBookDetailTransparent = null;
    target.ivBookDetailUp = null;
    target.clBottom = null;
    target.ivDownloadOff = null;
    target.ivShare = null;

    // Listeners are detached and their views released after the activity fields are gone. Each
    // anonymous listener captured the final target, so a listener left on a view would keep the
    // activity reachable from that view.
    viewTvStartRead.setOnClickListener(null);
    viewTvStartRead = null;
    viewTvIntro.setOnClickListener(null);
    viewTvIntro = null;
    viewSvImage.setOnClickListener(null);
    viewSvImage = null;
    viewIvLikeAdd.setOnClickListener(null);
    viewIvLikeAdd = null;
    viewIvLikeDel.setOnClickListener(null);
    viewIvLikeDel = null;
    viewLlRefresh.setOnClickListener(null);
    viewLlRefresh = null;
    viewRlBanner.setOnClickListener(null);
    viewRlBanner = null;
    viewDownloadContainer.setOnClickListener(null);
    viewDownloadContainer = null;
    viewIvBannerClose.setOnClickListener(null);
    viewIvBannerClose = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewClCatalog.setOnClickListener(null);
    viewClCatalog = null;
  }
}
