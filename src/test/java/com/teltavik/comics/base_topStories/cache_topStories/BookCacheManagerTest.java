/*
 * Exercises the chapter download path against the backend stub. Setup fetches the app config,
 * decrypts its sign with AesUtils and stores the result as config_sign. zipBean later uses that
 * value to decrypt a chapter response into a ZipUrlBean, which the test hands to BookCacheManager
 * before waiting on the EventBus for a BookShelfEvent. One test checks that the chapter ends up
 * cached and laid out as text pages. The other checks a locked chapter's error code, and that a
 * bean with a wrong CRC produces no event and no chapter file.
 */
package com.teltavik.comics.base_topStories.cache_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ZipUrlBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.http.AppApi;
import app.http.ApiServiceHolder;
import events.BookShelfEvent;
import kfs.ColorScheme;
import pages.ChapterDataSource;
import pages.ChapterInfo;
import stubs.backend.BackendServer;
import util.AesUtils;
import util.AppPrefs;

/** A chapter as the reader fetches it from the stand-in: the zip bean, the archive, the cached text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class BookCacheManagerTest {
    /**
     * A blocking queue lets the test wait, with a timeout, for the event, whichever thread posts
     * it.
     */
    private final BlockingQueue<BookShelfEvent> events = new LinkedBlockingQueue<>();
    private AppApi api;

    @Subscribe
    public void onBookEvent(BookShelfEvent event) {
        events.add(event);
    }

    @Before
    public void configAndGuest() throws Exception {
        // Started before the API service is taken so that requests have a server to reach.
        BackendServer.shared();
        api = ApiServiceHolder.getInstance().getService();
        // The content key, as the splash keeps it from the config (WelcomeActivity.requestAppConfig).
        AppPrefs.putUserValue("config_sign", AesUtils.decrypt(api.init().blockingFirst().getData().getConfig().getSign(), "YOUR_AES_KEY_HERE"));
        // Registered for each test and unregistered in After, so this instance stops receiving
        // events once its test ends.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aFetchedChapterIsDownloadedUnzippedDecryptedAndLaidOut() throws Exception {
        ZipUrlBean zip = zipBean(api.fetchChapterText(101, 2).blockingFirst());
        // The book id goes in as a string, and "book_read" comes back as the event's type.
        BookCacheManager.instance.handleNextTask("101", zip, "book_read");

        // Up to ten seconds for the download, unzip and decrypt to finish.
        BookShelfEvent event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals("101", event.bookId);
        assertEquals(2, event.chapter);
        assertEquals("book_read", event.type);

        // A catalogue entry for the fetched chapter, book 101 chapter 2, to query the cache with.
        CataloguesBean chapter = new CataloguesBean();
        chapter.setBookId(101);
        chapter.setChapter(2);
        chapter.setName("Low Tide");
        assertTrue(ChapterDataSource.getInstance().hasCache(101, chapter));
        ChapterInfo page = ChapterDataSource.getInstance().getChapterPages(101, chapter, false).get(0);
        assertEquals(ChapterInfo.TYPE_TEXT, page.getType());
        StringBuilder text = new StringBuilder();
        // Lines are joined with spaces so the check can find a sentence that layout split across
        // lines.
        page.getLines().forEach(line -> text.append(line.getText()).append(' '));
        assertTrue(text.toString(), text.toString().contains("Chapter 2. The keeper's lamp turned slowly"));
    }

    @Test
    public void aLockedChapterIsRefusedAndADamagedArchiveIsNotCached() throws Exception {
        // Chapter 4 is refused with error code 5003022 instead of content.
        assertEquals(5003022, api.fetchChapterText(101, 4).blockingFirst().getCode());

        ZipUrlBean zip = zipBean(api.fetchChapterText(101, 1).blockingFirst());
        // One more than the real CRC, so the archive must fail its check.
        zip.setCrc(zip.getCrc() + 1);
        BookCacheManager.instance.handleNextTask("101", zip, "book_read");
        // poll returns null on timeout, so three seconds with no event means the task stopped.
        assertEquals(null, events.poll(3, TimeUnit.SECONDS));
        assertFalse(BookCacheManager.chapterFile(101, 1).exists());
    }

    private static ZipUrlBean zipBean(HttpResponse<String> response) {
        assertEquals(0, response.getCode());
        // A nonzero response code fails first; otherwise the data is decrypted with the sign
        // stored in setup and then parsed.
        return GsonUtils.fromJson(AesUtils.decrypt(response.getData(), AppPrefs.getStringValue("config_sign", "")), ZipUrlBean.class);
    }
}
