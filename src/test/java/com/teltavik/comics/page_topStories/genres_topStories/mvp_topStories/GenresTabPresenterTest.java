/*
 * Checks two calls of GenresTabPresenter against the shared backend server. First visibility shows
 * the genre tags, and sendFeedback posts a wish and then reports back. GenresScreen stores each
 * callback's argument or sets a flag. Each test waits with Answers.await on the stored value and
 * then asserts on it.
 */
package com.teltavik.comics.page_topStories.genres_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.discover_topStories.mvp_topStories.Answers;
import com.teltavik.comics.page_topStories.genres_topStories.bean_topStories.GenresTagBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import genres.TabView;
import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** The Genres tab: its genre tags, and the "wish" feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class GenresTabPresenterTest {

    static class GenresScreen implements TabView {
        /**
         * Stays null until showTags is called, which is what the first test waits for.
         */
        List<GenresTagBean> tags;
        boolean feedbackDone;
        String message;
        boolean loading;

        @Override
        public void showTags(List<GenresTagBean> tags) {
            this.tags = tags;
        }

        @Override
        public void onFeedbackSuccess() {
            feedbackDone = true;
        }

        @Override
        public void showMessage(String message) {
            this.message = message;
        }

        @Override
        public void showLoadingDialog() {
            loading = true;
        }
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        BackendServer.shared();
    }

    @Test
    public void firstVisibleShowsTheGenreTags() throws InterruptedException {
        GenresScreen screen = new GenresScreen();
        new GenresTabPresenter(screen).onFragmentFirstVisible();
        // The loading dialog is asked for straight away, before the tags arrive.
        assertTrue(screen.loading);
        Answers.await(() -> screen.tags != null);
        assertEquals(3, screen.tags.size());
        assertEquals("Romance", screen.tags.get(0).getName());
        assertEquals(1, screen.tags.get(0).getCid());
        assertEquals(1, screen.tags.get(0).getType());
    }

    @Test
    public void aWishIsSentAndThanked() throws InterruptedException {
        GenresScreen screen = new GenresScreen();
        GenresTabPresenter presenter = new GenresTabPresenter(screen);
        presenter.sendFeedback("More pirate stories, please");
        // The wait is on the message alone, and feedbackDone is then expected to be set already,
        // so onFeedbackSuccess must come no later than showMessage.
        Answers.await(() -> screen.message != null);
        assertTrue(screen.feedbackDone);
        assertEquals("Thanks for your feedback", screen.message);
    }
}
