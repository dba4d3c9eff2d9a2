package app.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the ChapterMenuView fields and routes clicks on tvDetail and ivListOrder to onViewClicked,
 * which tells them apart by view id.
 */
public class ChapterMenuView_ViewBinding implements Unbinder {
  public ChapterMenuView target;

  public View detailView;

  public View orderView;

  public ChapterMenuView_ViewBinding(final ChapterMenuView target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", AppCompatTextView.class);
    // The raw views are kept so unbind can still reach them after the target fields are nulled.
    detailView = view;
    // The anonymous listener captures target, so it stays reachable from the view until the
    // listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.tvMenuChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tvMenuChaptersTotal, "field 'tvMenuChaptersTotal'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivListOrder, "field 'ivListOrder' and method 'onViewClicked'");
    target.ivListOrder = Utils.castView(view, R.id.ivListOrder, "field 'ivListOrder'", AppCompatImageView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.rvRangeMenu = Utils.findRequiredViewAsType(source, R.id.rvRangeMenu, "field 'rvRangeMenu'", RecyclerView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", LinearLayoutCompat.class);
    // vLine is declared as a plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.ivMenueRight = Utils.findRequiredViewAsType(source, R.id.iv_menue_right, "field 'ivMenueRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChapterMenuView target = this.target;
    // One-shot: a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvMenuChaptersTotal = null;
    target.ivListOrder = null;
    target.rvRangeMenu = null;
    target.clContent = null;
    target.vLine = null;
    target.ivMenueRight = null;

    // Removing the listeners drops their captured reference to target.
    detailView.setOnClickListener(null);
    detailView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
