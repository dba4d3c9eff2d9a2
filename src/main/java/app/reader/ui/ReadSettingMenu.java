/*
 * Builds the reader's bottom settings panel, which has a brightness slider, text-size and
 * line-spacing steppers, a page-style picker, page-mode and font tabs, and an auto-read row. init
 * inflates the layout, binds views through ButterKnife, loads the stored text size and spacing
 * from NightModeManager, applies the day or night theme and finally wires the listeners.
 * Brightness, page mode and font are written straight to NightModeManager. The stepper clicks only
 * change the local fields. Each action is then reported through the optional SettingMenuListener.
 * refreshTheme reruns applyTheme when the page-style picker reports a change, and applyTheme and
 * updateTextSizeButtons both choose colours from NightModeManager's night flag.
 */
package app.reader.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.comics.R;

import theme.NightModeManager;

import util.DeviceUtils;

import image.ImageLoader;

import java.util.ArrayList;

import listener.SeekBarChangeListener;

import font.FontHelper;

import com.flyco.tablayout.listener.CustomTabEntity;
import tab.TabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import util.ColorUtils;

import com.flyco.tablayout.CommonTabLayout;

/**
 * The suppression covers the switch on R.id values in onClick, which lint flags because resource
 * IDs are not compile-time constants in library modules.
 */
@SuppressLint("NonConstantResourceId")
public class ReadSettingMenu extends ConstraintLayout {


    /**
     * Current line spacing, seeded from NightModeManager in init; the stepper adds 0.1 only while
     * below 1.0 and subtracts 0.1 only while above 0.6.
     */
    public float spacing;
    @BindView(R.id.iv_spacing_minus)
    ImageView ivSpacingMinus;
    @BindView(R.id.iv_spacing_add)
    ImageView ivSpacingAdd;
    @BindView(R.id.tv_auto_read)
    TextView tvAutoRead;
    @BindView(R.id.iv_auto_read)
    ImageView ivAutoRead;
    @BindView(R.id.page_style_selector)
    BackgroundPickerView mPageStyleSelector;
    @BindView(R.id.iv_brightness_minus)
    ImageView tvBrightnessMinus;
    @BindView(R.id.iv_brightness_add)
    ImageView tvBrightnessAdd;
    @BindView(R.id.seek_bar_brightness)
    SeekBar seekBarBrightness;
    @BindView(R.id.text_size_controller)
    View mTextSizeController;
    @BindView(R.id.tv_text_size_minus)
    TextView tvTextSizeMinus;
    @BindView(R.id.tv_text_size_add)
    TextView tvTextSizeAdd;
    @BindView(R.id.spacing_controller)
    View mSpacingController;
    @BindView(R.id.sliding_view_over_type)
    CommonTabLayout sliding_view_over_type;
    @BindView(R.id.tab_common_fonts)
    CommonTabLayout tab_common_fonts;
    @BindView(R.id.ll_auto_read)
    LinearLayout llAutoRead;
    /**
     * Entries for the page-mode tabs, filled by bindListeners. Tab position 0 stands for page mode
     * 2, position 1 for mode 1 and position 2 for mode 0.
     */
    public ArrayList<CustomTabEntity> pageModes = new ArrayList<>();
    /**
     * Entries for the font tabs, filled by bindListeners; the tab position equals the stored font
     * index.
     */
    public ArrayList<CustomTabEntity> fontNames = new ArrayList<>();
    /**
     * Text colours for the size buttons: active while a step is possible, inactive at a limit. Set
     * in init and overwritten by every updateTextSizeButtons call from the current day or night
     * mode.
     */
    public int colorActive;
    public int colorInactive;
    /**
     * Optional receiver of menu events; every notify path checks it for null, so the menu works
     * without one.
     */
    public SettingMenuListener listener;
    /**
     * Current text size, seeded from NightModeManager; the size buttons step it by 1 within
     * 14..20.
     */
    public int textSize;
    public Context context;

    /**
     * All three constructors store the context before init, because applyTheme, which init calls,
     * reads this.context for its colour and drawable lookups.
     */
    public ReadSettingMenu(Context context) {
        super(context);
        this.context = context;
        this.init(context);
    }

