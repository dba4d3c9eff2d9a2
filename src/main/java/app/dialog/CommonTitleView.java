/*
 * A reusable title bar that inflates its own layout, reads its first text, icons and per-slot
 * visibility from XML attributes, and sends taps on its back, left-text, two right-icon and
 * right-text slots to a single listener. The constructor must run initViews before it reads
 * attributes, because every later step writes into the views that initViews looks up. After
 * construction, the public setters and fields change those same views directly. A tap that comes
 * before a listener is set does nothing.
 */
package app.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavik.comics.R;

import image.ImageLoader;

public class CommonTitleView extends LinearLayout {
    public RelativeLayout backContainer;
    public ImageView backIcon;
    public TextView titleText;
    public ImageView logoIcon;
    public RelativeLayout leftTextContainer;
    public TextView leftText;
    public TextView rightBtnText;
    public RelativeLayout rightOneContainer;
    public ImageView rightOneIcon;
    public RelativeLayout rightTwoContainer;
    public ImageView rightTwoIcon;
    public RelativeLayout titleContentContainer;
    /**
     * Title read from the title_text attribute during construction; setTitleName does not change
     * it.
     */
    public String defaultTitle;
    /**
     * Receives the taps from all five slots. While it is null, taps are ignored, because each
     * private handler checks it first.
     */
    public OnCommonTitleClickListener clickListener;

    /**
     * One callback for each tappable slot, each called by the matching private handler that
     * initViews wires to the slot's view.
     */
    public interface OnCommonTitleClickListener {
        void onBackClick();

        void onRightTwoClick();

        void onLeftClick();

        void onRightOneClick();

        void onRightBtnClick();

    }

