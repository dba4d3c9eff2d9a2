/*
 * Gives typed access to a layout holding a single RecyclerView, created by inflating that layout
 * through the data binding library. The three-argument inflate delegates to the four-argument one
 * with the default binding component. That method calls inflateInternal for the style-selector
 * layout and returns the resulting binding, and the constructor only stores the list view supplied
 * by the concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;

public abstract class BookPageStyleSelectorBinding extends ViewDataBinding {
  public final RecyclerView list;

  public BookPageStyleSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @Deprecated
  public static BookPageStyleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.jalvarel_layout_book_page_style_selector, root, attachToRoot, component);
  }

  public static BookPageStyleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
