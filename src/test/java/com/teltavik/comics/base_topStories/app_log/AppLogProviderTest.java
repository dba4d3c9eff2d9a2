/*
 * Checks that a log upload sends the log folder to the backend stub's object store as one zip. A
 * line is logged through XLog, and the test waits until it reaches the folder's files. It then
 * sets the upload flag in shared preferences, calls uploadLog and waits until the flag is cleared.
 * The single stored object is unzipped and must hold the line, and the local zip must be gone. The
 * await helper pumps the main looper between short sleeps so that work posted there can run.
 */
package com.teltavik.comics.base_topStories.app_log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.elvishew.xlog.XLog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kfs.ColorScheme;
import stubs.backend.BackendServer;

/** The log file the app writes (set up at start) goes up to the object store as a zip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class AppLogProviderTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // Starts the shared backend stub once, before any test, so the upload has a server to
        // reach.
        BackendServer.shared();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Allows up to 500 rounds of 20 ms, about ten seconds, before the assertion below fails
        // with "timed out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** What the logger has written to the folder's files so far (it writes on its own thread). */
    static String written(File folder) {
        StringBuilder text = new StringBuilder();
        // listFiles returns null while the folder does not exist yet; an empty array then yields
        // empty text.
        for (File file : folder.listFiles() == null ? new File[0] : folder.listFiles()) {
            try {
                text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                // A read error gives empty text, which await treats as not yet written and polls
                // again.
                return "";
            }
        }
        return text.toString();
    }

    @Test
    public void theLogFolderIsZippedAndUploadedToTheStore() throws Exception {
        Map<String, byte[]> objects = BackendServer.shared().state.objects;
        // Cleared first so that the size check counts only this test's upload.
        objects.clear();
        XLog.i("chapter 3 opened");
        File folder = new File(AppLogConfig.INSTANCE.getLogFolder());
        await(() -> written(folder).contains("chapter 3 opened"));
        SPUtils.getInstance().put("NEED_UPLOAD_LOG", true);

        AppLogProvider.INSTANCE.uploadLog(() -> "");
        // The flag turning false marks the end of the upload; the default of true keeps the wait
        // going if the key is absent.
        await(() -> !SPUtils.getInstance().getBoolean("NEED_UPLOAD_LOG", true));

        assertEquals(1, objects.size());
        String key = objects.keySet().iterator().next();
        assertTrue(key, key.startsWith("istory-log/app/log/android/StoryApp/"));
        StringBuilder logs = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(objects.get(key)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                logs.append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertTrue(logs.toString(), logs.toString().contains("chapter 3 opened"));
        // The temporary zip must have been removed after the upload.
        assertFalse(new File(AppLogConfig.INSTANCE.getZipPath()).exists());
    }
}
