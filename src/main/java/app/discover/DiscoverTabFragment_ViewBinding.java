/*
 * Binds the tab fragment's views and click handlers from its layout and undoes both on unbind. The
 * welfare icon is both a field and a click target, while the search text and message container are
 * only click targets. All three route to the fragment's onViewClicked through ButterKnife's
 * debouncing listener, and their views are kept in fields so unbind can detach the listeners.
 */
package app.discover;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.opensource.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscoverTabFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove the click listener; the fragment has no field for this view.
     */
    public View messageView;
    public DiscoverTabFragment target;
    public View searchView;
    public View welfareView;

    public DiscoverTabFragment_ViewBinding(DiscoverTabFragment target, View source) {
        this.target = target;
        target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.mIndicator = (MagicIndicator) Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.ivSearch = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.ivInbox = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_inbox, "field 'ivInbox'", ImageView.class);
        target.mVpContainer = (ViewPager) Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
        target.mSvgaImage = (SVGAImageView) Utils.findRequiredViewAsType(source, R.id.svgaImage, "field 'mSvgaImage'", SVGAImageView.class);
        // One lookup serves both the field and the click handler; castView checks the type
        // separately and fails with the field name if it does not match.
        View iv_welfare = Utils.findRequiredView(source, R.id.iv_welfare, "field 'mIvWelfare' and method 'onViewClicked'");
        target.mIvWelfare = (ImageView) Utils.castView(iv_welfare, R.id.iv_welfare, "field 'mIvWelfare'", ImageView.class);
        this.welfareView = iv_welfare;
        // The debouncing listener ignores clicks that arrive before a re-enable posted to the main
        // thread has run, on top of the fragment's own rapid-click check.
        iv_welfare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.emptyErrorView = (EmptyErrorView) Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.vInboxRedDot = Utils.findRequiredView(source, R.id.v_inbox_red_dot, "field 'vInboxRedDot'");
        // Required even though it binds no field, so a layout without this id fails at bind time.
        View tv_search = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        this.searchView = tv_search;
        tv_search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cl_message = Utils.findRequiredView(source, R.id.cl_message, "method 'onViewClicked'");
        this.messageView = cl_message;
        cl_message.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears fields and listeners together; afterwards the fragment's treasureShowTask sees a
        // null mSvgaImage and returns, and a second call throws.
        DiscoverTabFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.llContent = null;
            target.mIndicator = null;
            target.ivSearch = null;
            target.ivInbox = null;
            target.mVpContainer = null;
            target.mSvgaImage = null;
            target.mIvWelfare = null;
            target.emptyErrorView = null;
            target.vInboxRedDot = null;
            // Removing the listeners means the views no longer hold the fragment through the
            // anonymous listeners.
            this.welfareView.setOnClickListener(null);
            this.welfareView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.messageView.setOnClickListener(null);
            this.messageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
