/*
 * Looks up the views of a MainActivity layout by resource id and stores each one in the matching
 * field of the activity, then clears those fields on unbind. No click listeners are attached, so
 * the binding keeps no view references of its own. Its state is just the target reference, and
 * that reference decides whether unbind may still run.
 */
package app.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.widget.SvgaLoadView;

import app.dialog.FragmentContainerView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import app.widget2.MainTabBar;
import app.widget2.RecommendView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. unbind sets it to null, and the null then marks
   * the binding as already cleared.
   */
  public MainActivity target;

  /**
   * source is the view tree searched for every id, typically the activity's content view. Each
   * lookup runs in this order, so the first id missing from the layout aborts the constructor, and
   * the fields after it stay unset.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is absent or the view
    // has another class, and its message uses the quoted field description.
    target.fgContainer = Utils.findRequiredViewAsType(source, R.id.fg_container, "field 'fgContainer'", FragmentContainerView.class);
    target.tlMainTab = Utils.findRequiredViewAsType(source, R.id.tl_main_tab, "field 'tlMainTab'", MainTabBar.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivSuspensionCover = Utils.findRequiredViewAsType(source, R.id.ivSuspensionCover, "field 'ivSuspensionCover'", AppCompatImageView.class);
    target.clCloseCover = Utils.findRequiredViewAsType(source, R.id.clCloseCover, "field 'clCloseCover'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
    target.ivCloseCover = Utils.findRequiredViewAsType(source, R.id.ivCloseCover, "field 'ivCloseCover'", AppCompatImageView.class);
    target.ivCloseSVGCover = Utils.findRequiredViewAsType(source, R.id.ivCloseSVGCover, "field 'ivCloseSVGCover'", SvgaLoadView.class);
    target.recommend_view = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recommend_view'", RecommendView.class);
    target.frame_touch = Utils.findRequiredViewAsType(source, R.id.frame_touch, "field 'frame_touch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the fields be cleared after this.target is already null. A
    // second unbind call then fails fast on the null check.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding these views once the binding is released.
    target.fgContainer = null;
    target.tlMainTab = null;
    target.rlContent = null;
    target.ivSuspensionCover = null;
    target.clCloseCover = null;
    target.ivClose = null;
    target.ivCloseCover = null;
    target.ivCloseSVGCover = null;
    target.recommend_view = null;
    target.frame_touch = null;
  }
}
