/*
 * Plays the frames by posting itself on the view: start shows the first frame at once, and each
 * run shows frames[index] and posts again after frameMillis. At the end it either wraps to frame 0
 * or stops, leaving the last frame shown. It observes the owner's lifecycle, and onDestroy calls
 * release, which stops playback and unregisters.
 */
package anim;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Frame animation: shows the drawable frames on an ImageView at fps frames a second, once or in a
 * loop. It releases itself when the owner is destroyed.
 */
public class DiscoverPagerAdapter implements DefaultLifecycleObserver, Runnable {
    public final ImageView view;
    public final LifecycleOwner owner;
    public final int[] frames;
    public final long frameMillis;
    public final boolean loop;
    public int index;
    public boolean running;

    public DiscoverPagerAdapter(ImageView view, LifecycleOwner owner, int[] frames, int fps, boolean loop) {
        this.view = view;
        this.owner = owner;
        this.frames = frames;
        // Uses integer division: fps 12 gives 83 ms, fps above 1000 gives 0, and fps 0 throws
        // ArithmeticException.
        this.frameMillis = 1000L / fps;
        this.loop = loop;
        owner.getLifecycle().addObserver(this);
    }

    public void start() {
        // Calling start again while running does not restart; an empty frames array never starts.
        if (running || frames.length == 0) {
            return;
        }
        running = true;
        index = 0;
        run();
    }

    @Override
    public void run() {
        // Stops a run that was posted before stop cleared running.
        if (!running) {
            return;
        }
        view.setImageResource(frames[index]);
        index++;
        if (index == frames.length) {
            if (!loop) {
                running = false;
                return;
            }
            index = 0;
        }
        view.postDelayed(this, frameMillis);
    }

    public void stop() {
        running = false;
        // Drops the pending post so no further frame is shown.
        view.removeCallbacks(this);
    }

    public void release() {
        stop();
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
    }
}
