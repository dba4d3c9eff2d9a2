/*
 * Looks up every view field of BookCatalogActivity by id in the given root view and routes clicks
 * on the order icon, the range-menu overlay and the catalog header to its onViewClicked. The click
 * views are kept in fields so unbind can detach their listeners after clearing the activity's
 * fields. Construction must happen before any activity code touches those fields, and unbind may
 * run only once.
 */
package oret;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookCatalogActivity_ViewBinding implements Unbinder {
    public BookCatalogActivity target;

    public View ivListOrderView;

    public View flRangeMenuView;

    public View catalogView;

    public BookCatalogActivity_ViewBinding(BookCatalogActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, so a
        // layout that drops one of these ids fails here rather than later with a null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tv_chapters_total, "field 'tvChaptersTotal'", TextView.class);
        target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
        // The order icon is both a field and a click target, so the found view is cast for the
        // field and also kept for detaching its listener.
        View view = Utils.findRequiredView(source, R.id.iv_list_order, "field 'ivListOrder' and method 'onViewClicked'");
        target.ivListOrder = Utils.castView(view, R.id.iv_list_order, "field 'ivListOrder'", ImageView.class);
        ivListOrderView = view;
        // The debouncing base filters rapid repeat clicks before forwarding, so two taps arriving
        // together are handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.rvRangeMenu = Utils.findRequiredViewAsType(source, R.id.rv_range_menu, "field 'rvRangeMenu'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.fl_range_menu, "field 'flRangeMenu' and method 'onViewClicked'");
        target.flRangeMenu = Utils.castView(view2, R.id.fl_range_menu, "field 'flRangeMenu'", FrameLayout.class);
        flRangeMenuView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The header has no field in the activity; it is looked up only to attach the click
        // handler.
        View view3 = Utils.findRequiredView(source, R.id.cl_catalog, "method 'onViewClicked'");
        catalogView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BookCatalogActivity activity = target;
        // A second call throws because target is nulled on the first.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        activity.mRecyclerView = null;
        activity.emptyErrorView = null;
        activity.tvChaptersTotal = null;
        activity.ivArrowDown = null;
        activity.ivListOrder = null;
        activity.vLine = null;
        activity.rvRangeMenu = null;
        activity.flRangeMenu = null;

        // Listeners are removed so the detached views no longer hold references back to the
        // activity.
        ivListOrderView.setOnClickListener(null);
        ivListOrderView = null;
        flRangeMenuView.setOnClickListener(null);
        flRangeMenuView = null;
        catalogView.setOnClickListener(null);
        catalogView = null;
    }
}
