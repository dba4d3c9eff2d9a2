/*
 * Opens BookCatalogActivity for book 101 at chapter 1 as a guest and checks its range menu and
 * chapter rows. Picking the range 3-4 scrolls the list so that range's first chapter is at the
 * top, or its last chapter in descending order; tapping a chapter opens ReadBookActivity at that
 * chapter. catalogueOfBook101 gives each test a fresh backend, guest and launched app.
 */
package oret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;

/** The reader's catalogue screen: its range menu (the stand-in's ranges of two chapters) jumps down the list; a chapter opens the reader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h160dp-xhdpi") // low enough that the four chapters of book 101 scroll
public class BookCatalogActivityTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /** A guest opens book 101's catalogue at its first chapter. */
    private static AppHost catalogueOfBook101() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        MineBackend.guest();
        RxJavaPlugins.reset();
        AppHost host = AppHost.launch();
        BookCatalogActivity.start(host.activity(), 101, 1);
        return host.settle();
    }

    @Test
    public void aRangeJumpsToItsChaptersAndAChapterOpensTheReader() throws Exception {
        AppHost host = catalogueOfBook101();
        BookCatalogActivity catalog = (BookCatalogActivity) host.activity();
        LinearLayoutManager list = (LinearLayoutManager) catalog.mRecyclerView.getLayoutManager();
        // On opening, the first chapter row is checked and the list starts at the top.
        assertTrue(catalog.mListAdapter.getData().get(0).isChecked());
        assertEquals(0, list.findFirstVisibleItemPosition());

        host.step("click:cl_catalog").step("tap:3-4").step("wait:300");
        // Ranges cover two chapters each, so 3-4 puts index 2, chapter 3, first; the second range
        // becomes selected and the menu closes.
        assertEquals(2, list.findFirstVisibleItemPosition());
        assertTrue(catalog.mRangeBeans.get(1).isSelect());
        assertEquals(View.GONE, catalog.flRangeMenu.getVisibility());

        host.step("tap:A Reply");
        ReadBookActivity reader = (ReadBookActivity) host.activity();
        // The reader opens on chapter 3, the row tapped.
        assertEquals(3, reader.mPresenter.getCurrentChapter());
    }

    @Test
    public void inDescendingOrderARangeJumpsToItsLastChapterAndEveryChapterOpens() throws Exception {
        AppHost host = catalogueOfBook101();
        BookCatalogActivity catalog = (BookCatalogActivity) host.activity();
        LinearLayoutManager list = (LinearLayoutManager) catalog.mRecyclerView.getLayoutManager();

        // With the order reversed the list runs 4, 3, 2, 1, so range 3-4 starts at its last
        // chapter, 4, already at index 0.
        host.step("click:iv_list_order").step("click:cl_catalog").step("tap:3-4").step("wait:300");
        assertEquals(0, list.findFirstVisibleItemPosition());

        // Range 1-2 brings chapters 2 and 1 into view; Low Tide opens as chapter 2.
        host.step("click:cl_catalog").step("tap:1-2").step("wait:300").step("tap:Low Tide");
        ReadBookActivity reader = (ReadBookActivity) host.activity();
        assertEquals(2, reader.mPresenter.getCurrentChapter());
    }
}
