/*
 * Shows a bottom sheet of book actions: share, customer service, feedback and an auto-unlock
 * toggle. onCreate picks a day or night layout and initView finds the views and attaches click
 * handlers. Share and feedback are passed to the listener. Customer service uploads a log and
 * records an event, and the toggle saves a per-book preference. showWithOptions can later restyle
 * the already built views through refreshTheme.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.app_log.AppLogProvider;

import analytics.FacebookEventLogger;

import app.base.BaseDialog;

import util.ColorUtils;

import image.ImageLoader;

import util.AppPrefs;

public class BookMoreDialog extends BaseDialog {

    public int bookId;
    public Context context;
    public boolean isNight;
    public TextView tvShare;
    public TextView tvCustomerService;
    public ImageView ivDismiss;
    public LinearLayout llContent;
    public ImageView ivAutoUnlock;
    public BookMoreListener listener;
    /**
     * Set by showWithOptions; nothing shown here reads it.
     */
    public boolean extraFlag = false; // 额外标志位

    public BookMoreDialog(Context context, int bookId, boolean isNight, boolean extraFlag) {
        super(context);
        this.context = context;
        this.bookId = bookId;
        this.isNight = isNight;

    }

    public void showWithOptions(boolean isNightMode, boolean auto) {
        // refreshTheme uses views that initView looks up, so it must come after show rather than
        // before. The layout itself was chosen from isNight in onCreate, so a later mode change
        // only recolors the background and two labels.
        super.show();
        this.isNight = isNightMode;
        this.extraFlag = auto;
        refreshTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        // The window is pinned to the bottom, spans the full width and takes its content's height,
        // with a slide animation style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        int layoutRes = isNight ? R.layout.jalvarel_dialog_book_more_night : R.layout.jalvarel_dialog_book_more;
        setContentView(layoutRes);

        initView();
    }

    public void onViewClick(View view) {
        int id = view.getId();

        if (id == R.id.iv_dismiss) {
            dismiss();
        } else if (id == R.id.tv_share) {
            dismiss();
            if (listener != null) {
                listener.onShareClick();
            }
        } else if (id == R.id.tv_customer_service) {
            dismiss();
            // The log text is passed as a supplier, so it is built only when the upload asks for
            // it.
            AppLogProvider.INSTANCE.uploadLog(() -> getCustomerServiceLog());
            FacebookEventLogger.getInstance().logEvent("NovelContent");
        } else if (id == R.id.tv_feedback) {
            dismiss();
            if (listener != null) {
                listener.onFeedbackClick();
            }
        } else if (id == R.id.iv_auto_unlock) {
            // The handler only turns the toggle on; tapping it while it is already selected does
            // nothing.
            if (!ivAutoUnlock.isSelected()) {
                ivAutoUnlock.setSelected(!ivAutoUnlock.isSelected());
                
                // 保存自动解锁状态
                AppPrefs.putUserValue("is_auto_unlock_" + bookId, ivAutoUnlock.isSelected());

                if (listener != null) {
                    // The listener is told only after the preference has been written.
                    listener.onAutoUnlockChanged(ivAutoUnlock.isSelected());
                }
            }
        }
    }

    public void refreshTheme() {
        if (isNight) {
            llContent.setBackgroundResource(R.drawable.jalvarel_bg_pay_dialog_night);
            tvShare.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_top_up_fb1));
            tvCustomerService.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_top_up_fb1));
        } else {
            llContent.setBackgroundResource(R.drawable.jalvarel_bg_pay_dialog);
            tvShare.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_book_page_font));
            tvCustomerService.setTextColor(ColorUtils.getColor(context, R.color.jalvarel_book_page_font));
        }
    }


    public final void initView() {
        ivDismiss = findViewById(R.id.iv_dismiss);
        llContent = findViewById(R.id.ll_content);
        tvShare = findViewById(R.id.tv_share);
        tvCustomerService = findViewById(R.id.tv_customer_service);

        ImageLoader.loadImage(ivDismiss, "jalvarel_ic_dialog_dismiss");
        tvCustomerService.setOnClickListener(this::onViewClick);
        findViewById(R.id.iv_dismiss).setOnClickListener(this::onViewClick);
        findViewById(R.id.tv_share).setOnClickListener(this::onViewClick);
        findViewById(R.id.tv_feedback).setOnClickListener(this::onViewClick);

        ivAutoUnlock = findViewById(R.id.iv_auto_unlock);
        View parent = (View) ivAutoUnlock.getParent();
        // Hiding the toggle's parent hides the whole auto-unlock row.
        parent.setVisibility(View.GONE);
        // Only the toggle is debounced; the other four actions use plain click listeners.
        ClickUtils.applySingleDebouncing(ivAutoUnlock, this::onViewClick);
    }

    public static String getCustomerServiceLog() {
        return "";
    }

    public void setListener(BookMoreListener listener) {
        this.listener = listener;
    }

    public interface BookMoreListener {
        void onShareClick();
        void onFeedbackClick();
        void onAutoUnlockChanged(boolean selected);
    }


}
