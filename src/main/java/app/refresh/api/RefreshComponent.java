/*
 * Contract for a pull-to-refresh view piece. Through attachKernel it receives a RefreshKernel, a
 * content view and an optional secondary view. It also receives touch events and layout sizes, and
 * it supplies an animator update listener for a given translation.
 */
package app.refresh.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.refresh.ScrollChecker;

public interface RefreshComponent {

    boolean isSupportHorizontalDrag();

    @NonNull
    View getView();

    void attachKernel(@NonNull RefreshKernel kernel, @NonNull View contentView, @Nullable View secondaryView);


    void setRefreshListener(ScrollChecker drawableLoader);


    ValueAnimator.AnimatorUpdateListener createUpdateListener(int translationY);

    boolean isEnabled();

    void setDragEnabled(boolean enabled);

    void handleTouch(MotionEvent ev);
    void onLayout(int paddingTop,int width ,int height);
    @Nullable
    View getSecondaryView();
}
