/*
 * Assigns the six bound views of a BookTopMenuView, three ImageViews, two TextViews and a
 * FrameLayout, from its inflated layout, and nulls them again on unbind.
 */
package reader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.Utils;

public class BookTopMenuView_ViewBinding implements Unbinder {
    public BookTopMenuView target;

    public BookTopMenuView_ViewBinding(BookTopMenuView target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so all six ids must exist in the layout.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.ivDownloadOff = Utils.findRequiredViewAsType(source, R.id.iv_download_off, "field 'ivDownloadOff'", ImageView.class);
        target.mDownloadContainer = Utils.findRequiredViewAsType(source, R.id.fl_download_container, "field 'mDownloadContainer'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Unbinding twice throws, since the first call already cleared target; after a successful
        // unbind the menu's view fields are null and must not be used.
        BookTopMenuView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivBack = null;
        target.ivMore = null;
        target.tvTitle = null;
        target.tvDiscount = null;
        target.ivDownloadOff = null;
        target.mDownloadContainer = null;
    }
}
