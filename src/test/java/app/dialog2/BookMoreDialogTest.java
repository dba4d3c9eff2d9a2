/*
 * Tests BookMoreDialog, the reader's "more" sheet. Share and report each reach the listener and
 * close the sheet. The sheet is opened again before each tap, and with its options given as false
 * the auto-unlock row stays hidden.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.teltavik.comics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;

/** The reader's "more" sheet: share and report a problem go to the reader, each closing the sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class BookMoreDialogTest {

    @Test
    public void shareAndReportReachTheReader() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> taps = new ArrayList<>();
        // Book 101, with both flags false.
        BookMoreDialog dialog = new BookMoreDialog(activity, 101, false, false);
        dialog.setListener(new BookMoreDialog.BookMoreListener() {
            @Override
            public void onShareClick() {
                taps.add("share");
            }

            @Override
            public void onFeedbackClick() {
                taps.add("feedback");
            }

            @Override
            public void onAutoUnlockChanged(boolean selected) {
                taps.add("auto unlock");
            }
        });
        // Each tap closes the sheet, so it is shown again before the next one.
        for (int id : new int[]{R.id.tv_share, R.id.tv_feedback}) {
            dialog.showWithOptions(false, false);
            shadowOf(Looper.getMainLooper()).idle();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        // Only the two tapped actions were reported, and auto-unlock never fired.
        assertEquals("[share, feedback]", taps.toString());
        assertEquals(View.GONE, ((View) dialog.findViewById(R.id.iv_auto_unlock).getParent()).getVisibility());
    }
}
