/*
 * A tab made of an icon and a label, both found through child ids iv_tab and tv_tab once XML
 * inflation finishes.
 */
package app.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavik.comics.R;

public class TabItemView extends LinearLayout {
    public ImageView iconView;
    public TextView textView;

    public TabItemView(Context context) {
        super(context);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setTabImage and setTabText rely on this having run; before it, both views are null.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.iv_tab);
        textView = findViewById(R.id.tv_tab);
    }

    public void setTabImage(int res) {
        // Sets the icon as the view's background, not as its image content.
        iconView.setBackgroundResource(res);
    }

    public void setTabText(String text) {
        textView.setText(text);
    }
}
