/*
 * Stand-in for SVGAPlayer's SVGAImageView (com.github.yyued:SVGAPlayer-Android, not served here).
 * No animation engine is built: startAnimation shows the SVGADrawable's placeholder frame for one
 * pass of PASS_MILLIS, then stops and reports onFinished to the callback; stopAnimation ends the
 * pass early without a report. After a stop the frame is cleared if clearsAfterStop is set. A
 * layout's source asset is read at inflation and, with autoPlay (the default), started at once.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teltavik.comics.R;

public class SVGAImageView extends ImageView {
    static final long PASS_MILLIS = 1000L;

    public enum FillMode {
        Backward,
        Forward
    }

    private SVGACallback callback;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishPass = this::finishPass;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVGAImageView, defStyleAttr, 0);
        String source = a.getString(R.styleable.SVGAImageView_source);
        final boolean autoPlay = a.getBoolean(R.styleable.SVGAImageView_autoPlay, true);
        a.recycle();
        if (source != null) {
            new SVGAParser(context).decodeFromAssets(source, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    setImageDrawable(new SVGADrawable(videoItem));
                    if (autoPlay) {
                        startAnimation();
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setFillMode(FillMode fillMode) {
        // The placeholder is both the first and the last frame, so either mode shows it.
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        ((SVGADrawable) drawable).cleared = false;
        drawable.invalidateSelf();
        animating = true;
        handler.removeCallbacks(finishPass);
        handler.postDelayed(finishPass, PASS_MILLIS);
    }

    public void stopAnimation() {
        handler.removeCallbacks(finishPass);
        stop();
    }

    private void finishPass() {
        stop();
        if (callback != null) {
            callback.onFinished();
        }
    }

    private void stop() {
        animating = false;
        Drawable drawable = getDrawable();
        if (clearsAfterStop && drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).cleared = true;
            drawable.invalidateSelf();
        }
    }
}
