/*
 * ButterKnife binding for CatalogueTabView: the constructor assigns tvCategory from the source
 * view and fails if R.id.tv_category is absent, and unbind sets it back to null.
 */
package app.reader.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.Utils;

public class CatalogueTabView_ViewBinding implements Unbinder {
  public CatalogueTabView target;

  @UiThread
  public CatalogueTabView_ViewBinding(CatalogueTabView target, View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogueTabView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
  }
}
