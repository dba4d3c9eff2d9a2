/*
 * Tests EmptyErrorView's states, chosen by a string type code together with a text. Codes "2" and
 * "3" show the loading container until hideLoading hides the whole view. "0" shows the empty text,
 * with the action button only when action text has been set. "1" shows the network-error text with
 * its button and stays visible through hideLoading.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;

import com.teltavik.comics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The states a page shows through EmptyErrorView's text and type code. */
@RunWith(RobolectricTestRunner.class)
public class EmptyErrorViewTest {
    /**
     * Wrapped in the app theme so that the view's layout can resolve its theme attributes.
     */
    private final EmptyErrorView view = new EmptyErrorView(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppMainTheme));

    @Test
    public void loadingCodesShowLoadingUntilHideLoadingHidesTheView() {
        for (String type : new String[] {"2", "3"}) {
            // The loading codes ignore the text and show only the loading container.
            view.setContent("", type);
            assertEquals(View.VISIBLE, view.getVisibility());
            assertEquals(View.VISIBLE, view.llLoadingContainer.getVisibility());
            assertEquals(View.GONE, view.llEmptyContainer.getVisibility());
            view.hideLoading();
            assertEquals(View.GONE, view.getVisibility());
        }
    }

    @Test
    public void emptyStateShowsItsTextAndTheButtonOnlyWithActionText() {
        view.setContent("No history", "0");
        assertEquals("No history", view.tvEmpty.getText().toString());
        assertEquals(View.VISIBLE, view.llEmptyContainer.getVisibility());
        // With no action text set, the empty state hides the button.
        assertEquals(View.GONE, view.getBtnAction().getVisibility());

        // Action text shows the button on the next show, and reset clears it again.
        view.setActionText(R.string.jalvarel_txt_net_reload);
        view.show("No history", "0");
        assertEquals(View.VISIBLE, view.getBtnAction().getVisibility());
        view.reset();
        view.show("No history", "0");
        assertEquals(View.GONE, view.getBtnAction().getVisibility());
    }

    @Test
    public void errorStateKeepsThroughHideLoadingAndItsButtonCallsBack() {
        boolean[] retried = {false};
        // Code "1" replaces the empty text given here with the network-error string.
        view.setState("", "1");
        view.getBtnAction().setOnClickListener(v -> retried[0] = true);
        // hideLoading does not hide an error state, so the retry button stays reachable.
        view.hideLoading();

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(view.getContext().getString(R.string.jalvarel_txt_net_is_error), view.tvEmpty.getText().toString());
        assertEquals(View.VISIBLE, view.getBtnAction().getVisibility());
        view.getBtnAction().performClick();
        assertTrue(retried[0]);
    }
}
