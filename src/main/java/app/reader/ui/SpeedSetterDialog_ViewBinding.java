/*
 * ButterKnife view binding for SpeedSetterDialog. The constructor finds six required views in the
 * source view, stores them in the dialog's fields, and wires the exit and claim views to debounced
 * clicks that call the dialog's exit and claim methods. unbind clears those fields and click
 * listeners, and a second call throws.
 */
package app.reader.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpeedSetterDialog_ViewBinding implements Unbinder {
  public SpeedSetterDialog target;

  public View tvExitView;

  public View tvClaimView;

  /**
   * findRequired* throws when a view id is missing or has another type, so the layout must contain
   * all six views.
   */
  public SpeedSetterDialog_ViewBinding(final SpeedSetterDialog target, View source) {
    this.target = target;

    target.mSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'mSubtract'", TextView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAdd'", TextView.class);
    target.seekBarReadSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_read_speed, "field 'seekBarReadSpeed'", SeekBar.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayoutCompat.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'exit'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", AppCompatTextView.class);
    // The view is kept so unbind can remove its click listener.
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.exit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_claim, "field 'tvClaim' and method 'claim'");
    target.tvClaim = Utils.castView(view, R.id.tv_claim, "field 'tvClaim'", AppCompatTextView.class);
    tvClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.claim(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SpeedSetterDialog target = this.target;
    // Clearing target first makes a second unbind fail instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubtract = null;
    target.mAdd = null;
    target.seekBarReadSpeed = null;
    target.llBg = null;
    target.tvExit = null;
    target.tvClaim = null;

    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvClaimView.setOnClickListener(null);
    tvClaimView = null;
  }
}
