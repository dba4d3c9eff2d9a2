/*
 * Binds ResetPasswordLoginActivity's views to its @BindView fields and connects the five ids in
 * its @OnClick list to onViewClicked(View), under ButterKnife's Unbinder contract. The constructor
 * resolves each id in source, assigns the target fields, and keeps each clickable view in a field
 * of its own. unbind sets the target fields to null and detaches those listeners. Because unbind
 * sets etUserName, etPassword and etPassword2 to null, the activity's onDestroy checks them before
 * removing its TextWatchers.
 */
package account.resetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as a second call.
   */
  public ResetPasswordLoginActivity target;

  /**
   * These five fields exist only so unbind can remove the click listeners; tvAgreementView and
   * tvPrivacyPolicyView have no matching target field.
   */
  public View ivBackView;

  public View tvLoginView;

  public View tvForgetPasswordView;

  public View tvAgreementView;

  public View tvPrivacyPolicyView;

  public ResetPasswordLoginActivity_ViewBinding(final ResetPasswordLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source, or, for the typed lookups, when the view has another class, so a layout that drops
    // an id fails here at bind time.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener holds the constructor's final target directly. A click passes
    // DebouncingOnClickListener's repeat filter here and then antiShakeUtils.isRapidClick inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clearAll = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'clearAll'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvEmailTip = Utils.findRequiredViewAsType(source, R.id.tv_email_tip, "field 'tvEmailTip'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.clEmail = Utils.findRequiredViewAsType(source, R.id.cl_email, "field 'clEmail'", ConstraintLayout.class);
    target.tvPasswordTip = Utils.findRequiredViewAsType(source, R.id.tv_password_tip, "field 'tvPasswordTip'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
    target.clPassword = Utils.findRequiredViewAsType(source, R.id.cl_password, "field 'clPassword'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    target.tvEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
    target.tvPasswordErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip, "field 'tvPasswordErrorTip'", TextView.class);
    target.tvPasswordTip2 = Utils.findRequiredViewAsType(source, R.id.tv_password_tip2, "field 'tvPasswordTip2'", TextView.class);
    target.vLineThree = Utils.findRequiredView(source, R.id.v_line_three, "field 'vLineThree'");
    target.clPassword2 = Utils.findRequiredViewAsType(source, R.id.cl_password2, "field 'clPassword2'", ConstraintLayout.class);
    target.tvPasswordErrorTip2 = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip2, "field 'tvPasswordErrorTip2'", TextView.class);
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
    ResetPasswordLoginActivity target = this.target;
    // A second call throws here, before it reaches the listener removal below, which would
    // otherwise dereference view fields that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.ivBack = null;
    target.clearAll = null;
    target.clTitle = null;
    target.tvEmailTip = null;
    target.etUserName = null;
    target.vLineOne = null;
    target.clEmail = null;
    target.tvPasswordTip = null;
    target.etPassword = null;
    target.vLineTwo = null;
    target.clPassword = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
    target.etPassword2 = null;
    target.tvEmailErrorTip = null;
    target.tvPasswordErrorTip = null;
    target.tvPasswordTip2 = null;
    target.vLineThree = null;
    target.clPassword2 = null;
    target.tvPasswordErrorTip2 = null;

    // Removing the listeners matters because they still hold the activity: a later click on
    // tv_login would run attemptLogin and read etUserName, which was just set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