    /**
     * Hides the back slot with GONE, so it frees its space. The constructor's show_back=false uses
     * INVISIBLE instead, which keeps the space.
     */
    public void setIbCommonBackVisible(boolean visible) {
        if (visible) {
            backContainer.setVisibility(View.VISIBLE);
        } else {
            backContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Setting a drawable also shows the first right slot. If the icon field is null, nothing
     * changes.
     */
    public void setRightOneDrawable(Drawable drawable) {
        if (rightOneIcon != null) {
            rightOneContainer.setVisibility(View.VISIBLE);
            rightOneIcon.setBackground(drawable);
        }

    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden slot still takes its space in the layout.
     */
    public void setRightOneVisible(boolean show) {
        if (show) {
            rightOneContainer.setVisibility(View.VISIBLE);
        } else {
            rightOneContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Works like setRightOneDrawable: it shows the second right slot and sets its background, or
     * does nothing when the icon is null.
     */
    public void setRightTwoDrawable(Drawable drawable) {
        if (rightTwoIcon != null) {
            rightTwoContainer.setVisibility(View.VISIBLE);
            rightTwoIcon.setBackground(drawable);
        }
    }

    /**
     * Switches the bar to text mode, showing the title and hiding the logo, which reverses
     * show_logo=true.
     */
    public void setTitleName(String name) {
        titleText.setText(name);
        titleText.setVisibility(View.VISIBLE);
        logoIcon.setVisibility(GONE);

    }

    private void onBackClick(View view) {
        if (clickListener != null) {
            clickListener.onBackClick();
        }
    }

    private void onRightOneClick(View view) {
        if (clickListener != null) clickListener.onRightOneClick();
    }

    private void onRightTwoClick(View view) {
        if (clickListener != null) clickListener.onRightTwoClick();
    }

    private void onLeftClick(View view) {
        if (clickListener != null) clickListener.onLeftClick();
    }


    private void onRightBtnClick(View view) {
        if (clickListener != null) clickListener.onRightBtnClick();
    }

    /**
     * Looks up every slot, loads the back icon and wires each slot's tap to its private handler.
     * Because it runs from the constructor, each view field is set before any attribute is
     * applied.
     */
    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, this LinearLayout becomes the parent and inflate returns it, so
        // rootView is this view itself.
        View rootView = inflater.inflate(R.layout.jalvarel_view_common_title, this, true);

        titleContentContainer = rootView.findViewById(R.id.rl_title_content);
        backContainer = rootView.findViewById(R.id.ib_common_back_p);
        leftTextContainer = rootView.findViewById(R.id.ib_common_left_tv_p);
        leftText = rootView.findViewById(R.id.ib_common_tvLeft);
        rightOneContainer = rootView.findViewById(R.id.ib_right_one_p);
        rightTwoContainer = rootView.findViewById(R.id.ib_right_two_p);
        backIcon = rootView.findViewById(R.id.ib_common_back);
        rightOneIcon = rootView.findViewById(R.id.ib_right_one);
        rightTwoIcon = rootView.findViewById(R.id.ib_right_two);
        titleText = rootView.findViewById(R.id.tv_common_title);
        logoIcon = rootView.findViewById(R.id.iv_logo);
        rightBtnText = rootView.findViewById(R.id.tv_right_button);
        ImageLoader.loadIcon(backIcon, "jalvarel_app_icon_back");
        // ✅ 传入监听器到 setOnClickListener
        backContainer.setOnClickListener(this::onBackClick);
        leftTextContainer.setOnClickListener(this::onLeftClick);
        rightOneContainer.setOnClickListener(this::onRightOneClick);
        rightTwoContainer.setOnClickListener(this::onRightTwoClick);
        rightBtnText.setOnClickListener(this::onRightBtnClick);
    }

    /**
     * Views created in code pass null attributes, so every value falls back to its default: back
     * and first right slot visible, empty title, right text hidden at 15sp black.
     */
    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);

        // Read after initViews because each value is written straight into the inflated views.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);

        defaultTitle = a.getString(R.styleable.CommonTitleView_title_text);
        // Gives 0 when the attribute is absent, and setBackgroundResource(0) then clears the
        // icon's background.
        int rightOne = a.getResourceId(R.styleable.CommonTitleView_title_right_one_src, 0);
        int rightTwo = a.getResourceId(R.styleable.CommonTitleView_title_right_two_src, 0);
        boolean showBack = a.getBoolean(R.styleable.CommonTitleView_show_back, true);
        boolean showLogo = a.getBoolean(R.styleable.CommonTitleView_show_logo, false);
        boolean showRightOne = a.getBoolean(R.styleable.CommonTitleView_show_right_one, true);
        boolean showRightTwo = a.getBoolean(R.styleable.CommonTitleView_show_right_two, false);
        boolean showContent = a.getBoolean(R.styleable.CommonTitleView_show_title_content, true);
        boolean showRightBtn = a.getBoolean(R.styleable.CommonTitleView_show_right_text, false);
        String rightBtnTextValue = a.getString(R.styleable.CommonTitleView_title_right_text);
        // The fallback is 15sp converted to pixels for the current display, and it is applied
        // later with COMPLEX_UNIT_PX so it is not scaled twice. At a density scale of 2 and the
        // default font scale, 15sp becomes 30px.
        int rightBtnTextSizeValue = a.getDimensionPixelOffset(R.styleable.CommonTitleView_title_right_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        int rightBtnTextColorValue = a.getColor(R.styleable.CommonTitleView_title_right_text_color, Color.BLACK);
        a.getDimensionPixelSize(R.styleable.CommonTitleView_title_left_text_size, 16);
        boolean showLeftText = a.getBoolean(R.styleable.CommonTitleView_show_left_text, false);
        String leftTextContent = a.getString(R.styleable.CommonTitleView_title_left_text);

        titleText.setText(defaultTitle);
        rightOneIcon.setBackgroundResource(rightOne);
        rightTwoIcon.setBackgroundResource(rightTwo);

        rightBtnText.setText(rightBtnTextValue);
        rightBtnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightBtnTextSizeValue);
        rightBtnText.setTextColor(rightBtnTextColorValue);

        // Logo and title exclude each other: after this block exactly one of them is visible.
        if (showLogo) {
            logoIcon.setVisibility(VISIBLE);
            titleText.setVisibility(GONE);
        } else {
            logoIcon.setVisibility(GONE);
            titleText.setVisibility(VISIBLE);
        }

        // Hidden back and right-icon slots use INVISIBLE and still reserve space, while the left
        // text, title content and right text use GONE.
        if (showBack) {
            backContainer.setVisibility(VISIBLE);
        } else {
            backContainer.setVisibility(INVISIBLE);
        }

        if (showLeftText) {
            leftTextContainer.setVisibility(VISIBLE);
            // An empty or missing left_text attribute leaves the layout's own text in place.
            if (!TextUtils.isEmpty(leftTextContent)) {
                leftText.setText(leftTextContent);
            }
        } else {
            leftTextContainer.setVisibility(GONE);
        }

        if (showRightOne) {
            rightOneContainer.setVisibility(VISIBLE);
        } else {
            rightOneContainer.setVisibility(INVISIBLE);
        }

        if (showRightTwo) {
            rightTwoContainer.setVisibility(VISIBLE);
        } else {
            rightTwoContainer.setVisibility(INVISIBLE);
        }

        if (showContent) {
            titleContentContainer.setVisibility(VISIBLE);
        } else {
            titleContentContainer.setVisibility(GONE);
        }

        if (showRightBtn) {
            rightBtnText.setVisibility(VISIBLE);
        } else {
            rightBtnText.setVisibility(GONE);
        }

        // Recycled only after every value has been read, because a recycled TypedArray must not be
        // read again.
        a.recycle();
    }

    public RelativeLayout getIbCommonBackP() {
        return backContainer;
    }

    public ImageView getIbRightOne() {
        return rightOneIcon;
    }

    /**
     * Reads the text on screen, so it reflects setTitleName and returns an empty string when no
     * title was ever set.
     */
    public String getTitleName() {
        return titleText.getText().toString();
    }

    /**
     * Only the field changes; the view in the layout is not replaced, and later
     * setRightOneDrawable calls act on the view given here.
     */
    public void setIbRightOne(ImageView ivImageView) {
        rightOneIcon = ivImageView;
    }

    /**
     * Takes a colour int for the left text.
     */
    public void setLeftTvColor(int ibRightBtnText) {
        leftText.setTextColor(ibRightBtnText);
    }

    public void setOnCommonTitleClickListener(OnCommonTitleClickListener onCommonTitleClickListener) {
        clickListener = onCommonTitleClickListener;
    }

    public void setRightBtnText(String text) {
        rightBtnText.setText(text);
    }

    public void setRightBtnTextColor(int color) {
        rightBtnText.setTextColor(color);
    }

    /**
     * Disabling the right text keeps it visible but stops its taps from reaching the listener.
     */
    public void setRightBtnTextEnable(boolean enable) {
        rightBtnText.setEnabled(enable);
    }

}
