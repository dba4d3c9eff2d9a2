package app.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The book detail's star rating: a book's score (out of 5) shown as stars.
 */
public class ScoreRatingBar extends AppCompatRatingBar {

    public ScoreRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float score) {
        setRating(score);
    }
}
