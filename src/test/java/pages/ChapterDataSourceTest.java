/*
 * Robolectric tests of chapter pagination. paginate turns a chapter's text into pages of laid-out
 * lines, sized by the page size and text size kept in the PageSizeManager and NightModeManager
 * singletons. getChapterPages gives a single lock page for a paid chapter without text, and null
 * for a free one. Every test starts from a 240 by 150 page at text size 17. TEXT ends in a run of
 * 30 "Longword"s, 240 letters with no space, so it can only fit by breaking inside the word.
 */
package pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import kfs.ColorScheme;
import page.PageSizeManager;
import pagelayout.LayoutConfig;
import pagelayout.TextLine;
import theme.NightModeManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ChapterDataSourceTest {
    private static final String TEXT = repeat("The keeper's lamp turned slowly above the bay, and she folded the letter twice. ", 12)
            + "\n\n" + repeat("Morning came with gulls over the harbour wall and a reply under the stone. ", 18)
            + "\n" + repeat("Longword", 30) + " ends it.";

    @Before
    public void pageSize() {
        // Width 240 and height 150, the numbers that the width and height checks below reuse.
        PageSizeManager.getInstance().setPageSize(240, 150);
        // The singleton keeps the text size across tests, so paginateAt's change would otherwise
        // carry into the next test.
        NightModeManager.getInstance().setTextSize(17);
    }

    @Test
    public void aChapterIsLaidOutInLinesAndPagesThatFitThePage() {
        List<ChapterInfo> pages = ChapterDataSource.getInstance().paginate(101, chapter(3, true), TEXT);

        // At least three pages: TEXT is far more than a 240 by 150 page holds.
        assertTrue(pages.size() > 2);
        LayoutConfig config = LayoutConfig.getInstance();
        // The usable width is the page width less the start margin on both sides; a start of 20
        // would leave 200.
        float width = 240 - 2 * config.getStartX();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            ChapterInfo page = pages.get(i);
            assertEquals(ChapterInfo.TYPE_TEXT, page.getType());
            assertEquals(3, page.getChapterIndex());
            // Page i of n sits at i/n through the chapter and is labelled i+1 of n; with 5 pages
            // the third is at 0.4 and reads "3/5".
            assertEquals((double) i / pages.size(), page.getPercent(), 1e-9);
            assertEquals((i + 1) + "/" + pages.size(), page.getProgressText());
            assertTrue(!page.getLines().isEmpty());
            for (TextLine line : page.getLines()) {
                // Each line is measured with the paint of its own style, so the pieces of the
                // 240-letter word must fit as well.
                assertTrue(line.getText(), config.getPaintFor(line.getStyle()).measureText(line.getText()) <= width);
                // The line's y plus its style's height must stay within the page's 150, so no line
                // runs off the bottom.
                assertTrue(line.getY() + config.getLineHeight(line.getStyle()) <= 150);
                assertEquals(line.getText().trim(), line.getText());
                // Only body lines are collected, so the title is left out of the text compared
                // below.
                if (line.getStyle() == LayoutConfig.STYLE_BODY) {
                    body.append(line.getText());
                }
            }
        }
        // The first line of the first page is the chapter title, styled as a title.
        TextLine title = pages.get(0).getLines().get(0);
        assertEquals(LayoutConfig.STYLE_TITLE, title.getStyle());
        assertEquals("A Reply", title.getText());
        // Every letter is kept, in order, the word wider than a line broken between its letters.
        assertEquals(TEXT.replaceAll("\\s+", ""), body.toString().replaceAll("\\s+", ""));
    }

    @Test
    public void aLargerTextSizeNeedsMorePages() {
        int pages14 = paginateAt(14);
        int pages20 = paginateAt(20);
        assertTrue(pages14 + " < " + pages20, pages14 < pages20);
    }

    @Test
    public void theBooksFirstChapterOpensWithTheCopyrightPage() {
        List<ChapterInfo> pages = ChapterDataSource.getInstance().paginate(101, chapter(1, true), TEXT);
        assertEquals(ChapterInfo.TYPE_COPYRIGHT, pages.get(0).getType());
        assertEquals(ChapterInfo.TYPE_TEXT, pages.get(1).getType());
    }

    @Test
    public void aChapterNotCachedIsItsLockPageUnlessItIsFree() {
        CataloguesBean locked = chapter(4, false);
        locked.setNeedCoin(20);
        locked.setNeedBonus(25);
        locked.setPreviewContent("Chapter 4. The keeper's lamp");
        // Chapter 4 has no text here, so its one page comes from the catalogue entry alone and
        // carries the coin and bonus costs and the preview.
        List<ChapterInfo> pages = ChapterDataSource.getInstance().getChapterPages(101, locked, false);
        assertEquals(1, pages.size());
        ChapterInfo lockPage = pages.get(0);
        assertEquals(ChapterInfo.TYPE_UNLOCK, lockPage.getType());
        assertEquals(20, lockPage.getCoinCost());
        assertEquals(25, lockPage.getBonusCost());
        assertEquals("Chapter 4. The keeper's lamp", lockPage.getPreviewContent());

        // A free chapter without its text waits for the download.
        assertNull(ChapterDataSource.getInstance().getChapterPages(101, chapter(2, true), false));
    }

    /**
     * Sets the size first, since pagination reads it from the singleton, then returns how many
     * pages chapter 3 takes.
     */
    private int paginateAt(int textSize) {
        NightModeManager.getInstance().setTextSize(textSize);
        return ChapterDataSource.getInstance().paginate(101, chapter(3, true), TEXT).size();
    }

    /**
     * Builds a catalogue entry for book 101; only chapter 3 is named "A Reply", which is the title
     * that the layout test expects.
     */
    static CataloguesBean chapter(int number, boolean free) {
        CataloguesBean chapter = new CataloguesBean();
        chapter.setBookId(101);
        chapter.setChapter(number);
        chapter.setName(number == 3 ? "A Reply" : "Chapter " + number);
        chapter.setFree(free);
        return chapter;
    }

    /**
     * Concatenates the text the given number of times; zero or a negative count gives an empty
     * string.
     */
    static String repeat(String text, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(text);
        }
        return builder.toString();
    }
}
