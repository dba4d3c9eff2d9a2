/*
 * Links a RegisterActivity to the views of its layout when constructed and undoes that link in
 * unbind. The constructor looks up each view by id, stores it in the activity's field and gives
 * each clickable one a debouncing listener. unbind clears those fields and listeners, and a second
 * unbind call throws.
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
 * Binds the RegisterActivity views and sends clicks on the register, back-to-login, forgot-password,
 * agreement and privacy-policy views to target.onViewClicked. Each clickable view is kept in a field so unbind
 * can detach its listener.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind sets it to null, and a null here makes any later unbind
   * fail.
   */
  public RegisterActivity target;

  public View viewRegister;

  public View viewPrivacyPolicy;

  public View viewAgreement;

  public View viewBackToLogin;

  public View viewForgetPassword;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because the same view must reach the activity
    // field, this binding's field and the listener.
    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
    // The description string names both the field and the method, so a missing id fails with a
    // message that says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
    target.tvPasswordErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip, "field 'tvPasswordErrorTip'", TextView.class);
    // The back-to-login, forgot-password, agreement and privacy-policy views have no activity
    // field. Only this binding holds them, so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_back_to_login, "method 'onViewClicked'");
    viewBackToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Reading target into a local and nulling the field before any clearing makes the binding
    // single-use, even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etUserName = null;
    target.vLineOne = null;
    target.etPassword = null;
    target.vLineTwo = null;
    target.tvRegister = null;
    target.tvEmailErrorTip = null;
    target.tvPasswordErrorTip = null;

    // Listeners are detached from the views this binding kept; these stay reachable here after the
    // activity's fields are cleared above.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewBackToLogin.setOnClickListener(null);
    viewBackToLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
