/*
 * Connects WelcomeActivity's views through ButterKnife. The constructor finds each view by id in
 * source, assigns the ten activity fields declared for them, and gives nine clickable views a
 * debouncing listener that forwards every click to onViewClicked. Four of the clickable views also
 * fill activity fields. The tv_login, iv_google_login, iv_fb_login, tv_agreement and
 * tv_privacy_policy views are held only here. unbind reverses this once, nulling the activity's
 * fields, detaching every listener and dropping the held views; calling it again throws.
 */
package app.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * This is set until unbind, and its null value marks the bindings as cleared.
   */
  public WelcomeActivity target;

  /**
   * Each of these nine references exists so unbind can remove the listener that was set on that
   * view; nothing else in this class reads them.
   */
  public View ivBackView;

  public View visitorEnterView;

  public View splashImageAdView;

  public View llSkipView;

  public View tvLoginView;

  public View ivGoogleLoginView;

  public View ivFbLoginView;

  public View tvAgreementView;

  public View tvPrivacyPolicyView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // A missing id throws at bind time through findRequiredView, which names the field or method
    // in its message, so the layout must contain every id used below.
    target.clLoginWelcome = Utils.findRequiredView(source, R.id.cl_login_welcome, "field 'clLoginWelcome'");
    View view;
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast to the field's type. castView fails if the view is of a different class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor_enter, "field 'tvVisitorEnter' and method 'onViewClicked'");
    target.tvVisitorEnter = Utils.castView(view, R.id.tv_visitor_enter, "field 'tvVisitorEnter'", TextView.class);
    visitorEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that only fill
    // fields.
    target.clSplash = Utils.findRequiredViewAsType(source, R.id.cl_splash, "field 'clSplash'", ConstraintLayout.class);
    target.ivSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'ivSplashImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.splash_image_ad, "field 'ivSplashImageAd' and method 'onViewClicked'");
    target.ivSplashImageAd = Utils.castView(view, R.id.splash_image_ad, "field 'ivSplashImageAd'", ImageView.class);
    splashImageAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The pager under vp_guide and fl_skip are plain field bindings. Only ll_skip, not fl_skip,
    // gets a click listener.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
    target.flSkip = Utils.findRequiredViewAsType(source, R.id.fl_skip, "field 'flSkip'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'onViewClicked'");
    target.llSkip = Utils.castView(view, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
    llSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    // From here on the views are click-only. No activity field receives them, so the reference
    // kept here is the only one this class holds.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google_login, "method 'onViewClicked'");
    ivGoogleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb_login, "method 'onViewClicked'");
    ivFbLoginView = view;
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
    WelcomeActivity target = this.target;
    // This guards against a second call: target is nulled right afterwards, so unbind works only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same ten fields that the constructor assigned are cleared, so the activity holds no more
    // references to these views.
    target.clLoginWelcome = null;
    target.ivBack = null;
    target.tvVisitorEnter = null;
    target.clSplash = null;
    target.ivSplashImage = null;
    target.ivSplashImageAd = null;
    target.mViewPager = null;
    target.flSkip = null;
    target.llSkip = null;
    target.tvCountTime = null;

    // Each listener is removed before its reference is dropped, so none of the nine views keeps
    // forwarding clicks to onViewClicked.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    visitorEnterView.setOnClickListener(null);
    visitorEnterView = null;
    splashImageAdView.setOnClickListener(null);
    splashImageAdView = null;
    llSkipView.setOnClickListener(null);
    llSkipView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivGoogleLoginView.setOnClickListener(null);
    ivGoogleLoginView = null;
    ivFbLoginView.setOnClickListener(null);
    ivFbLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
