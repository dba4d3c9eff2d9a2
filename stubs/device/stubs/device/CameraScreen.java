// Stand-in for the device's camera program (MediaStore.ACTION_IMAGE_CAPTURE), another program that
// the host doesn't have. It takes no picture through a lens: a plain 640x480 picture, one solid
// shape (a green disc on grey), is written as a JPEG to the intent's EXTRA_OUTPUT uri, and the
// answer is RESULT_OK, or RESULT_CANCELED when there is no EXTRA_OUTPUT or it can't be written.
package stubs.device;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

public class CameraScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        setResult(RESULT_CANCELED);
        if (output != null) {
            Bitmap picture = disc(Color.rgb(120, 120, 120), Color.rgb(60, 170, 80), 180);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (out != null && picture.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    setResult(RESULT_OK);
                }
            } catch (IOException | RuntimeException e) {
                // not writable: cancelled
            }
        }
        finish();
    }

    /** A 640x480 picture of one colour with a disc of another in its middle. */
    public static Bitmap disc(int background, int colour, int radius) {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(background);
        Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);
        shape.setColor(colour);
        canvas.drawCircle(320, 240, radius, shape);
        return picture;
    }
}
