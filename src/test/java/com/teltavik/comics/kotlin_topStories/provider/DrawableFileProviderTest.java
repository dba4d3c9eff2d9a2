/*
 * Checks the drawable resource download that DrawableFileProvider.init performs. The helper
 * deletes the root folder, calls init with a callback that sets a flag, and pumps the main looper
 * until the flag is set or about ten seconds pass. With the stub's CDN files present, the
 * placeholder image must be unpacked. With the CDN files removed, init must still call back and
 * leave neither the zip nor the drawable folder behind.
 */
package com.teltavik.comics.kotlin_topStories.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kfs.ColorScheme;
import kotlin.Unit;
import stubs.backend.BackendServer;

/** The splash's resource download: the drawable zip from the CDN, unzipped; the splash goes on either way. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class DrawableFileProviderTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // Starts the shared stub so the CDN requests have a server to reach.
        BackendServer.shared();
    }

    /** Runs init from a clean start (no zip yet) and tells whether it called back. */
    private static boolean init() throws InterruptedException {
        FileUtils.delete(DrawableFileProvider.INSTANCE.getRootDir());
        AtomicBoolean finished = new AtomicBoolean();
        DrawableFileProvider.INSTANCE.init(() -> {
            finished.set(true);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 500 && !finished.get(); i++) {
            // Idling between sleeps lets a callback posted to the main thread run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return finished.get();
    }

    @Test
    public void theDrawableZipIsDownloadedAndUnzipped() throws InterruptedException {
        assertTrue(init());
        // length is 0 for a missing file, so this checks that the file exists and has content.
        assertTrue(new File(DrawableFileProvider.INSTANCE.getDrawableDir(), "placeholder.png").length() > 0);
    }

    @Test
    public void aFailedDownloadStillFinishesAndKeepsNoPartialZip() throws Exception {
        Map<String, byte[]> cdn = BackendServer.shared().state.cdnFiles;
        // An immutable copy of the CDN contents, restored in finally so that later tests can
        // download again.
        Map<String, byte[]> held = Map.copyOf(cdn);
        // Emptying the map makes the download fail.
        cdn.clear();
        try {
            assertTrue(init());
        } finally {
            cdn.putAll(held);
        }
        // The failed download left no partial zip and no unzipped folder.
        assertFalse(new File(DrawableFileProvider.INSTANCE.getRootDir(), "drawable.zip").exists());
        assertFalse(new File(DrawableFileProvider.INSTANCE.getDrawableDir()).exists());
    }
}
