/*
 * Wires MembershipActivity to its layout. The constructor looks up each required view by id in
 * source and casts the ones the activity keeps as fields. It attaches DebouncingOnClickListeners
 * that forward clicks from six views to the activity's handlers, and it keeps those six views so
 * unbind can detach them later. unbind is one-shot: it clears the activity fields and listeners,
 * and a second call throws IllegalStateException.
 */
package mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import app.dialog.EmptyErrorView;

public class MembershipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public MembershipActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  public View ivBackView;
  public View ivRecordsView;
  public View ivCustomerServiceView;
  public View tvSubscribeView;
  public View tvAgreementView;
  public View tvPrivacyPolicyView;

  public MembershipActivity_ViewBinding(final MembershipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in source; the description naming the field and
    // method goes into that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another one immediately;
    // onViewClicked adds its own rapid-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_records, "field 'ivRecords' and method 'ivRecordsClick'");
    target.ivRecords = Utils.castView(view, R.id.iv_records, "field 'ivRecords'", ImageView.class);
    ivRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivRecordsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "field 'ivCustomerService' and method 'ivCustomerService'");
    target.ivCustomerService = Utils.castView(view, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    ivCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivCustomerService(v);
      }
    });
    // These views have no click handler, so they are only cast and assigned, and no reference is
    // kept here.
    target.linearMembershipHeader = Utils.findRequiredViewAsType(source, R.id.linear_membership_header, "field 'linearMembershipHeader'", LinearLayoutCompat.class);
    target.ivMembershipHonorLogo = Utils.findRequiredViewAsType(source, R.id.iv_membership_honor_logo, "field 'ivMembershipHonorLogo'", ImageView.class);
    target.ivRestore = Utils.findRequiredViewAsType(source, R.id.iv_restore, "field 'ivRestore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.mGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.membership_goods_recycler, "field 'mGoodsRecycler'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.tvRestore = Utils.findRequiredViewAsType(source, R.id.tv_restore, "field 'tvRestore'", TextView.class);
    // Subscribe, agreement and privacy all forward to onViewClicked, which branches on the view
    // id; they get no activity field.
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "method 'onViewClicked'");
    tvSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    MembershipActivity target = this.target;
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields, so its null checks skip work after unbinding.
    target.ivBack = null;
    target.ivRecords = null;
    target.ivCustomerService = null;
    target.linearMembershipHeader = null;
    target.ivMembershipHonorLogo = null;
    target.ivRestore = null;
    target.tvName = null;
    target.tvDesc = null;
    target.mGoodsRecycler = null;
    target.emptyErrorView = null;
    target.tvRestore = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRecordsView.setOnClickListener(null);
    ivRecordsView = null;
    ivCustomerServiceView.setOnClickListener(null);
    ivCustomerServiceView = null;
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
