/*
 * Links TopUpActivity's view fields and click handlers to the views of its layout, and undoes that
 * in unbind. The constructor looks each view up by id, casts it to the field's type and assigns it
 * to the activity. For a view with a handler it also keeps the view in a field and sets a
 * debouncing listener that forwards the click to the activity method. unbind nulls every view
 * field it assigned, then removes those listeners through the kept views.
 */
package mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopUpActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind throws.
     */
    public TopUpActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    public View backView;
    public View recordsView;
    public View customerServiceView;
    public View topUpEnterView;
    public View membershipEnterView;
    public View faqView;

    /**
     * findRequiredView throws when the id is missing from source, and castView throws when the
     * view has another type. The description strings name the field and method in that error.
     */
    public TopUpActivity_ViewBinding(TopUpActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The listener filters rapid repeat clicks, then doClick forwards the click to the
        // activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_records, "field 'ivRecords' and method 'ivRecordsClick'");
        target.ivRecords = Utils.castView(view, R.id.iv_records, "field 'ivRecords'", ImageView.class);
        recordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivRecordsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_customer_service, "field 'ivCustomerService' and method 'ivCustomerService'");
        target.ivCustomerService = Utils.castView(view, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivCustomerService(p0);
            }
        });
        // These views get only a field here. tvRetryBuy's click is set in initView and the buy
        // button's in initView through ClickUtils.applySingleDebouncing.
        target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'mRvRecyclerView'", RecyclerView.class);
        // These fields take no handler here; their listeners are set in the activity's initView.
        target.recyclerPayment = Utils.findRequiredViewAsType(source, R.id.recycler_payment, "field 'recyclerPayment'", RecyclerView.class);
        target.linearPayment = Utils.findRequiredViewAsType(source, R.id.linear_payment, "field 'linearPayment'", LinearLayout.class);
        target.btnPurchaseNow = Utils.findRequiredViewAsType(source, R.id.btn_purchase_now, "field 'btnPurchaseNow'", Button.class);
        target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom1, "field 'tvBottom1'", AppCompatTextView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        view = Utils.findRequiredView(source, R.id.iv_top_up_enter, "field 'ivTopUpEnter' and method 'onTopUpEnterClick'");
        target.ivTopUpEnter = Utils.castView(view, R.id.iv_top_up_enter, "field 'ivTopUpEnter'", ImageView.class);
        topUpEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTopUpEnterClick(p0);
            }
        });
        target.tvRetryBuy = Utils.findRequiredViewAsType(source, R.id.tv_retry_buy, "field 'tvRetryBuy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_membership_enter, "field 'ivMembershipEnter' and method 'onMembershipEnterClick'");
        target.ivMembershipEnter = Utils.castView(view, R.id.iv_membership_enter, "field 'ivMembershipEnter'", ImageView.class);
        membershipEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMembershipEnterClick(p0);
            }
        });
        target.ivPurchaseNowBg = Utils.findRequiredViewAsType(source, R.id.iv_purchase_now_bg, "field 'ivPurchaseNowBg'", ImageView.class);
        target.ivPayLoading = Utils.findRequiredViewAsType(source, R.id.iv_pay_loading, "field 'ivPayLoading'", ImageView.class);
        // tv_bottom2 has no field in the activity; it serves only as the click target for
        // onFAQClick.
        view = Utils.findRequiredView(source, R.id.tv_bottom2, "method 'onFAQClick'");
        faqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onFAQClick(p0);
            }
        });
    }

    /**
     * Nulling target first makes a repeat call fail with IllegalStateException instead of running
     * on a half-cleared activity.
     */
    @Override public void unbind() {
        TopUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivRecords = null;
        target.ivCustomerService = null;
        target.mRvRecyclerView = null;
        target.recyclerPayment = null;
        target.linearPayment = null;
        target.btnPurchaseNow = null;
        target.tvBottom1 = null;
        target.emptyErrorView = null;
        target.ivTopUpEnter = null;
        target.tvRetryBuy = null;
        target.ivMembershipEnter = null;
        target.ivPurchaseNowBg = null;
        target.ivPayLoading = null;

        // Listeners come off the kept views rather than the activity fields, which are already
        // null at this point.
        backView.setOnClickListener(null);
        backView = null;
        recordsView.setOnClickListener(null);
        recordsView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        topUpEnterView.setOnClickListener(null);
        topUpEnterView = null;
        membershipEnterView.setOnClickListener(null);
        membershipEnterView = null;
        faqView.setOnClickListener(null);
        faqView = null;
    }
}
