/*
 * Generated-style ButterKnife binder for BookPageMenu: ButterKnife.bind finds this class by name
 * when BookPageMenu.initView binds. The constructor looks up each required child by id, casts it
 * into the matching target field and attaches a debounced click listener that calls onViewClicked.
 * unbind reverses this; a second call throws.
 */
package app.reader.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import reader.BookBottomMenuView;
import reader.BookTopMenuView;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookPageMenu_ViewBinding implements Unbinder {
    public BookPageMenu target;

    public View addLibraryView;

    public BookPageMenu_ViewBinding(final BookPageMenu target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is missing or the view has the wrong
        // type, so a broken layout shows up immediately rather than as a later null.
        target.mTopMenu = Utils.findRequiredViewAsType(source, R.id.top_menu, "field 'mTopMenu'", BookTopMenuView.class);
        target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenu'", BookBottomMenuView.class);
        target.mSettingMenu = Utils.findRequiredViewAsType(source, R.id.setting_menu, "field 'mSettingMenu'", ReadSettingMenu.class);
        view = Utils.findRequiredView(source, R.id.linear_add_library, "field 'linearAddLibrary' and method 'onViewClicked'");
        target.linearAddLibrary = Utils.castView(view, R.id.linear_add_library, "field 'linearAddLibrary'", LinearLayout.class);
        // The raw view is kept so unbind can detach the listener after the target's field has been
        // cleared.
        addLibraryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivAddLibrary = Utils.findRequiredViewAsType(source, R.id.iv_add_library, "field 'ivAddLibrary'", ImageView.class);
    }

    @Override
    public void unbind() {
        BookPageMenu target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was already set
        // to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopMenu = null;
        target.mBottomMenu = null;
        target.mSettingMenu = null;
        target.linearAddLibrary = null;
        target.ivAddLibrary = null;

        addLibraryView.setOnClickListener(null);
        addLibraryView = null;
    }
}
