/*
 * Wires a CheckMailActivity's views into its fields and routes clicks on five views to its
 * onViewClicked(View), following ButterKnife's Unbinder contract. The constructor looks up each
 * view by id in source, stores most of them on the target, and keeps the clickable ones in its own
 * fields. unbind later reverses both steps. The constructor must run after the layout holding
 * these ids is in place, and unbind may run only once after it.
 */
package account.resetpassword;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckMailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which uses a null value here to detect a second call.
   */
  public CheckMailActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; the agreement and
   * privacy-policy views are not stored on the target at all.
   */
  public View ivBackView;

  public View tvLoginView;

  public View tvOpenEmailBoxView;

  public View tvAgreementView;

  public View tvPrivacyPolicyView;

  public CheckMailActivity_ViewBinding(final CheckMailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
    // missing from source, and the quoted description names the field in that message. A view of
    // the wrong class also fails here at bind time rather than later.
    target.tvResendBtnSecond = Utils.findRequiredViewAsType(source, R.id.tv_resend_btn_second, "field 'tvResendBtnSecond'", TextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener captures the constructor's final target parameter, not the field, so it would
    // keep calling the activity after unbind unless it is removed there. DebouncingOnClickListener
    // drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clearAll = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'clearAll'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvEmailTip = Utils.findRequiredViewAsType(source, R.id.tv_email_tip, "field 'tvEmailTip'", TextView.class);
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.clEmail = Utils.findRequiredViewAsType(source, R.id.cl_email, "field 'clEmail'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_email_box, "field 'tvOpenEmailBox' and method 'onViewClicked'");
    target.tvOpenEmailBox = Utils.castView(view, R.id.tv_open_email_box, "field 'tvOpenEmailBox'", TextView.class);
    tvOpenEmailBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached for this view; no target field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckMailActivity target = this.target;
    // Checking target first makes a second unbind throw here instead of calling setOnClickListener
    // on the view fields that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResendBtnSecond = null;
    target.statusBarView = null;
    target.ivBack = null;
    target.clearAll = null;
    target.clTitle = null;
    target.tvEmailTip = null;
    target.vLineOne = null;
    target.tvSure = null;
    target.clEmail = null;
    target.tvLogin = null;
    target.tvOpenEmailBox = null;

    // Detaching the listeners stops a later click from reaching onViewClicked after the target's
    // view fields above have been set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvOpenEmailBoxView.setOnClickListener(null);
    tvOpenEmailBoxView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
