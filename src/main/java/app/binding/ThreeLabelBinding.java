/*
 * Stores a ConstraintLayout and three TextView labels in final fields for a subclass to fill. The
 * root field comes from the root1 parameter, which is separate from the View root handed to
 * ViewDataBinding, so the two may differ.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * 3个label的布局绑定
 */
public abstract class ThreeLabelBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  public final TextView label1;
  public final TextView label2;
  public final TextView label3;

  public ThreeLabelBinding(Object bindComponent, View root, int localFieldCount,
      ConstraintLayout root1, TextView label1, TextView label2, TextView label3) {
    super(bindComponent, root, localFieldCount);
    this.root = root1;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }
}
