/*
 * Robolectric tests of the read-history and current-chapter repositories on the app's Room
 * database. Saves return observables that the tests read with blockingFirst, while lookups answer
 * at once and give null for a book with nothing saved. Each test first drops the shared database
 * instance so that the repositories work on a database of this test's application.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kfs.ColorScheme;

/** The local read history in the app's Room database (NovelsEDatabase). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ReadHistoryRepositoryTest {

    @Before
    public void freshDatabase() {
        // The database of an earlier test's application is closed with it.
        NovelsEDatabase.instance = null;
    }

    @Test
    public void eachBookKeepsTheLastPlaceSaved() {
        ReadHistoryRepository history = ReadHistoryRepository.getInstance();
        // Nothing has been saved yet, so book 101 has no history.
        assertNull(history.getHistory(101));

        // blockingFirst waits for the save's first result, which is true once the row is written.
        assertTrue(history.save(place(101, 2, 0.25)).blockingFirst());
        assertTrue(history.save(place(102, 1, 0.5)).blockingFirst());
        // A second save for book 101 replaces its first: chapter 3 at 0.75 takes the place of
        // chapter 2 at 0.25, and book 102's row is untouched.
        assertTrue(history.save(place(101, 3, 0.75)).blockingFirst());

        ReadHistoryBean saved = history.getHistory(101);
        assertEquals(3, saved.getProgress());
        // A delta of 0: the stored double must come back exactly.
        assertEquals(0.75, saved.getPercent(), 0);
        assertEquals(1, history.getHistory(102).getProgress());
    }

    @Test
    public void theLastChapterReadIsKeptPerBook() {
        CataloguesBean chapter = new CataloguesBean();
        chapter.setBookId(101);
        chapter.setChapter(4);
        chapter.setChecked(true);
        // The chapter is saved as the checked one for book 101.
        assertTrue(ChapterRepository.getInstance().save(chapter).blockingFirst());

        CataloguesBean found = ChapterRepository.getInstance().findCurrentChapter(101);
        assertEquals(4, found.getChapter());
        assertTrue(found.isChecked());
        // No chapter has been saved for book 102, so there is none to find.
        assertNull(ChapterRepository.getInstance().findCurrentChapter(102));
    }

    /**
     * The bean's progress field carries the chapter number.
     */
    static ReadHistoryBean place(int bookId, int chapter, double percent) {
        ReadHistoryBean bean = new ReadHistoryBean();
        bean.setBookId(bookId);
        bean.setProgress(chapter);
        bean.setPercent(percent);
        return bean;
    }
}
