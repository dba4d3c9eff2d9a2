/*
 * Binds an index page layout with a LinearLayout root, a title bar, two text views, a more icon
 * and a RecyclerView, and no data variables. The two-argument constructor lets mapBindings fill a
 * six-slot array using viewIdMap. The array constructor then hands the views to
 * DiscoverIndexBinding, clears the root tag, registers the binding on the root and calls
 * invalidateAll. dirtyFlags only records whether the scheduled, otherwise empty, executeBindings
 * pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

public class DiscoverIndexPageBinding extends DiscoverIndexBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;
  public final LinearLayout root;

  static {
    viewIdMap.put(R.id.layout_title_bar, 1);
    viewIdMap.put(R.id.tv_title, 2);
    viewIdMap.put(R.id.tv_more, 3);
    viewIdMap.put(R.id.iv_more, 4);
    viewIdMap.put(R.id.recycler_view, 5);
  }

  public DiscoverIndexPageBinding(final DataBindingComponent _bindingComponent, final View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6,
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

  public DiscoverIndexPageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Fields get slots by parameter order: cover takes 4 (iv_more), container 1, list 5, title 3
    // (tv_more) and subtitle 2 (tv_title).
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[4],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (androidx.recyclerview.widget.RecyclerView) bindings[5],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[2]
    );
    this.root = (LinearLayout) bindings[0];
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
