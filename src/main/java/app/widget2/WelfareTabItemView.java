/*
 * The rewards tab, built on TabItemView, draws its icon from configured remote URLs. It uses an
 * SVGA animation when config_welfare_svg_icon is set, and otherwise a Glide-loaded GIF or static
 * image with the given resource as placeholder. Views are looked up after inflation. A sign-in red
 * dot is refreshed at that point and on demand, from the same two preferences MainTabBar reads.
 */
package app.widget2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget.SvgaLoadView;

import com.bumptech.glide.Glide;
import com.teltavik.comics.R;

import kotlin.Unit;

import util.AppPrefs;

public class WelfareTabItemView extends TabItemView {
    public ImageView imageView;
    public SvgaLoadView svgView;
    public TextView titleView;
    public View signedInRedDot;

    private String getWelfarePath() {
        String welfareIcon = AppPrefs.getStringValue("config_welfare_icon", "");
        String welfareGifIcon = AppPrefs.getStringValue("config_welfare_gif_icon", "");
        new StringBuilder().append("welfareIcon = ").append(welfareIcon).append(" welfareGifIcon = ").append(welfareGifIcon);
        if (TextUtils.isEmpty(welfareGifIcon)) {
            return welfareIcon;
        }
        return welfareGifIcon;
    }

    private String getWelfareSvgPath() {
        String welfareIcon = AppPrefs.getStringValue("config_welfare_svg_icon", "");
        new StringBuilder().append("getWelfareSvgPath: ").append(welfareIcon);
        return welfareIcon;
    }

    public String getWelfareSelectIconPath() {
        String welfareIcon = AppPrefs.getStringValue("config_welfare_select_icon", "");
        new StringBuilder().append("getWelfareSelectIconPath: ").append(welfareIcon);
        return welfareIcon;
    }

    private Unit showSvgHideIcon() {
        imageView.setVisibility(GONE);
        svgView.setVisibility(VISIBLE);
        return null;
    }

    public WelfareTabItemView(Context context) {
        super(context);
    }

    public WelfareTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelfareTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Uses the same ids as the parent, so imageView and titleView are the very views the
        // parent stored as iconView and textView.
        imageView = findViewById(R.id.iv_tab);
        svgView = findViewById(R.id.iv_svg_tab);
        titleView = findViewById(R.id.tv_tab);
        signedInRedDot = findViewById(R.id.v_signed_in_red_dot);
        updateSignedInRedDot();

    }

    @Override
    public void setTabImage(int res) {
        // Bypasses the parent's background icon. With no SVGA path, the bitmap view is shown and
        // Glide loads it with res as placeholder. Otherwise loadOrFallback receives res as its
        // fallback and reveals the SVGA view through showSvgHideIcon.
        if (TextUtils.isEmpty(getWelfareSvgPath())) {
            svgView.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            Glide.with(imageView).load(getWelfarePath()).placeholder(res).into(imageView);
        } else {
            svgView.loadOrFallback(res, getWelfareSvgPath(), this::showSvgHideIcon);
        }

    }


    @Override
    public void setTabText(String text) {
        titleView.setText(text);
    }

    //设置签到红点
    public void updateSignedInRedDot() {
        // The dot is visible only when sign-in is open and not yet done; both flags default to
        // false.
        boolean isSignedInRedDot = AppPrefs.getBooleanValue("config_signed_open", false);
        new StringBuilder().append("setSignedInRedDot: 签到是否开启 ").append(isSignedInRedDot);
        if (!isSignedInRedDot) {
            signedInRedDot.setVisibility(GONE);
        } else {
            boolean signedIn = AppPrefs.getBooleanValue("config_signed_in", false);
            if (!signedIn) {
                signedInRedDot.setVisibility(VISIBLE);
            } else {
                signedInRedDot.setVisibility(GONE);
            }
        }
    }

}
