/*
 * Binds a banner page layout, a view pager and a drawable indicator under a FrameLayout root, with
 * no data variables. The view constructor lets mapBindings fill a three-slot array guided by
 * viewIdMap and hands it to the array constructor. That constructor passes the views to the
 * superclass, tags the root and calls invalidateAll. The dirty-flag methods then only track
 * whether the scheduled, otherwise empty, executeBindings pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

public class BannerPageBinding extends DiscoverBannerBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;
  public final FrameLayout root;

  static {
    // Slot 0 holds the root, and the two IDs take slots 1 and 2, which must stay below the array
    // size of 3 passed to mapBindings.
    viewIdMap.put(R.id.banner, 1);
    viewIdMap.put(R.id.banner_indicator, 2);
  }

  public BannerPageBinding(final DataBindingComponent _bindingComponent, final View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3,
        null, viewIdMap));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }

      return false;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }

  public BannerPageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (com.zhpan.bannerview.BannerViewPager) bindings[1],
        (com.zhpan.bannerview.indicator.DrawableIndicator) bindings[2]
    );
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
