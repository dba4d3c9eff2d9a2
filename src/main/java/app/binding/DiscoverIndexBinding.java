/*
 * Holds the views of an index item, namely a cover image, container, list, title and subtitle, as
 * final fields set once by the constructor. The static inflate methods build the index item layout
 * through the data binding library, the three-argument form supplying the default binding
 * component. They return the binding whose concrete subclass filled these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;

/**
 * 发现页index item的绑定
 */
public abstract class DiscoverIndexBinding extends ViewDataBinding {
  public final ImageView cover;
  public final ConstraintLayout container;
  public final RecyclerView list;
  public final TextView title;
  public final TextView subtitle;

  public DiscoverIndexBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, ImageView cover,
                                 ConstraintLayout container, RecyclerView list,
                                 TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.container = container;
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Deprecated
  public static DiscoverIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic in its return type, so the result is cast to DiscoverIndexBinding
    // at this return. The binding created for this layout therefore has to be a
    // DiscoverIndexBinding or that cast fails.
    return ViewDataBinding.inflateInternal(inflater, R.layout.jalvarel_item_discover_index, root,
        attachToRoot, component);
  }

  public static DiscoverIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
