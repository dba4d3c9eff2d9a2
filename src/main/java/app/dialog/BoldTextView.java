/*
 * Draws its text in synthetic bold by turning on the paint's fake-bold flag right before each
 * normal draw pass, so no bold typeface resource is needed.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BoldTextView extends AppCompatTextView {
    public BoldTextView(Context context) {
        super(context);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setFakeBoldText(true);//加粗显示
        super.onDraw(canvas);
    }
}
