/*
 * Shows a new drawable by cross-fading from whatever the target currently holds, using a
 * TransitionDrawable set on the target.
 */
package image.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements ViewTransition<Drawable> {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Drawable current, TransitionTarget adapter) {
        Drawable previous = adapter.getDrawable();
        // With no previous drawable, a fully transparent color stands in, so the
        // TransitionDrawable still has two layers.
        if (previous == null) {
            previous = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {
                previous, current
        });
        // When crossFade is true, the first layer fades out as well as the second fading in.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);
        adapter.setDrawable(transitionDrawable);
        // Always reports that the new drawable was put on the view.
        return true;
    }
}
