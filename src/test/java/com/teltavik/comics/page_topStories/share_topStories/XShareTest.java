/*
 * Opens the XShare sheet for one book on a Robolectric activity and clicks its targets one at a
 * time. When a click leads to another app, the test checks the Intent the activity started and,
 * through the guest Account, that one share was counted. When the app is missing, it checks that a
 * toast says so and that the sheet stays open. Copy link is checked on the system clipboard, and
 * the main looper is idled after each test.
 */
package com.teltavik.comics.page_topStories.share_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import kfs.ColorScheme;
import stubs.backend.Account;

/** The share sheet of the book detail and the reader, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class XShareTest {

    AppCompatActivity activity;
    Account account;
    XShare dialog;

    @Before
    public void openTheSheet() throws Exception {
        // Signed in first, so account.shares counts only this test's shares, starting from 0.
        account = BackendCalls.guest();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppMainTheme);
        // Gson parses leniently by default, so the unquoted keys and single-quoted strings are
        // accepted.
        BookDetailsBean book = new Gson().fromJson("{bookId: 101, bookName: 'The Lighthouse Letters', cover: '',"
                + " intro: 'Letters left in a lighthouse.', stateName: 'Completed', types: ['Romance']}", BookDetailsBean.class);
        dialog = new XShare.Builder(activity).setBookDetails(book).build();
        dialog.show();
    }

    /** Lets the click debouncing (shared by all views) take clicks again. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whatsAppGetsTheBooksLinkAndTheShareIsReported() throws Exception {
        // An activity in com.whatsapp with a text/plain ACTION_SEND filter makes the package
        // manager treat WhatsApp as installed.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.whatsapp", "com.whatsapp.Share"));
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.whatsapp", "com.whatsapp.Share"), filter);

        dialog.findViewById(R.id.ll_whatsapp).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri link = Uri.parse(sent.getStringExtra(Intent.EXTRA_TEXT));
        // bookInfo is Base64 with NO_WRAP; decoded, it is a query string that starts with the
        // book's id and name.
        String bookInfo = new String(Base64.decode(link.getQueryParameter("bookInfo"), Base64.NO_WRAP));
        assertTrue(bookInfo, bookInfo.startsWith("bookId=101&bookName=The Lighthouse Letters&"));
        assertFalse(dialog.isShowing());
        // The share count is awaited after the Intent is checked, because it is reported
        // separately from the click.
        BackendCalls.await(() -> account.shares == 1);
    }

    @Test
    public void facebookSharesTheLinkThroughItsShareDialog() throws Exception {
        // Android grants the manifest's INTERNET permission at install; Robolectric needs telling.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        dialog.findViewById(R.id.ll_facebook).performClick();

        assertFalse(dialog.isShowing());
        // Only the started Intent's text form is matched for facebook, whichever component handles
        // it.
        assertTrue(String.valueOf(shadowOf(activity).getNextStartedActivity()).contains("facebook"));
        BackendCalls.await(() -> account.shares == 1);
    }

    @Test
    public void anAppThatIsNotInstalledIsToldAndNothingIsReported() throws Exception {
        // Nothing is registered for Instagram in the package manager, so the click takes the
        // not-installed path.
        dialog.findViewById(R.id.ll_instagram).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, account.shares);
    }

    @Test
    public void copyLinkPutsTheBookShareLinkOnTheClipboard() {
        dialog.findViewById(R.id.ll_copy_link).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the path and the first parameter are checked; the rest of the link is not pinned.
        assertTrue(text, text.contains("bookShare?bookId=101&"));
        assertFalse(dialog.isShowing());
    }
}
