package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.Utils;

/**
 * Binds the eight EmptyErrorView fields from source by id; the quoted string with each id names
 * the field that lookup fills.
 */
public class EmptyErrorView_ViewBinding implements Unbinder {
  public EmptyErrorView target;

  public EmptyErrorView_ViewBinding(EmptyErrorView target, View source) {
    this.target = target;

    target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'llEmptyContainer'", ConstraintLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
    target.llLoadingContainer = Utils.findRequiredViewAsType(source, R.id.ll_loading_container, "field 'llLoadingContainer'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyErrorView target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its target before nulling the view fields, so neither side keeps the views
    // after this.
    this.target = null;

    target.llEmptyContainer = null;
    target.ivBackground = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnAction = null;
    target.llLoadingContainer = null;
    target.ivLoading = null;
    target.tvTips = null;
  }
}
