/*
 * ButterKnife binding for CategoryItemView. The constructor finds tv_category in the source view
 * and assigns it to the target, and the lookup fails if the view is missing or has the wrong type.
 * unbind clears the field and rejects a second call.
 */
package app.reader.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.Utils;

public class CategoryItemView_ViewBinding implements Unbinder {
    public CategoryItemView target;


    public CategoryItemView_ViewBinding(CategoryItemView target, View source) {
        this.target = target;

        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so a second unbind finds null and throws.
        this.target = null;

        target.tvCategory = null;

    }
}
