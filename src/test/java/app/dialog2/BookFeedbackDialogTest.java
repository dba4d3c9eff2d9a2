/*
 * Tests BookFeedbackDialog, the chapter error report. The user picks one reason from a list, and
 * only the last reason opens a text field. The submit button stays disabled until a reason is
 * picked. It reports the reason as a 1-based number with the text, then closes the dialog.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;

/** The reader's chapter error report: a reason, with a text of its own for the last one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class BookFeedbackDialogTest {

    BookFeedbackDialog dialog;
    final List<String> reports = new ArrayList<>();

    @Before
    public void openTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new BookFeedbackDialog(activity, false);
        // Each report is recorded as "number:text" so that a single string comparison checks both
        // values.
        dialog.setListener((position, content) -> reports.add(position + ":" + content));
        dialog.show();
        // Idling lets the reason list lay out, so the rows have view holders to click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the row at a 0-based adapter position and lets the selection settle.
     */
    void pick(int position) {
        RecyclerView reasons = dialog.findViewById(R.id.recycler_view);
        reasons.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLastReasonTakesAText() {
        View submit = dialog.findViewById(R.id.tv_right);
        assertFalse(submit.isEnabled());
        // Position 4 is the fifth and last reason, the one that shows the input.
        pick(4);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cl_input).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_input)).setText("Chapter 3 repeats chapter 2");

        submit.performClick();
        // Adapter position 4 is reported as 5, so reason numbers are 1-based.
        assertEquals("5:Chapter 3 repeats chapter 2", reports.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anotherReasonDropsTheText() {
        pick(4);
        ((EditText) dialog.findViewById(R.id.et_input)).setText("typed first");
        // Picking another reason hides the input, and the text typed earlier is not sent, giving
        // "2:" with empty content.
        pick(1);
        assertEquals(View.GONE, dialog.findViewById(R.id.cl_input).getVisibility());

        dialog.findViewById(R.id.tv_right).performClick();
        assertEquals("2:", reports.get(0));
    }
}
