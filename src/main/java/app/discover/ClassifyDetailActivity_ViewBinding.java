/*
 * Connects the three @BindView fields of ClassifyDetailActivity to views found in the given root,
 * and clears them again under ButterKnife's Unbinder contract.
 */
package app.discover;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.dialog.StateLayout;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.Utils;

public class ClassifyDetailActivity_ViewBinding implements Unbinder {
  public ClassifyDetailActivity target;

  public ClassifyDetailActivity_ViewBinding(ClassifyDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted field name appears in the error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", StateLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPagerContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassifyDetailActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTitleView = null;
    target.mIndicator = null;
    target.mViewPagerContainer = null;
  }
}
