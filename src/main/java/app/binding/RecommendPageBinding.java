/*
 * Binds a recommendation page layout to RecommendBaseBinding, with no variables. The layout has a
 * title, a description, a recommend list, an empty/error view and a bottom bar with quit and
 * keep-reading labels. Construction maps eight slots via viewIdMap, hands slots 1 to 7 to the
 * superclass, keeps slot 0 as the ConstraintLayout root and calls invalidateAll. The flag methods
 * then report a pending rebind until executeBindings clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

public class RecommendPageBinding extends RecommendBaseBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;
  public final ConstraintLayout root;

  static {
    viewIdMap.put(R.id.tv_title, 1);
    viewIdMap.put(R.id.tv_recommend_descriptions, 2);
    viewIdMap.put(R.id.recycler_recommend, 3);
    viewIdMap.put(R.id.empty_error_view, 4);
    viewIdMap.put(R.id.con_bottom, 5);
    viewIdMap.put(R.id.tv_quit, 6);
    viewIdMap.put(R.id.tv_keep_reading, 7);
  }

  public RecommendPageBinding(final DataBindingComponent _bindingComponent, final View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8,
        null, viewIdMap));
  }

  /**
   * Sets the flags to 1 under the lock, then calls requestRebind outside it. requestRebind
   * schedules executeBindings for later instead of running it now.
   */
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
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

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }

  public RecommendPageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
        (app.dialog.EmptyErrorView) bindings[4],
        (androidx.recyclerview.widget.RecyclerView) bindings[3],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[1]
    );
    // Inside this constructor the name root means the parameter, so setRootTag below gets the view
    // passed in, while this.root is slot 0.
    this.root = (ConstraintLayout) bindings[0];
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
