/*
 * Holds a tips layout's LinearLayout container and TextView as final fields. Both inflate methods
 * create the pass card tips layout with no parent and attachToRoot false. The returned root is
 * therefore unattached and has no parent layout parameters until the caller places it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

public abstract class PassCardTipsBinding extends ViewDataBinding {
  public final LinearLayout container;
  public final TextView tips;

  public PassCardTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tips = tips;
  }

  @Deprecated
  public static PassCardTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.jalvarel_dialog_pass_card_tips, null,
        false, component);
  }

  public static PassCardTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, which DataBindingUtil returns as null unless one has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
