/*
 * Assigns the three bound ImageViews of a BookBottomMenuView from its inflated layout, and clears
 * them again on unbind.
 */
package reader;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.Utils;

public class BookBottomMenuView_ViewBinding implements Unbinder {
    public BookBottomMenuView target;

    public BookBottomMenuView_ViewBinding(BookBottomMenuView target, View source) {
        this.target = target;
        // Throws an exception naming the field when the id is missing or is not an ImageView, so a
        // layout mismatch surfaces at inflation.
        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.ivNight = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'ivNight'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BookBottomMenuView target = this.target;
        if (target == null) {
            // A second unbind is rejected, since the first one already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivCategory = null;
        target.ivSetting = null;
        target.ivNight = null;
    }
}
