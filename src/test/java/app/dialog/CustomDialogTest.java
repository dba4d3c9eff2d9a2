/*
 * Tests CustomDialog's builder as pages use it for confirm dialogs. The layout, text, click
 * handlers and width given to the builder take effect when the dialog is shown. Two click styles
 * are shown: setOnClickListener calls back and then dismisses, while putClickListener with false
 * leaves the dialog open. A builder without a layout fails at create.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.comics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A CustomDialog built as the pages build their confirm dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void builderSettingsTakeEffectWhenShown() {
        // A one-element array lets the lambda record the clicked view.
        View[] clicked = new View[1];
        CustomDialog dialog = new CustomDialog.CustomDialogBuilder(activity, R.style.translate_no_tittle_dialog)
                .setLayoutResId(R.layout.jalvarel_dialog_library_remove)
                .setText(R.id.tv_title, "Delete this story?")
                .setOnClickListener(R.id.tv_understand, (view, bgView) -> clicked[0] = view)
                .putClickListener(R.id.tv_left, (view, bgView) -> { }, false)
                .setWidth(305)
                .create();
        dialog.show();

        assertEquals("Delete this story?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The width is given in dp and applied to the window in pixels.
        assertEquals(SizeUtils.dp2px(305), dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.tv_left).performClick();
        assertTrue(dialog.isShowing());
        // This handler receives the clicked view and the dialog then closes.
        dialog.findViewById(R.id.tv_understand).performClick();
        assertSame(dialog.findViewById(R.id.tv_understand), clicked[0]);
        assertFalse(dialog.isShowing());
    }

    /**
     * create fails with IllegalArgumentException when no layout resource was set.
     */
    @Test(expected = IllegalArgumentException.class)
    public void aBuilderWithoutLayoutFails() {
        new CustomDialog.CustomDialogBuilder(activity, R.style.translate_no_tittle_dialog).create();
    }
}
