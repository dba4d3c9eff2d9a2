/*
 * Holds the views of a classify tag item: an icon, a ConstraintLayout container, a nested
 * horizontal list of tags, and title and subtitle text. A concrete subclass created during
 * inflation passes those views to the constructor, which stores them in final public fields for
 * callers to read.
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

import com.teltavik.comics.R;

import app.banner.NestedHorizontalRecyclerView;

/**
 * 分类Tag布局
 */
public abstract class DiscoverClassifyTagBinding extends ViewDataBinding {
  public final ImageView icon;
  public final ConstraintLayout container;
  public final NestedHorizontalRecyclerView tags;
  public final TextView title;
  public final TextView subtitle;

  public DiscoverClassifyTagBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView icon, ConstraintLayout container, NestedHorizontalRecyclerView tags,
      TextView title, TextView subtitle) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.container = container;
    this.tags = tags;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Deprecated
  public static DiscoverClassifyTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the classify tag item layout. With attachToRoot false, the parent only supplies
    // layout parameters and the caller adds the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.jalvarel_item_discover_classify_tag,
        root, attachToRoot, component);
  }

  public static DiscoverClassifyTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
