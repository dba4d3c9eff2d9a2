/*
 * Wires LoginActivity's views through ButterKnife. The constructor looks up each view by id in
 * source, stores it in the activity's fields and attaches debouncing click listeners that all
 * forward to onViewClicked. It also keeps its own references to the five clickable views so that
 * unbind can detach their listeners later. unbind works once: it nulls the target, the activity's
 * fields and the held views, and a second call throws.
 */
package account.resetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 登录界面
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and unbind uses its null value as the
   * "already cleared" marker.
   */
  public LoginActivity target;

  /**
   * This reference is kept only so unbind can remove the click listener. tvLogin is also stored on
   * the activity, while the other four clickable views are not.
   */
  public View tvLoginView;

  public View tvRegisterView;

  public View tvForgetPasswordView;

  public View tvAgreementView;

  public View tvPrivacyPolicyView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, quoting the description in its
    // message, so a layout that lacks any of these ids fails here at bind time.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
    View view;
    // The same view serves both as the tvLogin field and as a click target, so it is looked up
    // once and then cast to TextView separately.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // ButterKnife's debouncing listener filters closely spaced clicks before onViewClicked applies
    // its own isRapidClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
    target.tvPasswordErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip, "field 'tvPasswordErrorTip'", TextView.class);
    // Views that are bound only for clicks get no field on the activity, so the reference kept
    // here is the only one this class holds.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // This guards against a double unbind: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etUserName = null;
    target.vLineOne = null;
    target.etPassword = null;
    target.vLineTwo = null;
    target.tvLogin = null;
    target.tvEmailErrorTip = null;
    target.tvPasswordErrorTip = null;

    // Each listener is detached before its reference is dropped, so the views stop calling back
    // into the activity whose fields were just cleared.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
