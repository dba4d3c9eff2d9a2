/*
 * Plays SVGA animations from assets one after another: enqueue appends a name and starts playback
 * when the queue was empty, and the head of the queue is the animation currently playing. Each
 * finish callback removes the head and decodes the next; when the queue empties the SVGA view is
 * hidden and the optional ImageView shown. init must run before enqueue, since it creates the
 * parser and the queue.
 */
package util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;

import java.util.ArrayList;

public class SvgaQueuePlayer {
    public Context context;
    public SVGAImageView svgaView;
    public ImageView imageView;
    public ArrayList<String> queue;
    public SVGAParser parser;
    public SvgaQueuePlayer(Context ctx, SVGAImageView svgaView,ImageView imageView) {
        context = ctx;
        this.svgaView = svgaView;
        this.imageView=imageView;
    }

    public void init() {
        parser = new SVGAParser(context);
        queue = new ArrayList<>();
        // This first callback stays active only until the first successful decode, which installs
        // its own callback in its place.
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (queue != null && queue.size() > 0) {
                    queue.remove(0);
                    if (queue != null && queue.size() > 0) {
                        try {
                            playNext();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else stopIfIdle();
                } else stopIfIdle();
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

                new StringBuilder().append("onRepeat=").append(queue.size());
                stopIfIdle();
            }
        });
    }

    public void enqueue(String svgaName) {
        new StringBuilder().append("svgaName::").append(svgaName);
        // The ".svga" suffix is added here, so callers pass asset names without it; adding at
        // index size() appends to the end.
        queue.add(queue.size(), svgaName + ".svga");
        // Playback starts only when this item is the sole entry; otherwise the running animation's
        // finish callback reaches it in turn.
        if (queue.size() == 1) playNext();
    }

    public final void stopIfIdle() {
        // Stops only when an animation is running and nothing is left queued.
        if (svgaView.isAnimating() && queue.size()==0) {
            svgaView.stopAnimation();

        }
    }

    public final void playNext() {
        if (queue.size() > 0) {
            try {

                // Decoding is asynchronous; the head stays in the queue until its animation
                // finishes or fails.
                parser.decodeFromAssets(queue.get(0), new SVGAParser.ParseCompletion() {

                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgaView.setImageDrawable(drawable);
                        // Not clearing after stop, together with Forward fill mode, leaves the
                        // last frame visible when the animation ends.
                        svgaView.setClearsAfterStop(false);
                        svgaView.setFillMode(SVGAImageView.FillMode.Forward);
                        svgaView.startAnimation();
                        // Replaces the callback set in init, so from here on finishing the queue
                        // also hides the SVGA view and shows the ImageView.
                        svgaView.setCallback(new SVGACallback() {
                            @Override
                            public void onFinished() {
                                // Removes the animation that just finished; when another remains
                                // it is started and the views are left as they are.
                                if (queue.size() > 0) {
                                    queue.remove(0);
                                    if (queue.size() > 0) {
                                        playNext();
                                        return;
                                    }
                                }
                                stopIfIdle();
                                svgaView.setVisibility(View.GONE);
                                if (imageView!=null)
                                imageView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onStep(int i, double v) {

                            }

                            @Override
                            public void onRepeat() {

                            }
                        });


                    }

                    @Override
                    public void onError() {
                        // A failed decode drops its entry and moves on; playNext with an empty
                        // queue falls through to stopIfIdle.
                        if (queue.size() > 0) {
                            queue.remove(0);
                            playNext();
                        } else stopIfIdle();
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
                new StringBuilder().append("Exception ::").append(e.getMessage());
            }
        } else stopIfIdle();
    }

}
