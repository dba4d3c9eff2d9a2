/*
 * Stand-in for SVGAPlayer's SVGAParser (com.github.yyued:SVGAPlayer-Android, not served here).
 * It reads the .svga file (an asset, or a URL) off the main thread and answers on the main thread:
 * an entity when the file could be read, onError when it could not. The file is not decoded, as
 * no animation engine is built.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SVGAParser {
    private static final Executor READER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "SVGAParser");
        thread.setDaemon(true);
        return thread;
    });
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        READER.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                answer(name, in, callback);
            } catch (IOException e) {
                fail(callback);
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        READER.execute(() -> {
            try (InputStream in = url.openStream()) {
                answer(url.toString(), in, callback);
            } catch (IOException e) {
                fail(callback);
            }
        });
    }

    private void answer(String source, InputStream in, final ParseCompletion callback) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        if (bytes.size() == 0) {
            fail(callback);
            return;
        }
        final SVGAVideoEntity entity = new SVGAVideoEntity(source, bytes.size());
        mainHandler.post(() -> callback.onComplete(entity));
    }

    private void fail(final ParseCompletion callback) {
        mainHandler.post(callback::onError);
    }

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
