/*
 * Binds a section layout with a recommendation block to the view fields of
 * DiscoverSectionHotBinding, and the layout has no data variables. Construction maps ten slots via
 * viewIdMap, passes them to the superclass, registers the binding on the LinearLayout root and
 * schedules a rebind. executeBindings only clears dirtyFlags, so hasPendingBindings stays true
 * until that pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

public class DiscoverSectionWithRecommendBinding extends DiscoverSectionHotBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;
  public final LinearLayout root;

  static {
    // Slot 0 is the root and the IDs take 1 to 9, so the array size passed to mapBindings is 10. A
    // new ID needs a new slot and a larger size.
    viewIdMap.put(R.id.layout_title_bar, 1);
    viewIdMap.put(R.id.tv_title, 2);
    viewIdMap.put(R.id.tv_more, 3);
    viewIdMap.put(R.id.iv_more, 4);
    viewIdMap.put(R.id.recycler_view, 5);
    viewIdMap.put(R.id.ll_recommend, 6);
    viewIdMap.put(R.id.tv_recommend_title, 7);
    viewIdMap.put(R.id.iv_recommend_cover, 8);
    viewIdMap.put(R.id.v_line, 9);
  }

  public DiscoverSectionWithRecommendBinding(final DataBindingComponent _bindingComponent, final View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10,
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

  public DiscoverSectionWithRecommendBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots reach fields by parameter position: image 4, cover 8, container 1, list 6, sectionView
    // 5, title 3, subtitle 7, moreText 2 and divider 9.
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[4],
        (com.makeramen.roundedimageview.RoundedImageView) bindings[8],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.LinearLayout) bindings[6],
        (app.banner.NestedHorizontalRecyclerView) bindings[5],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[2],
        (android.view.View) bindings[9]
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
