/*
 * Connects BatchUnlockActivity's annotated fields to views in its layout and routes the submit and
 * close clicks to the activity, then undoes all of it on unbind. The constructor expects the
 * inflated layout as its source, and unbind may run only once.
 */
package oret;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatchUnlockActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value means the bindings are already gone.
   */
  public BatchUnlockActivity target;

  /**
   * Kept so that unbind can still detach the listeners after the activity's own fields have been
   * nulled.
   */
  public View submitView;

  public View closeView;

  public BatchUnlockActivity_ViewBinding(final BatchUnlockActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has the wrong type.
    target.mEmptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'mEmptyErrorView'", EmptyErrorView.class);
    target.mUnlockList = Utils.findRequiredViewAsType(source, R.id.rv_batch_unlock_list, "field 'mUnlockList'", RecyclerView.class);
    target.mCostCoins = Utils.findRequiredViewAsType(source, R.id.tv_cost_coins, "field 'mCostCoins'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap runs submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchUnlockActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyErrorView = null;
    target.mUnlockList = null;
    target.mCostCoins = null;
    target.mBalance = null;
    target.mSubmit = null;
    target.tvDownload = null;
    target.tvStart = null;
    target.clContent = null;
    target.tvCoins = null;
    target.tip = null;
    target.ivClose = null;

    // Listeners are removed through the saved views because the activity fields were nulled above.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
