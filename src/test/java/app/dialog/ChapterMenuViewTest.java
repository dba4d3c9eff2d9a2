/*
 * Tests ChapterMenuView, the chapter drawer, bound to a four-chapter book whose first two chapters
 * are free. bindData marks the given current chapter and the free chapters, and a tapped row
 * reports its chapter to the listener and saves it as the book's current chapter in
 * ChapterRepository. The order button flips the list, and each rebind starts in ascending order
 * again. bindDataDefault looks the current chapter up in the repository asynchronously.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;
import repository.ChapterRepository;

/** The catalogue drawer of the book detail and the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ChapterMenuViewTest {

    ChapterMenuView menu;
    /**
     * Gson reads this lenient JSON with unquoted keys and single quotes; freeChapter 2 makes
     * chapters 1 and 2 free.
     */
    BookDetailsBean book = new Gson().fromJson("{bookId: 101, bookName: 'The Lighthouse Letters', cover: '',"
            + " freeChapter: 2}", BookDetailsBean.class);
    List<CataloguesBean> chapters = new ArrayList<>();
    /**
     * Chapter numbers that the listener reports, in the order they were tapped.
     */
    final List<Integer> opened = new ArrayList<>();

    @Before
    public void drawerOfAFourChapterBook() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        menu = new ChapterMenuView(activity);
        // A fixed 2000 px height gives the list room to lay out all its rows, so their view
        // holders exist for clicking.
        activity.setContentView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        for (int i = 1; i <= 4; i++) {
            CataloguesBean chapter = new CataloguesBean();
            chapter.setBookId(101);
            chapter.setChapter(i);
            chapter.setName("Chapter " + i);
            chapters.add(chapter);
        }
        menu.setOnChapterListener(new ChapterMenuView.OnChapterMenuListener() {
            @Override
            public void onDetailClick() {
            }

            @Override
            public void onChapterSelected(CataloguesBean bean) {
                opened.add(bean.getChapter());
            }
        });
    }

    @Test
    public void theCurrentChapterIsCheckedAndATappedChapterOpensAndIsRemembered() throws Exception {
        // Current chapter 3 is checked at list index 2, since the chapters are numbered from 1.
        menu.bindData(false, book, chapters, 3);
        shadowOf(Looper.getMainLooper()).idle();
        List<CataloguesBean> shown = menu.catalogueAdapter.getData();
        assertTrue(shown.get(2).isChecked());
        assertFalse(shown.get(0).isChecked());
        // With freeChapter 2, chapter 2 at index 1 is free and chapter 3 at index 2 is not.
        assertTrue(shown.get(1).isFreeChapter());
        assertFalse(shown.get(2).isFreeChapter());

        // The list's first row is its header, so chapter 2 is row 2.
        RecyclerView list = menu.findViewById(R.id.rvRangeMenu);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, (int) opened.get(0));
        // The chapter is saved off the main thread, so the test polls the repository until book
        // 101's current chapter reads as 2.
        BackendCalls.await(() -> {
            CataloguesBean current = ChapterRepository.getInstance().findCurrentChapter(101);
            return current != null && current.getChapter() == 2;
        });
    }

    @Test
    public void theOrderButtonFlipsTheListBetweenAscendingAndDescending() {
        menu.bindData(false, book, chapters, 1);
        menu.findViewById(R.id.ivListOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In descending order chapter 4 comes first; a second click restores chapter 1 to the top.
        assertTrue(menu.descending);
        assertEquals(4, menu.catalogueAdapter.getData().get(0).getChapter());

        menu.findViewById(R.id.ivListOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.descending);
        assertEquals(1, menu.catalogueAdapter.getData().get(0).getChapter());
    }

    @Test
    public void aDrawerOpenedAgainShowsAscendingAndTheOrderButtonFlipsItToDescending() {
        menu.bindData(false, book, chapters, 1);
        menu.findViewById(R.id.ivListOrder).performClick();
        // Binding again before the looper has run resets the order to ascending, so the earlier
        // click has no lasting effect.
        menu.bindData(false, book, chapters, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.descending);
        assertEquals(1, menu.catalogueAdapter.getData().get(0).getChapter());

        menu.findViewById(R.id.ivListOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.descending);
        assertEquals(4, menu.catalogueAdapter.getData().get(0).getChapter());
    }

    @Test
    public void withNoCurrentChapterGivenTheOneLastReadIsChecked() throws Exception {
        CataloguesBean lastRead = new CataloguesBean();
        lastRead.setBookId(101);
        lastRead.setChapter(4);
        // blockingFirst waits until the saved chapter is stored before the drawer reads it.
        ChapterRepository.getInstance().save(lastRead).blockingFirst();

        menu.bindDataDefault(false, book, chapters);
        // The last-read lookup is asynchronous, so the test waits until chapter 4 at index 3 is
        // checked.
        BackendCalls.await(() -> menu.catalogueAdapter.getData().get(3).isChecked());
        assertFalse(menu.catalogueAdapter.getData().get(0).isChecked());
    }
}
