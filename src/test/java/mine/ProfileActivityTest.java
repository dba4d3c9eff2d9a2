/*
 * Exercises ProfileActivity directly under Robolectric: each test sets up the backend with
 * MineBackend.setUp, makes a guest, builds the activity and idles the main looper so the profile
 * data arrives. The first test edits gender through a dialog, the birthday through a date picker
 * and the nickname, then saves twice, the first save being held back for the missing email. The
 * second test checks that two shows of the loading dialog are undone by one hide.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import kfs.ColorScheme;
import stubs.backend.Account;

/** The profile screen: name, gender and birthday, saved on the stand-in (the avatar: MineScreensTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ProfileActivityTest {

    @Before
    public void setUp() throws Exception {
        MineBackend.setUp();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Clicks a view inside the dialog and runs the main looper so whatever the click posts has
     * happened before the next assertion.
     */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included; null when none is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theProfileIsEditedAndSaved() throws Exception {
        Account account = MineBackend.guest();
        // setup runs the activity through create, start and resume; idling the looper afterwards
        // lets the loaded profile fill the form.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(account.nickname, activity.etNickName.getText().toString());

        activity.findViewById(R.id.tvGender).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.tvFemale);
        assertEquals("Female", activity.tvGender.getText().toString());

        activity.findViewById(R.id.tvBirthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(1995, 2, 5);
        // The picker container's first child holds its buttons; the second of them is Done, as the
        // next line checks.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.birthdayPicker.getDialogContainerLayout()).getChildAt(0);
        assertEquals("Done", ((TextView) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(1).performClick();
        // updateDate takes a zero-based month, so 1995, 2, 5 is the 5th of March: shown as 5, Mar,
        // 1995 and saved as 1995-03-05.
        assertEquals("5, Mar, 1995", activity.tvBirthday.getText().toString());

        activity.etNickName.setText("Ada");
        // A guest has no email bound yet, so the form asks for one.
        activity.findViewById(R.id.tvSave).performClick();
        ShadowLooper.idleMainLooper();
        // Still open: the first save, without an email, did not go through.
        assertFalse(activity.isFinishing());
        assertEquals(activity.tvId.getText().toString(), String.valueOf(account.userId));
        activity.etEmail.setText("ada@example.com");
        activity.findViewById(R.id.tvSave).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Ada", account.nickname);
        // The Female choice is saved as gender 2.
        assertEquals(2, account.gender);
        assertEquals("1995-03-05", account.birthday);
        assertEquals("ada@example.com", account.email);
        // Only the second save, with the email filled in, finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondLoadingBeforeTheFirstClosesLeavesNoneOpenAfterOneHide() throws Exception {
        MineBackend.guest();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Two shows before any hide; the loop below checks that after one hide no dialog ever
        // shown is still showing.
        activity.showLoadingDialog();
        activity.showLoadingDialog();
        activity.hideLoadingDialog();
        ShadowLooper.idleMainLooper();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