    public ReadSettingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(context);
    }

    public ReadSettingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.init(context);
    }

    /**
     * Applies a 0..255 seek-bar value to the hosting window and stores it in NightModeManager. For
     * example, progress 51 gives 51 / 255 = 0.2. The context must be an Activity, or the casts
     * throw ClassCastException.
     */
    private void setScreenBrightness(int brightness) {
        new StringBuilder().append("brightness:").append(brightness);
        WindowManager.LayoutParams attributes = ((Activity) this.getContext()).getWindow().getAttributes();
        // Seek bar range 0..255 mapped to the window's 0..1 brightness
        attributes.screenBrightness = (float) brightness * 1.0F / 255.0F;
        new StringBuilder().append("screenBrightness:").append(attributes.screenBrightness);
        ((Activity) this.getContext()).getWindow().setAttributes(attributes);
        NightModeManager.getInstance().setBrightness(brightness);
    }

    /**
     * Restyles this menu for the current day or night state, then tells the listener, if one is
     * set.
     */
    private void refreshTheme() {
        this.applyTheme();
        ReadSettingMenu.SettingMenuListener menuListener = this.listener;
        if (menuListener != null) {
            menuListener.onThemeChanged();
        }

    }

    @OnClick({R.id.tv_text_size_minus, R.id.tv_text_size_add, R.id.iv_spacing_minus, R.id.iv_spacing_add,
            R.id.ll_auto_read})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_spacing_add:
                // Example: spacing 0.8 becomes 0.9 and is reported; at 1.0 or above the click does
                // nothing.
                if (this.spacing < 1.0) {
                    this.spacing += 0.1F;
                    this.notifySpacingChanged(this.spacing);
                }
                break;
            case R.id.iv_spacing_minus:
                // Mirror of the add case: 0.7 becomes 0.6, while at 0.6 or below nothing changes.
                if (this.spacing > 0.6) {
                    this.spacing -= 0.1F;
                    this.notifySpacingChanged(this.spacing);
                }
                break;
            case R.id.ll_auto_read:
                if (this.listener != null) {
                    this.listener.onAutoReadClick();
                }
                break;
            case R.id.tv_text_size_add:
                // Example: size 19 steps to 20 and is reported; at 20 further clicks are ignored.
                if (this.textSize < 20) {
                    ++this.textSize;
                    this.notifyTextSizeChanged(this.textSize);
                }
                break;
            case R.id.tv_text_size_minus:
                // 14 is the lower limit: 15 steps down to 14, and 14 stays as it is.
                if (this.textSize > 14) {
                    --this.textSize;
                    this.notifyTextSizeChanged(this.textSize);
                }
        }

    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == 0) {
            this.mPageStyleSelector.reload();
        }

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Page mode 2 is shown in the first tab, mode 1 in the second, anything else in the third
        int tab;
        if (2 == NightModeManager.getInstance().getPageMode()) {
            tab = 0;
        } else if (1 == NightModeManager.getInstance().getPageMode()) {
            tab = 1;
        } else {
            tab = 2;
        }

        this.sliding_view_over_type.setCurrentTab(tab);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Wires all interactive views and fills both tab bars. It must run after ButterKnife.bind,
     * because it dereferences the bound views. The size and spacing buttons get plain listeners
     * here, which replace the debounced ones set by the binding; the auto-read row keeps its
     * debounced listener. Calling this again appends a second set of tab entries to both lists.
     */
    public final void bindListeners() {
        this.tvTextSizeMinus.setOnClickListener(this::onClick);
        this.tvTextSizeAdd.setOnClickListener(this::onClick);
        this.ivSpacingMinus.setOnClickListener(this::onClick);
        this.ivSpacingAdd.setOnClickListener(this::onClick);
        // Every progress change, including programmatic ones, goes to the window and to
        // NightModeManager, since fromUser is not checked.
        this.seekBarBrightness.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                ReadSettingMenu.this.setScreenBrightness(progress);
            }
        });
        // A page-style change re-themes the menu and notifies the listener.
        this.mPageStyleSelector.setOnPageStyleChangeListener(() -> {
            this.refreshTheme();
        });
        this.pageModes.add(new TabEntity("Scroll", R.drawable.jalvarel_coin_icon, R.drawable.jalvarel_coin_icon));
        this.pageModes.add(new TabEntity("Flip", R.drawable.jalvarel_coin_icon, R.drawable.jalvarel_coin_icon));
        this.pageModes.add(new TabEntity("Slide", R.drawable.jalvarel_coin_icon, R.drawable.jalvarel_coin_icon));
        this.fontNames.add(new TabEntity("System", R.drawable.jalvarel_coin_icon, R.drawable.jalvarel_coin_icon));
        this.fontNames.add(new TabEntity("Akrobat", R.drawable.jalvarel_coin_icon, R.drawable.jalvarel_coin_icon));
        this.fontNames.add(new TabEntity("Adamina", R.drawable.jalvarel_coin_icon, R.drawable.jalvarel_coin_icon));
        // Font index 0 or 1 selects its own tab; any other stored value falls to the last tab,
        // index 2.
        int fontTab;
        if (0 == NightModeManager.getInstance().getFontIndex()) {
            fontTab = 0;
        } else if (1 == NightModeManager.getInstance().getFontIndex()) {
            fontTab = 1;
        } else {
            fontTab = 2;
        }

        // The tab data is set before setCurrentTab, which selects by position in that data.
        this.tab_common_fonts.setTabData(this.fontNames);
        this.tab_common_fonts.setCurrentTab(fontTab);
        this.tab_common_fonts.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position maps one-to-one onto font index, so the three branches store 0, 1 or 2.
                if (position == 0) {
                    ReadSettingMenu.this.setFontIndex(0);
                } else if (position == 1) {
                    ReadSettingMenu.this.setFontIndex(1);
                } else {
                    ReadSettingMenu.this.setFontIndex(2);
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Reverse of the listener below: stored mode 2 shows tab 0, mode 1 shows tab 1, and any
        // other value shows tab 2.
        int pageTab;
        if (2 == NightModeManager.getInstance().getPageMode()) {
            pageTab = 0;
        } else if (1 == NightModeManager.getInstance().getPageMode()) {
            pageTab = 1;
        } else {
            pageTab = 2;
        }

        this.sliding_view_over_type.setTabData(this.pageModes);
        this.sliding_view_over_type.setCurrentTab(pageTab);
        this.sliding_view_over_type.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: tapping the first tab, Scroll, stores page mode 2; the third tab,
                // Slide, stores 0.
                if (position == 0) {
                    ReadSettingMenu.this.setPageMode(2);
                } else if (position == 1) {
                    ReadSettingMenu.this.setPageMode(1);
                } else {
                    ReadSettingMenu.this.setPageMode(0);
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Stores the spacing locally and in NightModeManager and sets the spacing button alpha; the
     * listener is not notified.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        NightModeManager.getInstance().setLineSpacing(spacing);
        this.updateSpacingButtons();
    }

    /**
     * Restyles every control for NightModeManager's current day or night state. One of two
     * branches supplies the colours, drawables and icon names, and the two branches set the same
     * controls.
     */
    public void applyTheme() {
        int color;
        // color is the primary text colour of the chosen mode, shared by the size buttons and the
        // selected tab text.
        if (NightModeManager.getInstance().isNightMode()) {
            color = this.getResources().getColor(R.color.jalvarel_book_page_font_night);
            this.seekBarBrightness.setProgressDrawable(FontHelper.getDrawable(this.getResources(), R.drawable.jalvarel_seek_bar_progress_night, null));
            this.seekBarBrightness.setThumb(FontHelper.getDrawable(this.getResources(), R.drawable.jalvarel_ic_seek_bar_thumb_night, null));
            ImageLoader.setDrawableByName(this.tvBrightnessMinus, "jalvarel_ic_brightness_minus_night");
            ImageLoader.setDrawableByName(this.tvBrightnessAdd, "jalvarel_ic_brightness_add_night");
            this.mTextSizeController.setBackgroundResource(R.drawable.jalvarel_shape_font_setting_night);
            this.mSpacingController.setBackgroundResource(R.drawable.jalvarel_shape_font_setting_night);
            ImageLoader.setDrawableByName(this.ivSpacingMinus, "jalvarel_ic_spacing_minus_night");
            ImageLoader.setDrawableByName(this.ivSpacingAdd, "jalvarel_ic_spacing_add_night");
            ImageLoader.setDrawableByName(this.ivAutoRead, "jalvarel_start_auto_img");
            this.tvTextSizeMinus.setTextColor(color);
            this.tvTextSizeAdd.setTextColor(color);
            this.tab_common_fonts.setTextSelectColor(color);
            this.tab_common_fonts.setTextUnselectColor(ColorUtils.getColor(this.context, R.color.jalvarel_book_page_font_night_un));
            this.tab_common_fonts.setIndicatorColor(ColorUtils.getColor(this.context, R.color.jalvarel_tab_common_fonts_indicator_color));
            this.tab_common_fonts.setBackground(ColorUtils.getDrawable(this.context, R.drawable.jalvarel_shape_font_setting_night));
            this.sliding_view_over_type.setTextSelectColor(color);
            this.sliding_view_over_type.setTextUnselectColor(ColorUtils.getColor(this.context, R.color.jalvarel_book_page_font_night_un));
            this.sliding_view_over_type.setIndicatorColor(ColorUtils.getColor(this.context, R.color.jalvarel_tab_common_fonts_indicator_color));
            this.sliding_view_over_type.setBackground(ColorUtils.getDrawable(this.context, R.drawable.jalvarel_shape_font_setting_night));
            this.tvAutoRead.setTextColor(ColorUtils.getColor(this.context, R.color.jalvarel_auto_read_color));
            this.llAutoRead.setBackground(ColorUtils.getDrawable(this.context, R.drawable.jalvarel_shape_font_setting_night));
            this.setBackgroundResource(R.drawable.jalvarel_shape_book_bottom_menu_night);
        } else {
            color = this.getResources().getColor(R.color.jalvarel_book_page_font);
            this.seekBarBrightness.setProgressDrawable(FontHelper.getDrawable(this.getResources(), R.drawable.jalvarel_seek_bar_progress, null));
            this.seekBarBrightness.setThumb(FontHelper.getDrawable(this.getResources(), R.drawable.jalvarel_ic_seek_bar_thumb, null));
            ImageLoader.setDrawableByName(this.tvBrightnessMinus, "jalvarel_ic_brightness_minus");
            ImageLoader.setDrawableByName(this.tvBrightnessAdd, "jalvarel_ic_brightness_add");
            this.mTextSizeController.setBackgroundResource(R.drawable.jalvarel_shape_font_setting);
            this.mSpacingController.setBackgroundResource(R.drawable.jalvarel_shape_font_setting);
            ImageLoader.setDrawableByName(this.ivSpacingMinus, "jalvarel_ic_spacing_minus");
            ImageLoader.setDrawableByName(this.ivSpacingAdd, "jalvarel_ic_spacing_add");
            this.tvTextSizeMinus.setTextColor(color);
            this.tvTextSizeAdd.setTextColor(color);
            this.tab_common_fonts.setTextSelectColor(color);
            this.tab_common_fonts.setTextUnselectColor(ColorUtils.getColor(this.context, R.color.jalvarel_book_page_font_un));
            this.tab_common_fonts.setIndicatorColor(ColorUtils.getColor(this.context, R.color.jalvarel_white));
            this.tab_common_fonts.setBackground(ColorUtils.getDrawable(this.context, R.drawable.jalvarel_shape_font_setting));
            this.sliding_view_over_type.setTextSelectColor(color);
            this.sliding_view_over_type.setTextUnselectColor(ColorUtils.getColor(this.context, R.color.jalvarel_book_page_font_un));
            this.sliding_view_over_type.setIndicatorColor(ColorUtils.getColor(this.context, R.color.jalvarel_white));
            this.sliding_view_over_type.setBackground(ColorUtils.getDrawable(this.context, R.drawable.jalvarel_shape_font_setting));
            ImageLoader.setDrawableByName(this.ivAutoRead, "jalvarel_start_auto_img_black");
            this.tvAutoRead.setTextColor(ColorUtils.getColor(this.context, R.color.jalvarel_book_page_font));
            this.llAutoRead.setBackground(ColorUtils.getDrawable(this.context, R.drawable.jalvarel_shape_font_setting));
            this.setBackgroundResource(R.drawable.jalvarel_shape_book_bottom_menu);
        }
        // Both size buttons were given one colour above, so the one at its limit is dimmed again.
        this.updateTextSizeButtons();
    }

    public final void notifySpacingChanged(float spacing) {
        ReadSettingMenu.SettingMenuListener menuListener = this.listener;
        if (menuListener != null) {
            menuListener.onSpacingChanged(spacing);
        }

    }

    public final void init(Context context) {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the bindings below search this view's children.
        View view = LayoutInflater.from(context).inflate(R.layout.jalvarel_layout_book_setting_menu, this);
        this.colorActive = ColorUtils.getColor(context, R.color.jalvarel_book_page_font);
        this.colorInactive = ColorUtils.getColor(context, R.color.jalvarel_book_page_font_66);
        this.setBackgroundResource(R.drawable.jalvarel_shape_book_bottom_menu);
        // 16 dp top and 24 dp bottom padding, converted to pixels for the current screen.
        this.setPadding(0, SizeUtils.dp2px(16.0F), 0, SizeUtils.dp2px(24.0F));
        // Binding must come before any access to the annotated fields below.
        ButterKnife.bind(this, view);
        // Automatic brightness is turned off before any manual value is set from the seek bar.
        DeviceUtils.disableAutoBrightness();
        ImageLoader.setDrawableByName(this.tvBrightnessMinus, "jalvarel_ic_brightness_minus");
        ImageLoader.setDrawableByName(this.tvBrightnessAdd, "jalvarel_ic_brightness_add");
        ImageLoader.setDrawableByName(this.ivSpacingMinus, "jalvarel_ic_spacing_minus");
        ImageLoader.setDrawableByName(this.ivSpacingAdd, "jalvarel_ic_spacing_add");
        ImageLoader.setDrawableByName(this.ivAutoRead, "jalvarel_start_auto_img_black");
        this.textSize = NightModeManager.getInstance().getTextSize();
        // Button colouring is also posted to the view's message queue, so it runs once more after
        // construction has finished.
        view.post(() -> {
            this.updateTextSizeButtons();
        });
        this.spacing = NightModeManager.getInstance().getLineSpacing();
        this.updateSpacingButtons();
        // applyTheme and bindListeners read the bound views, so both run last, after the stored
        // values are loaded.
        this.applyTheme();
        this.bindListeners();
    }

    /**
     * Stores the size locally and in NightModeManager and recolours the size buttons; no listener
     * call.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        NightModeManager.getInstance().setTextSize(textSize);
        this.updateTextSizeButtons();
    }

    /**
     * The mode is persisted first and then reported, so a listener that reads NightModeManager
     * sees the new mode.
     */
    public final void setPageMode(int pageMode) {
        NightModeManager.getInstance().setPageMode(pageMode);
        ReadSettingMenu.SettingMenuListener menuListener = this.listener;
        if (menuListener != null) {
            menuListener.onPageModeChanged(pageMode);
        }

    }

    /**
     * Dims to alpha 0.2 the button that cannot step further. Example: 0.6 dims minus, 1.0 dims
     * add, and 0.8 leaves both at full alpha.
     */
    public final void updateSpacingButtons() {
        if (this.spacing <= 0.6) {
            this.ivSpacingAdd.setAlpha(1.0F);
            this.ivSpacingMinus.setAlpha(0.2F);
        } else if (this.spacing >= 1.0) {
            this.ivSpacingAdd.setAlpha(0.2F);
            this.ivSpacingMinus.setAlpha(1.0F);
        } else {
            this.ivSpacingAdd.setAlpha(1.0F);
            this.ivSpacingMinus.setAlpha(1.0F);
        }

    }

    /**
     * Picks the active and inactive colours for the current day or night mode, then greys the
     * button at a limit. Example: 14 greys minus, 20 greys add, and 17 leaves both active; sizes
     * beyond either end grey the button on that side.
     */
    public final void updateTextSizeButtons() {
        new StringBuilder().append("upTextSizeOptionStyle: ").append(this.textSize);
        if (NightModeManager.getInstance().isNightMode()) {
            this.colorActive = ColorUtils.getColor(this.context, R.color.jalvarel_auto_read_color);
            this.colorInactive = ColorUtils.getColor(this.context, R.color.jalvarel_book_page_font_20);
        } else {
            this.colorActive = ColorUtils.getColor(this.context, R.color.jalvarel_book_page_font);
            this.colorInactive = ColorUtils.getColor(this.context, R.color.jalvarel_book_page_font_66);
        }

        if (this.textSize > 14 && this.textSize < 20) {
            this.tvTextSizeMinus.setTextColor(this.colorActive);
            this.tvTextSizeAdd.setTextColor(this.colorActive);
        } else if (this.textSize <= 14) {
            this.tvTextSizeMinus.setTextColor(this.colorInactive);
            this.tvTextSizeAdd.setTextColor(this.colorActive);
        } else {
            this.tvTextSizeMinus.setTextColor(this.colorActive);
            this.tvTextSizeAdd.setTextColor(this.colorInactive);
        }

    }

    /**
     * Reports a stepped size to the listener, if any, without storing it.
     */
    public final void notifyTextSizeChanged(int textSize) {
        ReadSettingMenu.SettingMenuListener menuListener = this.listener;
        if (menuListener != null) {
            menuListener.onTextSizeChanged(textSize);
        }

    }

    /**
     * Persists the font index, then informs the listener.
     */
    public final void setFontIndex(int fontIndex) {
        NightModeManager.getInstance().setFontIndex(fontIndex);
        ReadSettingMenu.SettingMenuListener menuListener = this.listener;
        if (menuListener != null) {
            menuListener.onFontChanged(fontIndex);
        }

    }

    /**
     * Replaces the listener; passing null turns off all callbacks.
     */
    public void setSettingMenuAction(ReadSettingMenu.SettingMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for menu events. onPageModeChanged and onFontChanged fire after the value is
     * stored, while onTextSizeChanged and onSpacingChanged fire from the steppers without storing.
     */
    public interface SettingMenuListener {
        void onThemeChanged();

        void onPageModeChanged(int pageMode);

        void onTextSizeChanged(int textSize);

        void onSpacingChanged(float spacing);

        void onFontChanged(int fontIndex);

        void onAutoReadClick();
    }
}
