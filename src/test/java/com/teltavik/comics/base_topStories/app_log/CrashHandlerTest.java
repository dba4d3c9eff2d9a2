/*
 * Checks the crash handler. After register, a crash passed to uncaughtException must be written
 * with its cause to crash.log under the crash cache path. It must also set the NEED_UPLOAD_LOG
 * flag and be handed on to the default handler that was installed before register.
 */
package com.teltavik.comics.base_topStories.app_log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kfs.ColorScheme;

/** A crash is written to the crash log and marks the logs for upload at the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class CrashHandlerTest {

    @Test
    public void aCrashIsWrittenMarksTheLogsForUploadAndGoesOnToThePreviousHandler() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The original handler is saved so the finally block can restore it for the rest of the
        // test run.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // A recording handler is installed before register, so it is the one the crash handler
        // passes the crash on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        try {
            CrashHandler.getInstance().register(context);
            // The cause has its own message, so finding both texts shows that the cause chain is
            // written, not only the top exception.
            RuntimeException crash = new RuntimeException("page failed", new IllegalStateException("no chapter"));
            // Called directly rather than by throwing, so the test thread keeps running.
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);

            File log = new File(CrashHandler.buildCachePath(context, "crash"), "crash.log");
            String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("page failed") && text.contains("no chapter"));
            assertTrue(SPUtils.getInstance().getBoolean("NEED_UPLOAD_LOG", false));
            assertEquals(List.of(crash), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
