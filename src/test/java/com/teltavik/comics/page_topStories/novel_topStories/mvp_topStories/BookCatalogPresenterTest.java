/*
 * Runs BookCatalogPresenter.loadCatalog against the shared BackendServer and reads what the
 * presenter hands to a recording View: the catalogue with its chapter ranges for a known book, or
 * the type of the error view for an unknown one.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailCataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CatalogueStatusVOSBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import contract.BookCatalogView;
import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** The catalogue screen's presenter against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class BookCatalogPresenterTest {

    /**
     * Keeps the last catalogue and the type of each error-view call; the error message itself is
     * dropped.
     */
    static class View implements BookCatalogView {
        BookDetailCataloguesBean catalogue;
        final List<String> errors = new ArrayList<>();

        @Override
        public void bookCatalogData(BookDetailCataloguesBean bookCatalogDetail) {
            catalogue = bookCatalogDetail;
        }

        @Override
        public void showEmptyErrorView(String message, String type) {
            errors.add(type);
        }
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        // Called once for the class, so the shared server is there before any presenter call.
        BackendServer.shared();
    }

    @Test
    public void theCatalogueComesWithItsChapterRanges() throws Exception {
        BackendCalls.guest();
        View view = new View();
        new BookCatalogPresenter(view).loadCatalog(101);
        BackendCalls.await(() -> view.catalogue != null);

        assertEquals(4, view.catalogue.getCatalogues().size());
        assertEquals("The First Letter", view.catalogue.getCatalogues().get(0).getName());
        List<CatalogueStatusVOSBean> ranges = view.catalogue.getCatalogueStatusS();
        // Two ranges over the four chapters; the second runs from chapter 3 to chapter 4.
        assertEquals(2, ranges.size());
        assertEquals(3, ranges.get(1).getStartIndex());
        assertEquals(4, ranges.get(1).getEndIndex());
    }

    @Test
    public void aBookThatIsGoneShowsTheNetworkErrorView() throws Exception {
        // No guest sign-in here: the unknown id 999 alone has to lead to the error view.
        View view = new View();
        new BookCatalogPresenter(view).loadCatalog(999);
        BackendCalls.await(() -> !view.errors.isEmpty());
        // The error type arrives as the string "1", not as a number.
        assertEquals("1", view.errors.get(0));
    }
}
