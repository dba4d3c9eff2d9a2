/*
 * Bottom bar of the reader with three icon buttons for chapters, night mode and settings, drawn
 * with day or night icons and background. Each constructor runs initView, which inflates and binds
 * the views, sets the day assets and then calls refresh so that the current night mode wins. Taps
 * reach onClick through the listeners set in initListeners. The night button flips the shared
 * NightModeManager setting before re-theming and notifying the listener, while the other two
 * buttons only forward to the optional BottomMenuListener.
 */
package reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.comics.R;

import image.ImageLoader;
import theme.NightModeManager;

@SuppressLint("NonConstantResourceId")
public class BookBottomMenuView extends ConstraintLayout {

    @BindView(R.id.iv_category)
    ImageView ivCategory;
    @BindView(R.id.iv_night)
    ImageView ivNight;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    /**
     * Optional receiver of button events; each callback is skipped while this is null.
     */
    public BottomMenuListener listener;

    public interface BottomMenuListener {
        void onCategoryClick();

        void onNightModeClick();

        void onSettingClick();
    }

    public BookBottomMenuView(Context context) {
        super(context);
        initView(context);
    }

    public BookBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookBottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returning true consumes every touch that lands on the bar, including taps between buttons,
     * so none reach views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setBottomMenuAction(BottomMenuListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        applyTheme();
    }

    // ===== UI & Theme =====
    public void applyTheme() {
        // The global mode is read on each call, so calling this after a toggle picks up the new
        // state.
        boolean night = NightModeManager.getInstance().isNightMode();
        if (night) {
            ImageLoader.loadImage(ivCategory, "jalvarel_ic_book_chapter_night");
            ImageLoader.loadImage(ivNight, "jalvarel_ic_book_night_on");
            ImageLoader.loadImage(ivSetting, "jalvarel_ic_book_setting_night");
            setBackgroundResource(R.drawable.jalvarel_shape_book_bottom_menu_night);
        } else {
            ImageLoader.loadImage(ivCategory, "jalvarel_ic_book_chapter");
            ImageLoader.loadImage(ivNight, "jalvarel_ic_book_night_off");
            ImageLoader.loadImage(ivSetting, "jalvarel_ic_book_setting");
            setBackgroundResource(R.drawable.jalvarel_shape_book_bottom_menu);
        }
    }

    // ===== Events =====
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_category) {
            if (listener != null) {
                listener.onCategoryClick();
            }
        } else if (id == R.id.iv_night) {
            // The mode is flipped and the bar re-themed before the listener runs, so the callback
            // sees the new state already applied.
            NightModeManager.getInstance().toggleNightMode();
            refresh();
            if (listener != null) {
                listener.onNightModeClick();
            }
        } else if (id == R.id.iv_setting) {
            if (listener != null) {
                listener.onSettingClick();
            }
        }
    }

    /**
     * All three icons route to onClick, which tells them apart by view id.
     */
    public final void initListeners() {
        ivCategory.setOnClickListener(this::onClick);
        ivNight.setOnClickListener(this::onClick);
        ivSetting.setOnClickListener(this::onClick);
    }

    // ===== Init =====
    public final void initView(Context context) {
        // Attaching to this view makes the inflated children its own; ButterKnife then fills the
        // bound fields, which must exist before any icon is loaded.
        View view = LayoutInflater.from(context).inflate(R.layout.jalvarel_layout_book_bottom_menu, this);
        ButterKnife.bind(this, view);

        setBackgroundResource(R.drawable.jalvarel_shape_book_bottom_menu);
        // 60dp converted to pixels
        setMinHeight(ConvertUtils.dp2px(60.0F));

        ImageLoader.loadImage(ivCategory, "jalvarel_ic_book_chapter");
        ImageLoader.loadImage(ivNight, "jalvarel_ic_book_night_off");
        ImageLoader.loadImage(ivSetting, "jalvarel_ic_book_setting");

        // Overwrites the day icons and background set above when night mode is already on.
        refresh();
        initListeners();
    }
}
