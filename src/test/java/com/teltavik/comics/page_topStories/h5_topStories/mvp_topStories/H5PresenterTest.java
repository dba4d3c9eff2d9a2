/*
 * Calls H5Presenter the way its screens do, with a freshly signed-in account on the shared backend
 * server. It checks the effects on the web cookies, on the server's account and on a recording
 * H5View. Before each test, RxJava's io scheduler and RxAndroid's main-thread scheduler are
 * replaced with trampoline, so every presenter call finishes before it returns and the asserts can
 * follow directly. After each test both are reset. The static get helper fetches a URL with a
 * Cookie header, so a test can read what the server serves.
 */
package com.teltavik.comics.page_topStories.h5_topStories.mvp_topStories;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavik.comics.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import config.ApiConfig;
import h5.H5View;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kfs.ColorScheme;
import stubs.backend.Account;
import stubs.backend.BackendServer;
import stubs.backend.State;
import util.AppPrefs;

/**
 * The web pages' presenter as H5WebActivity and RewardsFragment call it, against the stand-in: the
 * user's cookies for the pages, the feedback picture's upload, the feedback, the welfare tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class H5PresenterTest {

    /** What the screen showing the page is told. */
    static class View implements H5View {
        /**
         * Set by refreshImage; it stays null when an upload is refused.
         */
        String image;
        /**
         * Declared as Object so it can hold a String or a resource id from the two showMessage
         * overloads; tests compare it with whichever one they expect.
         */
        Object message;
        /**
         * These are counters rather than flags, so a test can see that a second report reached the
         * view.
         */
        int rated;
        int notified;

        @Override
        public void refreshImage(String url) {
            image = url;
        }

        @Override
        public void onGooglePaySuccess(String result, String callback) {
        }

        @Override
        public void onGooglePayCancel() {
        }

        @Override
        public void reportGoogleRateSuccess() {
            rated++;
        }

        @Override
        public void reportNotifySettingSuccess() {
            notified++;
        }

        @Override
        public void showMessage(String message) {
            this.message = message;
        }

        @Override
        public void showMessage(int messageRes) {
            this.message = messageRes;
        }
    }

    private final View view = new View();
    private final H5Presenter presenter = new H5Presenter(view);
    private Account account;

    @Before
    public void signIn() throws IOException {
        BackendServer.shared();
        // Trampoline runs scheduled work on the calling thread, which makes the presenter's
        // requests synchronous in these tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        State state = BackendServer.shared().state;
        // Each test gets a new account, so its bonus starts from a known value that the welfare
        // test can compare against.
        account = state.newAccount("Web reader");
        // The token and user id stored here are what the presenter reads to build the cookies and
        // sign its requests.
        AppPrefs.putUserValue("user_token", state.signIn(account));
        AppPrefs.putUserValue("user_id", account.userId);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void thePagesKnowTheUserByTheCookies() throws IOException {
        presenter.syncCookies(RuntimeEnvironment.getApplication(), ApiConfig.BASE_WEB_URL + "#/welfarePage", false);

        String cookies = CookieManager.getInstance().getCookie(ApiConfig.BASE_WEB_URL);
        assertTrue(cookies, cookies.contains("userId=" + account.userId));
        assertTrue(cookies, cookies.contains("token=" + AppPrefs.getStringValue("user_token", "")));
        // The middle part of the app info cookie depends on the flag passed to syncCookies: false
        // here, true in the second call below.
        assertTrue(cookies, cookies.contains("X-App-Info=2.5.2/Pageturner/android"));
        // The welfare page's own call, with those cookies, answers for this user.
        JsonObject page = JsonParser.parseString(new String(get(ApiConfig.BASE_WEB_URL + "data", cookies),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The server answers with this account's nickname, which proves that the cookies identify
        // the signed-in user.
        assertEquals(account.nickname, page.getAsJsonObject("data").get("nickname").getAsString());

        presenter.syncCookies(RuntimeEnvironment.getApplication(), ApiConfig.BASE_WEB_URL + "#/FAQNEW", true);
        assertTrue(CookieManager.getInstance().getCookie(ApiConfig.BASE_WEB_URL).contains("X-App-Info=2.5.2/google/android"));
    }

    @Test
    public void aFeedbackPictureIsUploadedAndItsAddressHandedToThePage() throws IOException {
        File picture = File.createTempFile("feedback", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, '\r', '\n', 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);

        presenter.uploadImage(picture);

        // Fetches the address handed to the view and expects exactly the bytes that were written,
        // so both upload and download must keep every byte unchanged.
        assertArrayEquals(bytes, get(view.image, ""));
    }

    @Test
    public void aRefusedUploadOnlySaysSo() throws IOException {
        // A token the server does not accept makes it refuse the upload.
        AppPrefs.putUserValue("user_token", "signed-out");
        File picture = File.createTempFile("feedback", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        presenter.uploadImage(picture);
        // Idling the main looper lets anything posted there, such as the toast, run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(view.image);
        // The toast is the utility library's own view; its text is the platform's message view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.jalvarel_txt_upload_pic_error),
                toast.getText().toString());
    }

    @Test
    public void aFeedbackIsSubmitted() {
        presenter.submitFeedback(2, "The chapter did not open");

        // The resource-id overload of showMessage is expected here, so message holds an Integer.
        assertEquals(R.string.jalvarel_feedback_has_been_submitted, view.message);
    }

    @Test
    public void eachWelfareTaskReportedIsPaidOnce() {
        int bonus = account.bonus;

        presenter.reportGoogleRate();
        presenter.checkNotifySetting();
        presenter.requestConfig();
        presenter.requestUserData();

        assertEquals(1, view.rated);
        assertEquals(1, view.notified);
        // The four calls together add 30 + 20 + 20 + 20 = 90 to the starting bonus.
        assertEquals(bonus + 30 + 20 + 20 + 20, account.bonus);

        presenter.reportGoogleRate();
        presenter.checkNotifySetting();
        assertEquals(2, view.rated);
        // The repeated calls still reach the view (rated goes to 2) but add no bonus, so the total
        // stays at bonus + 90.
        assertEquals(bonus + 90, account.bonus);
    }

    /**
     * Returns the whole body; an error status makes getInputStream throw an IOException, which
     * fails the calling test.
     */
    static byte[] get(String url, String cookies) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Cookie", cookies);
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
