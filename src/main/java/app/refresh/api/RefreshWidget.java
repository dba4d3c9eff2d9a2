/*
 * Callbacks for a header or footer view. onInitialized passes the kernel and sizes, onPulling and
 * onMoving pass a percent and an offset, and onReleased, onStartAnimator and onFinish pass the
 * content. onFinish returns an int. The widget also reports its view, its spinner style and
 * whether it supports horizontal drag, and it accepts primary colors.
 */
package app.refresh.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.refresh.RefreshStateListener;

import refreshstate.SpinnerStyle;

public interface RefreshWidget extends RefreshStateListener {

    /**
     * Varargs, so zero or more colors may be passed.
     */
    void setPrimaryColors(@ColorInt int... colors);

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void onStartAnimator(@NonNull RefreshContent content, int headHeight, int extendHeight);

    void onReleased(@NonNull RefreshContent content, int headHeight, int extendHeight);

    int onFinish(@NonNull RefreshContent content, boolean success);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);

    void onPulling(float percent, int offset, int height);

    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);

    boolean isSupportHorizontalDrag();
}
