/*
 * Connects SettingActivity to its layout. Three TextViews are assigned to the activity's fields,
 * and six clickable views, one of them tv_delete_account, are all routed to onViewClicked through
 * debouncing listeners. Each clickable view is also kept here so unbind can remove its listener.
 * unbind clears the activity's fields first, then the listeners, and throws if called a second
 * time.
 */
package mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses that null to reject a repeat call.
     */
    public SettingActivity target;

    /**
     * These references are kept only for unbind; five of these rows have no field in the activity.
     */
    public View viewDeleteAccount;

    public View viewClear;

    public View viewAutoUnlock;

    public View viewTermsOfService;

    public View viewVersionUpgrade;

    public View viewPrivacyPolicy;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        // tv_delete_account is both a field and a click target, so it is looked up once and then
        // cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_delete_account, "field 'tvDeleteAccount' and method 'onViewClicked'");
        target.tvDeleteAccount = Utils.castView(view, R.id.tv_delete_account, "field 'tvDeleteAccount'", TextView.class);
        viewDeleteAccount = view;
        // Every listener passes on the clicked view itself, because onViewClicked picks its branch
        // from that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Rows bound only for clicks must exist in the layout, but no particular view type is
        // required.
        view = Utils.findRequiredView(source, R.id.ll_auto_unlock, "method 'onViewClicked'");
        viewAutoUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_terms_of_service, "method 'onViewClicked'");
        viewTermsOfService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_version_upgrade, "method 'onViewClicked'");
        viewVersionUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails fast and does not touch fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNowVersion = null;
        target.tvCache = null;
        target.tvDeleteAccount = null;

        // Detaching the listeners stops the views from calling onViewClicked on an unbound
        // activity.
        viewDeleteAccount.setOnClickListener(null);
        viewDeleteAccount = null;
        viewAutoUnlock.setOnClickListener(null);
        viewAutoUnlock = null;
        viewTermsOfService.setOnClickListener(null);
        viewTermsOfService = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewVersionUpgrade.setOnClickListener(null);
        viewVersionUpgrade = null;
    }
}
