/*
 * Bottom dialog for choosing the auto-read scroll speed with a SeekBar. setupWindow inflates the
 * layout, binds the views, applies day or night styling and copies the bar's progress into speed.
 * claim passes speed to the listener and exit notifies it, and both then dismiss the dialog.
 * showWithProgress shows the dialog, reapplies the theme and moves the bar, which also updates
 * speed through the change listener.
 */
package app.reader.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavik.comics.R;

import app.base.BaseDialog;
import util.ColorUtils;
import theme.NightModeManager;

public class SpeedSetterDialog extends BaseDialog {

    @BindView(R.id.ll_bg)
    LinearLayoutCompat llBg;
    @BindView(R.id.tv_subtract)
    TextView mSubtract;
    @BindView(R.id.seek_bar_read_speed)
    SeekBar seekBarReadSpeed;
    @BindView(R.id.tv_add)
    TextView mAdd;
    @BindView(R.id.tv_exit)
    AppCompatTextView tvExit;
    @BindView(R.id.tv_claim)
    AppCompatTextView tvClaim;

    public ActionListener listener;
    /**
     * Starts at 1 and is then overwritten on every progress change, so it holds the bar's latest
     * value. Its range follows the bar's maximum set in the layout.
     */
    public int speed;

    public SpeedSetterDialog(Context context) {
        super(context);
        speed = 1;
    }

    /**
     * Reports the current speed to the optional listener, then dismisses.
     */
    @OnClick
    public void claim(View view) {
        if (listener != null) {
            listener.onClaim(speed);
        }
        SpeedSetterDialog.this.dismiss();
    }

    /**
     * Notifies the optional listener without a speed, then dismisses.
     */
    @OnClick
    public void exit(View view) {
        if (listener != null)
            listener.onExit();
        SpeedSetterDialog.this.dismiss();
    }

    @Override
    public void setupWindow(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(R.layout.jalvarel_scroll_speed_setter);
        // Cancelable means the back key closes the dialog, while a touch outside it still does
        // not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        applyTheme(NightModeManager.getInstance().isNightMode());

        // Add listener for SeekBar to track progress changes
        seekBarReadSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Update speed when progress changes
                speed = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Called when user starts adjusting seek bar
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Called when user stops adjusting seek bar
            }
        });
    }

    /**
     * Every themed view gets its drawable or colour in both branches, so switching between day and
     * night replaces all earlier styling. The views must already be bound by setupWindow.
     */
    public void applyTheme(boolean nightMode) {
        if (nightMode) {
            llBg.setBackground(ColorUtils.getDrawable(getContext(), R.drawable.jalvarel_shape_book_bottom_menu_night));
            mSubtract.setTextColor(ColorUtils.getColor(getContext(), R.color.jalvarel_auto_read_color));
            seekBarReadSpeed.setProgressDrawable(ColorUtils.getDrawable(getContext(), R.drawable.jalvarel_seek_bar_auto_progress_night));
            seekBarReadSpeed.setThumb(ColorUtils.getDrawable(getContext(), R.drawable.jalvarel_ic_seek_bar_thumb_night));
            mAdd.setTextColor(ColorUtils.getColor(getContext(), R.color.jalvarel_auto_read_color));
            tvExit.setBackground(ColorUtils.getDrawable(getContext(), R.drawable.jalvarel_shape_font_setting_night));
            tvExit.setTextColor(ColorUtils.getColor(getContext(), R.color.jalvarel_auto_read_color));
            tvClaim.setBackground(ColorUtils.getDrawable(getContext(), R.drawable.jalvarel_shape_font_setting_night));
            tvClaim.setTextColor(ColorUtils.getColor(getContext(), R.color.jalvarel_auto_read_color));
        } else {
            llBg.setBackground(ColorUtils.getDrawable(getContext(), R.drawable.jalvarel_shape_book_bottom_menu));
            mSubtract.setTextColor(ColorUtils.getColor(getContext(), R.color.jalvarel_book_page_font));
            seekBarReadSpeed.setProgressDrawable(ColorUtils.getDrawable(getContext(), R.drawable.jalvarel_seek_bar_auto_progress));
            seekBarReadSpeed.setThumb(ColorUtils.getDrawable(getContext(), R.drawable.jalvarel_ic_seek_bar_thumb));
            mAdd.setTextColor(ColorUtils.getColor(getContext(), R.color.jalvarel_book_page_font));
            tvExit.setBackground(ColorUtils.getDrawable(getContext(), R.drawable.jalvarel_shape_font_setting));
            tvExit.setTextColor(ColorUtils.getColor(getContext(), R.color.jalvarel_book_page_font));
            tvClaim.setBackground(ColorUtils.getDrawable(getContext(), R.drawable.jalvarel_shape_font_setting));
            tvClaim.setTextColor(ColorUtils.getColor(getContext(), R.color.jalvarel_book_page_font));
        }
    }

    public void showWithProgress(int progress) {
        super.show();
        // The theme is reapplied on each show, so the dialog follows a night-mode change made
        // since it was last shown.
        applyTheme(NightModeManager.getInstance().isNightMode());

        if (seekBarReadSpeed != null) {
            // SeekBar skips onProgressChanged when the value is unchanged. For example, showing
            // with 3 while the bar already sits at 3 leaves speed at its previous value.
            seekBarReadSpeed.setProgress(progress);
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onClaim(int speed);
        void onExit();
    }
}
