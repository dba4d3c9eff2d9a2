/*
 * Picks a transition for each loaded drawable. Results served from the memory cache appear without
 * animation, and every other data source gets a cross-fade. The cross-fade object is created once
 * and then reused for each build call. The Builder supplies a 300 ms default duration and leaves
 * cross-fading off.
 */
package image.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeTransitionFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition cachedTransition;

    public CrossFadeTransitionFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public ViewTransition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits return the shared no-op transition, and every other source shares one
        // cached cross-fade.
        if (dataSource != DataSource.MEMORY_CACHE) {
            return getTransition();
        } else {
            return NoTransition.getNoTransition();
        }
    }

    public final ViewTransition<Drawable> getTransition() {
        // Created on first use and then reused, so all cross-fades from this factory share one
        // duration and cross-fade setting.
        if (cachedTransition == null) {
            cachedTransition = new CrossFadeTransition(duration, crossFade);
        }
        return cachedTransition;
    }

    public static class Builder {
        public final int duration;
        public boolean crossFade;

        public Builder() {
            // Defaults to 300, passed to TransitionDrawable.startTransition as milliseconds.
            // crossFade stays false.
            this(300);
        }

        public Builder(int duration) {
            this.duration = duration;
        }

        public CrossFadeTransitionFactory build() {
            return new CrossFadeTransitionFactory(duration, crossFade);
        }
    }
}
