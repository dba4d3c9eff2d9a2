package image.transition;

import android.graphics.drawable.Drawable;

public interface ViewTransition<R> {
    /**
     * Reads and replaces the view's drawable. getDrawable may return null when the view shows
     * nothing.
     */
    interface TransitionTarget {
        void setDrawable(Drawable drawable);
        Drawable getDrawable();
    }

    /**
     * Starts the transition from the previous drawable of the view to the new resource.
     *
     * @param current The new resource to show.
     * @param adapter An adapter for the view that holds the drawable.
     * @return True if the transition put the new drawable onto the view, false otherwise.
     */
    boolean transition(R current, TransitionTarget adapter);
}
