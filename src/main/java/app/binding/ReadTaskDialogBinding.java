/*
 * Binds the read task dialog layout to ReadTaskBaseBinding. It has three progress bars with their
 * reward amount and time labels, progress images, a title, a hint, a dismiss icon and a more
 * button. The layout declares no variables, so binding work is limited to dirty-flag bookkeeping.
 * The view constructor asks mapBindings for 21 slots guided by viewIdMap. The array constructor
 * passes all 21 to the superclass, tags the root and calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

public class ReadTaskDialogBinding extends ReadTaskBaseBinding {

  /**
   * Maps each view ID to its slot in the array built by mapBindings. Slot 0 is left for the root,
   * so the IDs use 1 to 20.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts with every bit set, so bindings count as pending until executed. invalidateAll later sets
   * it to 1, which still reads as pending.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.cons_content, 1);
    viewIdMap.put(R.id.iv_dismiss, 2);
    viewIdMap.put(R.id.tv_title, 3);
    viewIdMap.put(R.id.tv_hint, 4);
    viewIdMap.put(R.id.frame_task, 5);
    viewIdMap.put(R.id.iv_read_task_end, 6);
    viewIdMap.put(R.id.progress_task_first, 7);
    viewIdMap.put(R.id.tv_first_read_reward_amount, 8);
    viewIdMap.put(R.id.tv_first_read_reward_time, 9);
    viewIdMap.put(R.id.progress_task_second, 10);
    viewIdMap.put(R.id.tv_second_read_reward_amount, 11);
    viewIdMap.put(R.id.tv_second_read_reward_time, 12);
    viewIdMap.put(R.id.progress_task_third, 13);
    viewIdMap.put(R.id.tv_third_read_reward_amount, 14);
    viewIdMap.put(R.id.tv_third_read_reward_time, 15);
    viewIdMap.put(R.id.iv_progress_first, 16);
    viewIdMap.put(R.id.iv_progress_second, 17);
    viewIdMap.put(R.id.iv_progress_third, 18);
    viewIdMap.put(R.id.btn_more, 19);
    viewIdMap.put(R.id.iv_read_reward_arrow, 20);
  }

  public ReadTaskDialogBinding(final DataBindingComponent _bindingComponent, final View _root) {
    // 21 is the slot count, the root plus the twenty mapped IDs. Any slot number in viewIdMap must
    // stay below it.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 21,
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

  public ReadTaskDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. Slot 0, the FrameLayout
    // root, is the third argument, and slot 19 is the first.
    super(bindingComponent, root, 0,
        (android.widget.LinearLayout) bindings[19],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.FrameLayout) bindings[0],
        (android.widget.FrameLayout) bindings[5],
        (android.widget.ImageView) bindings[2],
        (com.makeramen.roundedimageview.RoundedImageView) bindings[16],
        (com.makeramen.roundedimageview.RoundedImageView) bindings[17],
        (com.makeramen.roundedimageview.RoundedImageView) bindings[18],
        (android.widget.ImageView) bindings[20],
        (android.widget.ImageView) bindings[6],
        (androidx.core.widget.ContentLoadingProgressBar) bindings[7],
        (androidx.core.widget.ContentLoadingProgressBar) bindings[10],
        (androidx.core.widget.ContentLoadingProgressBar) bindings[13],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[9],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[14],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[3]
    );
    // root is an inherited field, since this class declares none. Its plain tag is cleared before
    // setRootTag links the binding to the root view.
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
