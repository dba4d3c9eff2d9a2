/*
 * A ConstraintLayout that adds no behavior and only forwards each of the three view constructors
 * to its parent class.
 */
package bookshelf;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PlainConstraintView extends ConstraintLayout {

    public PlainConstraintView(Context context) {
        super(context);
    }

    public PlainConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlainConstraintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
