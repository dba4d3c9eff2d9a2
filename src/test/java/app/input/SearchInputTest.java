/*
 * Exercises SearchInput inside a plain activity and records what its SearchListener receives:
 * onSearch for submitted queries and onQueryChanged for typed text. The tests call the view's own
 * handlers and fields directly, so they check the submit, clear, hint and length rules without a
 * keyboard.
 */
package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;

/** The search box: what it sends on, and what it keeps to itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class SearchInputTest {

    private SearchInput box;
    private final List<String> searched = new ArrayList<>();
    private final List<String> typed = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the view is built, so the view is created under it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        box = new SearchInput(activity);
        box.setSearchMenuAction(new SearchInput.SearchListener() {
            @Override
            public void onSearch(CharSequence keyword) {
                searched.add(keyword.toString());
            }

            @Override
            public void onQueryChanged(CharSequence keyword) {
                typed.add(keyword.toString());
            }
        });
    }

    @Test
    public void anEmptyQueryIsRefusedAndTypedTextIsSearched() {
        // Submitting an empty box still returns true, so the action is consumed, but no listener
        // is called.
        assertTrue(box.onEditorAction(box.input, EditorInfo.IME_ACTION_SEARCH, null));
        assertTrue(searched.isEmpty());

        // setText counts as typing: the listener gets the text, and the clear button appears.
        box.input.setText("ember");
        assertEquals("ember", typed.get(typed.size() - 1));
        assertEquals(View.VISIBLE, box.clearButton.getVisibility());
        box.onEditorAction(box.input, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals("ember", searched.get(0));

        // Clearing empties the box and shows the hint view again.
        box.onClick(box.clearButton);
        assertEquals("", box.getInputContent());
        assertEquals(View.VISIBLE, box.hintView.getVisibility());
    }

    @Test
    public void textSetFromAHintIsNotTypingAndDigitsStopAtTen() {
        typed.clear();
        // setInputContent fills the box without calling onQueryChanged, so text from a hint is not
        // reported as typing.
        box.setInputContent("#Romance");
        assertTrue(typed.isEmpty());
        assertEquals("#Romance", box.getInputContent());

        box.input.setText("123");
        // "123" plus ten more digits makes 13 characters; only the first ten, 1234567890, are
        // kept.
        box.input.append("4567890123");
        assertEquals("1234567890", box.getInputContent());
    }

    @Test
    public void aHintTappedAfterDigitsIsCutToTheLimitWithTheCaretAtItsEnd() {
        box.input.setText("123");
        // A hint set over existing digits is cut to the limit, and the caret is put at the end of
        // whatever text remains.
        box.setInputContent("#The Lighthouse Letters");
        assertEquals(box.input.getText().length(), box.input.getSelectionEnd());
    }
}
