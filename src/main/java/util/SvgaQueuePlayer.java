package util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.u9ad_2;
import com.opensource.svgaplayer.u9b2_2;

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
        svgaView.setCallback(new u9ad_2() {
            @Override
            public void ঙ() {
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
            public void ভ(int i, double v) {

            }

            @Override
            public void হ() {

                new StringBuilder().append("onRepeat=").append(queue.size());
                stopIfIdle();
            }
        });
    }

    public void enqueue(String svgaName) {
        new StringBuilder().append("svgaName::").append(svgaName);
        queue.add(queue.size(), svgaName + ".svga");
        if (queue.size() == 1) playNext();
    }

    public final void stopIfIdle() {
        if (svgaView.গ() && queue.size()==0) {
            svgaView.ন();

        }
    }

    public final void playNext() {
        if (queue.size() > 0) {
            try {

                parser.ব(queue.get(0), new SVGAParser.u9b9_2() {

                    @Override
                    public void ভ(SVGAVideoEntity svgaVideoEntity) {
                        u9b2_2 drawable = new u9b2_2(svgaVideoEntity);
                        svgaView.setImageDrawable(drawable);
                        svgaView.setClearsAfterStop(false);
                        svgaView.setFillMode(SVGAImageView.FillMode.Forward);
                        svgaView.প();
                        svgaView.setCallback(new u9ad_2() {
                            @Override
                            public void ঙ() {
                                svgaView.setVisibility(View.GONE);
                                if (imageView!=null)
                                imageView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void ভ(int i, double v) {

                            }

                            @Override
                            public void হ() {

                            }
                        });


                    }

                    @Override
                    public void ঙ() {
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
