/*
 * Connects ReadSettingMenu's annotated fields to views found in the inflated layout and routes
 * five clickable views to its onClick through debounced listeners. The constructor does all
 * lookups at once; each required view must exist and have the expected type, or the lookup throws.
 * References to the clickable views are kept so that unbind can remove their listeners and clear
 * every bound field, after which the binding cannot be used again.
 */
package app.reader.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Holds the bound menu and the five views whose click listeners it installed, so that unbind can
 * reach them.
 */
public class ReadSettingMenu_ViewBinding implements Unbinder {
    public ReadSettingMenu target;
    public View viewTextSizeMinus;
    public View viewTextSizeAdd;
    public View viewSpacingAdd;
    public View viewSpacingMinus;
    public View viewAutoRead;

    /**
     * Every field is filled before the constructor returns. The quoted strings name the field and
     * method only for the error message when a view is missing or has the wrong type.
     */
    public ReadSettingMenu_ViewBinding(ReadSettingMenu target, View source) {
        this.target = target;
        target.tvBrightnessMinus = Utils.findRequiredViewAsType(source, R.id.iv_brightness_minus, "field 'tvBrightnessMinus'", ImageView.class);
        target.mPageStyleSelector = Utils.findRequiredViewAsType(source, R.id.page_style_selector, "field 'mPageStyleSelector'", BackgroundPickerView.class);
        target.tvBrightnessAdd = Utils.findRequiredViewAsType(source, R.id.iv_brightness_add, "field 'tvBrightnessAdd'", ImageView.class);
        target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seek_bar_brightness, "field 'seekBarBrightness'", SeekBar.class);
        target.mTextSizeController = Utils.findRequiredView(source, R.id.text_size_controller, "field 'mTextSizeController'");
        // Clickable views are looked up untyped, cast separately, stored for unbind and given a
        // DebouncingOnClickListener. That listener filters rapid repeat clicks and forwards the
        // rest to onClick.
        View view = Utils.findRequiredView(source, R.id.tv_text_size_minus, "field 'tvTextSizeMinus' and method 'onClick'");
        target.tvTextSizeMinus = Utils.castView(view, R.id.tv_text_size_minus, "field 'tvTextSizeMinus'", TextView.class);
        this.viewTextSizeMinus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_size_add, "field 'tvTextSizeAdd' and method 'onClick'");
        target.tvTextSizeAdd = Utils.castView(view, R.id.tv_text_size_add, "field 'tvTextSizeAdd'", TextView.class);
        this.viewTextSizeAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mSpacingController = Utils.findRequiredView(source, R.id.spacing_controller, "field 'mSpacingController'");
        view = Utils.findRequiredView(source, R.id.iv_spacing_minus, "field 'ivSpacingMinus' and method 'onClick'");
        target.ivSpacingMinus = Utils.castView(view, R.id.iv_spacing_minus, "field 'ivSpacingMinus'", ImageView.class);
        this.viewSpacingMinus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_spacing_add, "field 'ivSpacingAdd' and method 'onClick'");
        target.ivSpacingAdd = Utils.castView(view, R.id.iv_spacing_add, "field 'ivSpacingAdd'", ImageView.class);
        this.viewSpacingAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvAutoRead = Utils.findRequiredViewAsType(source, R.id.tv_auto_read, "field 'tvAutoRead'", TextView.class);
        target.ivAutoRead = Utils.findRequiredViewAsType(source, R.id.iv_auto_read, "field 'ivAutoRead'", ImageView.class);
        target.sliding_view_over_type = Utils.findRequiredViewAsType(source, R.id.sliding_view_over_type, "field 'sliding_view_over_type'", CommonTabLayout.class);
        target.tab_common_fonts = Utils.findRequiredViewAsType(source, R.id.tab_common_fonts, "field 'tab_common_fonts'", CommonTabLayout.class);
        // The auto-read row is the only clickable view whose listener bindListeners does not
        // replace, so its debounced listener stays in use.
        view = Utils.findRequiredView(source, R.id.ll_auto_read, "field 'llAutoRead' and method 'onClick'");
        target.llAutoRead = Utils.castView(view, R.id.ll_auto_read, "field 'llAutoRead'", LinearLayout.class);
        this.viewAutoRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ReadSettingMenu bound = this.target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            bound.tvBrightnessMinus = null;
            bound.mPageStyleSelector = null;
            bound.tvBrightnessAdd = null;
            bound.seekBarBrightness = null;
            bound.mTextSizeController = null;
            bound.tvTextSizeMinus = null;
            bound.tvTextSizeAdd = null;
            bound.mSpacingController = null;
            bound.ivSpacingMinus = null;
            bound.ivSpacingAdd = null;
            bound.tvAutoRead = null;
            bound.ivAutoRead = null;
            bound.sliding_view_over_type = null;
            bound.tab_common_fonts = null;
            bound.llAutoRead = null;
            // Detaching the listeners drops the references that the views hold back to the menu.
            this.viewTextSizeMinus.setOnClickListener(null);
            this.viewTextSizeMinus = null;
            this.viewTextSizeAdd.setOnClickListener(null);
            this.viewTextSizeAdd = null;
            this.viewSpacingMinus.setOnClickListener(null);
            this.viewSpacingMinus = null;
            this.viewSpacingAdd.setOnClickListener(null);
            this.viewSpacingAdd = null;
            this.viewAutoRead.setOnClickListener(null);
            this.viewAutoRead = null;
        }
    }
}
