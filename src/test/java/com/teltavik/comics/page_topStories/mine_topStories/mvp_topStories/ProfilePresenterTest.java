/*
 * Checks the profile presenter against BackendServer: it loads the profile, uploads a picture file
 * as the new avatar, and saves the edited fields. A second test covers a save the server refuses.
 * MineBackend.setUp makes requests run as they are made, and idleMainLooper delivers the answers.
 * The upload's returned URL is passed straight into updateProfile, so the saved avatar is the
 * object the server just stored.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import contract.ProfileView;
import io.reactivex.plugins.RxJavaPlugins;
import kfs.ColorScheme;
import stubs.backend.Account;
import stubs.backend.BackendServer;

/** The profile screen's calls, as ProfileActivity makes them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ProfilePresenterTest {

    /**
     * messages collects the server's error texts, and saved becomes true only through setUpdate.
     */
    static class View implements ProfileView {
        AccountBean profile;
        String avatar;
        boolean saved;
        final List<String> messages = new ArrayList<>();

        @Override
        public void setProfile(AccountBean bean) {
            profile = bean;
        }

        @Override
        public void setModifyImage(String path) {
            avatar = path;
        }

        @Override
        public void setUpdate() {
            saved = true;
        }

        @Override
        public void showMessage(String message) {
            messages.add(message);
        }
    }

    @Before
    public void setUp() throws Exception {
        MineBackend.setUp();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theProfileLoadsTakesANewAvatarAndIsSaved() throws Exception {
        Account account = MineBackend.guest();
        View view = new View();
        ProfilePresenter presenter = new ProfilePresenter(view);
        File picture = new File(Utils.getApp().getCacheDir(), "avatar.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The file is written to the app's cache directory before the upload; its bytes are what
        // the server must hold afterwards.
        Files.write(picture.toPath(), bytes);

        presenter.getProfile();
        // getProfile and uploadAvatar are both issued before one idle, so both answers are
        // delivered together.
        presenter.uploadAvatar(picture);
        ShadowLooper.idleMainLooper();
        assertEquals(account.nickname, view.profile.getNickname());
        // The avatar URL is the server's baseUrl followed by the object key, so cutting off the
        // base's length leaves the key. For a base of 20 characters, the key is everything from
        // index 20 onward.
        String key = view.avatar.substring(BackendServer.shared().baseUrl().length());
        assertArrayEquals(bytes, BackendServer.shared().state.objects.get(key));

        // The returned avatar URL, a new nickname, gender 2, a birthday and an email are sent
        // together; each is then read back from the server's account record.
        presenter.updateProfile(Utils.getApp(), view.avatar, "Ada", 2, "1995-03-05", "ada@example.com");
        ShadowLooper.idleMainLooper();
        assertTrue(view.saved);
        assertEquals("Ada", account.nickname);
        assertEquals(2, account.gender);
        assertEquals("1995-03-05", account.birthday);
        assertEquals(view.avatar, account.avatar);
        assertEquals("ada@example.com", account.email);
    }

    @Test
    public void aRefusedSaveShowsTheServersMessageAndKeepsTheScreen() throws Exception {
        Account account = MineBackend.guest();
        View view = new View();
        ProfilePresenter presenter = new ProfilePresenter(view);

        // The birthday is not in year-month-day form and the avatar and email are empty. The
        // server refuses the save and its message text reaches showMessage, while setUpdate is
        // never called.
        presenter.updateProfile(Utils.getApp(), "", "Ada", 1, "5, March, 1995", "");
        ShadowLooper.idleMainLooper();

        assertFalse(view.saved);
        assertEquals("The birthday is not a date", view.messages.get(0));
        // A new guest's birthday is empty, so this shows that nothing from the refused save was
        // written.
        assertEquals("", account.birthday);
    }
}
