/*
 * Fetches each chapter archive over HTTP with one shared client, checks and unpacks it, and writes
 * the text to the file that chapterFile names. Readers of the cache therefore need only
 * chapterFile to find a chapter. handleNextTask runs one download on the io scheduler.
 * handleTaskInBatch runs its whole list in a single Completable, one chapter after another, so the
 * first failure stops the rest. Errors are only logged.
 */
package com.teltavik.comics.base_topStories.cache_topStories;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ZipUrlBean;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import events.BookShelfEvent;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.AesUtils;
import util.AppPrefs;

/**
 * Downloads chapter archives (the ZipUrlBean that fetchChapterText hands out) and caches their text:
 * the zip is checked against its crc, its one entry is read and, for encryptVersion 1, decrypted
 * with the content key (pref "config_sign"), then stored as files/book_cache/BOOK/CHAPTER.txt.
 * Each stored chapter posts a BookShelfEvent with the caller's type; a batch also posts
 * "BOOK_BATCH_DOWNLOADING" and "BOOK_BATCH_DOWNLOADED".
 */
public class BookCacheManager {
    public static final BookCacheManager instance = new BookCacheManager();

    /**
     * One client serves every download. Its execute() call blocks, which is why both task methods
     * move download onto Schedulers.io().
     */
    public final OkHttpClient client = new OkHttpClient();

    /**
     * For example, book 12 chapter 3 maps to book_cache/12/3.txt under the app's files directory.
     * The file may not exist yet.
     */
    public static File chapterFile(int bookId, int chapter) {
        return new File(Utils.getApp().getFilesDir(), "book_cache/" + bookId + "/" + chapter + ".txt");
    }

    public void handleNextTask(String bookId, ZipUrlBean zipUrlBean, String type) {
        Completable.fromAction(() -> download(bookId, zipUrlBean, type))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, e -> LogUtils.e(e.getMessage()));
    }

    public void handleTaskInBatch(List<ZipUrlBean> zipUrlBeans, String bookId, String type) {
        // This is posted on the calling thread before any work is scheduled, so listeners see it
        // even for an empty list.
        EventBus.getDefault().post("BOOK_BATCH_DOWNLOADING");
        // doFinally sends BOOK_BATCH_DOWNLOADED after success or error alike. A failed chapter
        // ends the batch early but still sends the closing event.
        Completable.fromAction(() -> {
            for (ZipUrlBean zipUrlBean : zipUrlBeans) {
                download(bookId, zipUrlBean, type);
            }
        }).subscribeOn(Schedulers.io())
                .doFinally(() -> EventBus.getDefault().post("BOOK_BATCH_DOWNLOADED"))
                .subscribe(() -> { }, e -> LogUtils.e(e.getMessage()));
    }

    public final void download(String bookId, ZipUrlBean zipUrlBean, String type) throws IOException {
        byte[] zip;
        // try-with-resources closes the response even when the status check throws.
        try (Response response = client.newCall(new Request.Builder().url(zipUrlBean.getUrl()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Chapter download failed: " + response.code());
            }
            zip = response.body().bytes();
        }
        CRC32 crc = new CRC32();
        crc.update(zip);
        // A crc of 0 skips the check. Otherwise the CRC32 of all the downloaded zip bytes must
        // equal the expected value, or nothing is stored.
        if (zipUrlBean.getCrc() != 0 && crc.getValue() != zipUrlBean.getCrc()) {
            throw new IOException("Chapter archive is damaged: " + zipUrlBean.getName());
        }
        String text = unzip(zip);
        // Any other encryptVersion keeps the unzipped text as it is. If decrypt returns null, the
        // next check turns that into an IOException.
        if (zipUrlBean.getEncryptVersion() == 1) {
            text = AesUtils.decrypt(text, AppPrefs.getStringValue("config_sign", ""));
        }
        if (text == null) {
            throw new IOException("Chapter text can't be read: " + zipUrlBean.getName());
        }
        // bookId must be a decimal integer string, or parseInt throws NumberFormatException. Both
        // task methods log that error like any other.
        File file = chapterFile(Integer.parseInt(bookId), zipUrlBean.getChapter());
        // The result of mkdirs is ignored. If the directory can't be made, opening the stream
        // fails instead.
        file.getParentFile().mkdirs();
        // An existing file for the chapter is overwritten, not appended to.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // This is posted only after the file is written and closed, so a listener can read it at
        // once.
        EventBus.getDefault().post(new BookShelfEvent(bookId, zipUrlBean.getChapter(), type));
    }

    /**
     * Only the first entry is read; any further entries in the archive are ignored.
     */
    public static String unzip(byte[] zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            if (entry == null) {
                throw new IOException("Empty chapter archive");
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8, the same charset download uses to write the file.
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
