package app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;

/** Discover, its column, genre and search screens and the Genres tab, from the main screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
public class DiscoverScreensTest {

    private AppHost host;

    @Before
    public void startSignedIn() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        MineBackend.guest();
        // Clears RxJava hooks before the launch and again after each test, so they do not carry
        // over between tests.
        RxJavaPlugins.reset();
        host = AppHost.launch();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * The simple class name of the current activity, used to check which screen a step opened.
     */
    private String screen() {
        return host.activity().getClass().getSimpleName();
    }

    /**
     * Types the text and then fires the keyboard's search action on the field, which the typing
     * step alone does not do.
     */
    private void search(String text) {
        host.step("type:et_input=" + text);
        ((EditText) host.view("et_input")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
    }

    /**
     * The name of the first laid-out row in the results list.
     */
    private CharSequence firstResult() {
        View row = ((RecyclerView) host.view("rv_result")).getChildAt(0);
        return ((TextView) row.findViewById(R.id.tv_name)).getText();
    }

    @Test
    public void theDiscoverTabShowsTheChannelsAndOpensTheBannerSearchAndInbox() {
        host.step("click:cons_dis").step("wait:500");
        String tree = host.tree();
        assertTrue(tree.contains("\"Hot\"") && tree.contains("#tv_title \"Popular Now\""));
        // The stand-in's welcome message is unread.
        assertTrue(tree.contains("#v_inbox_red_dot ["));
        host.step("tap:New").step("wait:500");
        assertTrue(host.tree().contains("#tv_title \"Fresh Stories\""));
        host.step("tap:Hot").step("wait:500");

        // The banner cover opens the reader for book 102, and finishing it returns to the main
        // screen.
        host.step("click:iv_cover");
        assertEquals("ReadBookActivity", screen());
        assertEquals(102, host.activity().getIntent().getIntExtra("book_id", 0));
        host.activity().finish();
        host.settle();
        host.step("click:tv_search");
        assertEquals("SearchActivity", screen());
        host.step("back");
        host.step("click:cl_message");
        assertEquals("InboxActivity", screen());
    }

    @Test
    public void aColumnsMoreListsItsBooksAndAGenreOpensItsBooks() {
        host.step("click:cons_dis").step("wait:500").step("tap:More");
        assertEquals("ColumnBookActivity", screen());
        assertTrue(host.tree().contains("#tv_common_title \"Popular Now\""));
        RecyclerView books = (RecyclerView) host.view("recycler_view");
        // The column's full list holds at least 12 books.
        assertTrue(books.getAdapter().getItemCount() >= 12);
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        assertEquals("BookDetailActivity", screen());
        assertEquals(102, host.activity().getIntent().getExtras().getInt("book_id"));
        host.step("back").step("back");

        ((RecyclerView) host.view("recycler_view")).scrollToPosition(3);
        host.step("wait:300").step("tap:Genres");
        assertEquals("ClassifyTagActivity", screen());
        host.step("tap:Fantasy").step("wait:300");
        assertEquals("ClassifyDetailActivity", screen());
        String tree = host.tree();
        assertTrue(tree.contains("\"Mystery\"") && tree.contains("#tv_name \"Ember Crown\""));
    }

    @Test
    public void theGenresTabListsATagsBooksAndSendsAWish() {
        host.step("click:cons_genres").step("wait:500").step("tap:Fantasy").step("wait:500");
        String tree = host.tree();
        assertTrue(tree.contains("#tv_name \"Iron Wyrm\""));
        // The tag's books are listed and the loading dialog is gone.
        assertFalse("the loading dialog closed", tree.contains("Loading"));

        host.step("click:tv_wish");
        assertTrue(host.tree().contains("Which stories do you wish for?"));
        host.step("type:et_input=More sea stories").step("click:tv_submit");
        // The dialog closes only when the stand-in took the wish.
        assertFalse(host.tree().contains("Which stories do you wish for?"));
    }

    @Test
    public void searchHintsFindsByTitleOrIdAndSaysWhenNothingIsFound() {
        host.step("click:cons_dis").step("wait:500").step("click:tv_search");
        // The 800 ms wait gives the hint lookup time to return "Ember Crown" for the prefix "Emb".
        host.step("type:et_input=Emb").step("wait:800");
        assertTrue(host.tree().contains("#tv_hint \"Ember Crown\""));

        search("Ember");
        CharSequence found = firstResult();
        assertEquals("Ember Crown", found.toString());
        // The span over characters 0 to 5 covers the keyword "Ember".
        assertTrue("the keyword is highlighted", ((Spanned) found).getSpans(0, 5, ForegroundColorSpan.class).length > 0);
        // Searching by the book id 102 finds the same book.
        search("102");
        assertEquals("Ember Crown", firstResult().toString());
        search("zzzz");
        assertTrue(host.tree().contains("\"No books found.\""));
    }
}
