/*
 * Stores an image, a divider, a MagicIndicator and a ViewPager in final fields, each set once by
 * the constructor from views a subclass passes in. The binding bookkeeping is left to
 * ViewDataBinding through super.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 带有{@link MagicIndicator}和{@link ViewPager}的基础布局
 */
public abstract class TabIndicatorPagerBinding extends ViewDataBinding {
  public final ImageView image;
  public final View divider;
  public final MagicIndicator indicator;
  public final ViewPager pager;

  public TabIndicatorPagerBinding(Object bindingComponent, View root, int localFieldCount, ImageView image,
      View divider, MagicIndicator indicator, ViewPager pager) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.divider = divider;
    this.indicator = indicator;
    this.pager = pager;
  }
}
