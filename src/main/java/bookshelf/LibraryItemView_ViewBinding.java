/*
 * Fills and clears the child-view fields of LibraryItemView, each looked up by its id in the given
 * source view and cast to the field's type. The constructor does all lookups at once. unbind nulls
 * every field and the target, so a second unbind throws IllegalStateException.
 */
package bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;

import butterknife.internal.Utils;

public class LibraryItemView_ViewBinding implements Unbinder {
  public LibraryItemView target;

  public LibraryItemView_ViewBinding(LibraryItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has the wrong view type, naming the
    // field in its message, so each of these ids must be in the layout.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", RoundedImageView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", AppCompatImageView.class);
    target.ivUpdateState = Utils.findRequiredViewAsType(source, R.id.iv_update_state, "field 'ivUpdateState'", AppCompatImageView.class);
    target.clConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_constraint_layout, "field 'clConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LibraryItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.ivBook = null;
    target.tvBook = null;
    target.tvRead = null;
    target.ivTag = null;
    target.ivUpdateState = null;
    target.clConstraintLayout = null;
  }
}
