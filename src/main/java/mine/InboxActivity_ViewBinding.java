/*
 * Connects InboxActivity to its layout. The constructor looks up each annotated view in source and
 * assigns it to the activity's field. It also wires the four clickable views to onClickLeft,
 * onClickRight, onGoClick and onCloseClick through debouncing listeners, and keeps its own
 * reference to each of those views so that unbind can detach the listeners after the activity's
 * fields are cleared. unbind may run only once; a second call throws.
 */
package mine;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InboxActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here is how a repeated unbind is detected.
     */
    public InboxActivity target;

    /**
     * These references are held here because llClose has no field in the activity, and because the
     * other fields are cleared from the activity before their listeners are removed.
     */
    public View viewLeftBack;

    public View viewRight;

    public View viewClose;

    public View viewGo;

    public InboxActivity_ViewBinding(final InboxActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time if the id is missing from source or the view has a
        // different type, so a layout mismatch shows up at once.
        target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tabIndicator, "field 'mTabIndicator'", MagicIndicator.class);
        target.mVpViewpager = Utils.findRequiredViewAsType(source, R.id.vpViewpager, "field 'mVpViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.llLeftBack, "field 'llLeftBack' and method 'onClickLeft'");
        target.llLeftBack = Utils.castView(view, R.id.llLeftBack, "field 'llLeftBack'", LinearLayoutCompat.class);
        viewLeftBack = view;
        // Debouncing suppresses rapid repeat clicks, so a double tap on back calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeft(p0);
            }
        });
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llRight, "field 'llRight' and method 'onClickRight'");
        target.llRight = Utils.castView(view, R.id.llRight, "field 'llRight'", LinearLayoutCompat.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRight(p0);
            }
        });
        target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tvRightIcon, "field 'tvRightIcon'", AppCompatImageView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onGoClick'");
        target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", AppCompatTextView.class);
        viewGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoClick(p0);
            }
        });
        target.clTop = Utils.findRequiredViewAsType(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
        // llClose is bound for its click only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.llClose, "method 'onCloseClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InboxActivity target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabIndicator = null;
        target.mVpViewpager = null;
        target.llLeftBack = null;
        target.ivClose = null;
        target.ivBack = null;
        target.llRight = null;
        target.tvRightIcon = null;
        target.tvRightText = null;
        target.tvGo = null;
        target.clTop = null;

        // Listeners are removed so the views no longer call back into the unbound activity.
        viewLeftBack.setOnClickListener(null);
        viewLeftBack = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewGo.setOnClickListener(null);
        viewGo = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
