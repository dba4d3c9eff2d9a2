/*
 * Checks that ImageLoader.loadIcon, given a drawable's resource name, sets on the view a drawable
 * created from that resource's id, using Robolectric's shadow to read which id the drawable came
 * from.
 */
package image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.teltavik.comics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loading the app's drawables by the names the views pass. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void aDrawableNameLoadsThatResource() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.loadIcon(view, "jalvarel_ic_network_error");
        assertEquals(R.drawable.jalvarel_ic_network_error, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
