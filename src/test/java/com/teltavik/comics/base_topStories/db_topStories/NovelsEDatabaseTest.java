/*
 * Writes one row through each of the three DAOs of NovelsEDatabase and reads it back: a read
 * history, a catalogue and a message. A lookup for an id with no row, book 8, gives null.
 */
package com.teltavik.comics.base_topStories.db_topStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each DAO getter of the app's database reads back the rows written through it. */
@RunWith(RobolectricTestRunner.class)
public class NovelsEDatabaseTest {

    @Test
    public void eachDaoReadsBackWhatItWrote() {
        // Clearing the cached instance makes getInstance build a new database instead of returning
        // an earlier one.
        NovelsEDatabase.instance = null;
        NovelsEDatabase db = NovelsEDatabase.getInstance();

        ReadHistoryBean history = new ReadHistoryBean();
        history.setBookId(7);
        history.setChapter(12);
        db.getSourceDao().insertReadHistory(history);
        assertEquals(12, db.getSourceDao().getReadHistory(7).getChapter());
        // Book 8 has no row, so the getter returns null rather than throwing.
        assertNull(db.getSourceDao().getReadHistory(8));

        CataloguesBean catalogue = new CataloguesBean();
        catalogue.bookId = 7;
        catalogue.name = "Chapter 3";
        db.getChapterDao().insertCatalogues(catalogue);
        assertEquals("Chapter 3", db.getChapterDao().getCatalogue(7).name);

        MessageBean message = new MessageBean();
        message.setId(1);
        message.setNotifyTitle("Welcome");
        message.setPushMessageType(2);
        db.getMetaDao().insertMessages(Collections.singletonList(message));
        // Called with type 2, which matches the message's pushMessageType, and with 20 and 0 as
        // its remaining arguments; the single message comes first.
        assertEquals("Welcome", db.getMetaDao().getMessages(2, 20, 0).get(0).getNotifyTitle());
    }
}
