/*
 * Checks under Robolectric that FontHelper.getFont returns a non-null font for a res/font resource
 * id, with the running application as the context.
 */
package font;

import static org.junit.Assert.assertNotNull;

import com.teltavik.comics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's fonts, read from res/font by name. */
@RunWith(RobolectricTestRunner.class)
public class FontHelperTest {
    @Test
    public void theNamedFontLoads() {
        assertNotNull(FontHelper.getFont(RuntimeEnvironment.getApplication(), R.font.akrobat_bold));
    }
}
