/*
 * Fills and clears ShelfBookView's child-view fields. The constructor looks up each id in the
 * source view and casts it to the field's type, and unbind nulls those fields and the target.
 * After one unbind the target is null, so calling unbind again throws IllegalStateException.
 */
package bookshelf;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;

import butterknife.internal.Utils;

public class ShelfBookView_ViewBinding implements Unbinder {
  public ShelfBookView target;

  public ShelfBookView_ViewBinding(ShelfBookView target, View source) {
    this.target = target;

    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", RoundedImageView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.clTag = Utils.findRequiredViewAsType(source, R.id.cl_tag, "field 'clTag'", ConstraintLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", AppCompatImageView.class);
    target.barProgress = Utils.findRequiredViewAsType(source, R.id.bar_progress, "field 'barProgress'", SeekBar.class);
    // The layout field is bound from the cl_shelf_book id. A missing id or a wrong view type makes
    // the lookup fail with the field's name in the message.
    target.clConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_shelf_book, "field 'clConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShelfBookView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBook = null;
    target.tvBook = null;
    target.tvRead = null;
    target.clTag = null;
    target.ivTag = null;
    target.barProgress = null;
    target.clConstraintLayout = null;
  }
}
