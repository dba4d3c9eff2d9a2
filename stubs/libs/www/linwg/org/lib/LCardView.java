/*
 * Stand-in for LCardView (com.github.linwg:LCardView, not served here): a card frame. Its callers
 * and layouts set no shadow or corner attribute, so it is a plain FrameLayout that draws what the
 * layout gives it.
 */
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {

    public LCardView(Context context) {
        super(context);
    }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
