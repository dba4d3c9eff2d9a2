// Part of the backend stand-in (see BackendServer): the reader's jobs. A book's details with its
// catalogue and the account's place in it (fetchBookDetails), the catalogue's previews
// (fetchChapterCatalogue), a chapter's text as the app fetches it (fetchChapterText hands out the
// chapter archive's ZipUrlBean, AES-encrypted with the content key, a locked chapter of a book set to
// auto-unlock paid for first; the archive itself is served
// under files/chapters/BOOK/CHAPTER.zip, its text encrypted the same way), the reading reports
// (submitReadRecord: read time and place; sendJsonPayload: the book was opened), today's reading
// (fetchReadStatistics), the reading tasks and their rewards (fetchReadTasks, submitTaskReport) and
// the page background images (fetchBackgroundImages, their pictures on the CDN stand-in).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ReaderArea implements BackendServer.Area {
    /** fetchChapterText: the chapter is neither free nor unlocked for this account. */
    public static final int CHAPTER_LOCKED = 5003022;

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("fetchBookDetails", this::bookDetails);
        server.on("fetchChapterCatalogue", this::catalogue);
        server.on("fetchChapterText", this::chapterText);
        server.serve("/files/chapters/", this::chapterArchive);
        server.on("submitReadRecord", this::readRecord);
        server.on("sendJsonPayload", this::bookOpened);
        server.on("fetchReadStatistics", this::readStatistics);
        server.on("fetchReadTasks", call -> Answer.ok(items(call.state.list("readTasks"))));
        server.on("submitTaskReport", this::taskReport);
        server.on("fetchBackgroundImages", this::backgrounds);
    }

    Answer bookDetails(Call call) {
        JsonObject book = call.state.find("books", "bookId", Integer.parseInt(call.param("bookId")));
        if (book == null) {
            return Answer.fail(5003006, "This book is no longer available");
        }
        Account account = call.account();
        JsonObject details = book.deepCopy();
        details.remove("chapters");
        details.remove("tagIds");
        details.remove("chapterPrice");
        JsonArray catalogues = new JsonArray();
        for (JsonElement chapter : book.getAsJsonArray("chapters")) {
            catalogues.add(catalogueEntry(book, chapter.getAsJsonObject(), account, false));
        }
        details.add("catalogues", catalogues);
        details.addProperty("isFree", false);
        details.addProperty("onBookshelf", account != null && account.shelf.contains(bookId(book)));
        JsonObject place = account == null ? null : account.history.get(bookId(book));
        details.addProperty("progress", place == null ? 0 : place.get("chapter").getAsInt());
        DetailArea.describe(call.state, book, details);
        details.addProperty("percent", place == null ? 0 : place.get("percent").getAsDouble());
        return Answer.ok(details);
    }

    /** The chapters from minChapter on, with their previews. */
    Answer catalogue(Call call) {
        JsonObject book = call.state.find("books", "bookId", Integer.parseInt(call.param("bookId")));
        if (book == null) {
            return Answer.fail(5003006, "This book is no longer available");
        }
        int minChapter = Integer.parseInt(call.param("minChapter"));
        JsonArray catalogues = new JsonArray();
        for (JsonElement chapter : book.getAsJsonArray("chapters")) {
            if (chapter.getAsJsonObject().get("chapter").getAsInt() >= minChapter) {
                catalogues.add(catalogueEntry(book, chapter.getAsJsonObject(), call.account(), true));
            }
        }
        return Answer.ok(catalogues);
    }

    Answer chapterText(Call call) throws Exception {
        JsonObject book = call.state.find("books", "bookId", Integer.parseInt(call.param("bookId")));
        JsonObject chapter = book == null ? null : chapter(book, Integer.parseInt(call.param("chapter")));
        if (chapter == null) {
            return Answer.fail(404, "No such chapter");
        }
        Account account = call.account();
        if (!readable(book, chapter.get("chapter").getAsInt(), account)
                && (account == null || !PayArea.autoUnlock(account, book, chapter.get("chapter").getAsInt()))) {
            return Answer.fail(CHAPTER_LOCKED, "Unlock this chapter to read it");
        }
        byte[] archive = archive(call.state, chapter);
        CRC32 crc = new CRC32();
        crc.update(archive);
        JsonObject zip = new JsonObject();
        zip.addProperty("chapter", chapter.get("chapter").getAsInt());
        zip.addProperty("name", chapter.get("name").getAsString());
        zip.addProperty("url", server.baseUrl() + "files/chapters/" + bookId(book) + "/" + chapter.get("chapter").getAsInt() + ".zip");
        zip.addProperty("crc", crc.getValue());
        zip.addProperty("unzipCode", "");
        zip.addProperty("encryptVersion", 1);
        return Answer.ok(encrypt(zip.toString(), contentKey(call.state)));
    }

    /** files/chapters/BOOK/CHAPTER.zip: one entry, the chapter's text encrypted with the content key. */
    void chapterArchive(HttpExchange exchange) throws IOException {
        byte[] bytes = null;
        try {
            String[] parts = exchange.getRequestURI().getPath().replace(".zip", "").split("/");
            JsonObject book = server.state.find("books", "bookId", Integer.parseInt(parts[3]));
            JsonObject chapter = book == null ? null : chapter(book, Integer.parseInt(parts[4]));
            bytes = chapter == null ? null : archive(server.state, chapter);
        } catch (Exception e) {
            bytes = null;
        }
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes == null ? new byte[0] : bytes);
        }
    }

    static byte[] archive(State state, JsonObject chapter) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry(chapter.get("chapter").getAsInt() + ".txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(encrypt(chapter.get("text").getAsString(), contentKey(state)).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Where the account is in a book and how long it read: {bookId, chapter, percent, readTime}. */
    Answer readRecord(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        int bookId = Integer.parseInt(call.param("bookId"));
        JsonObject place = new JsonObject();
        place.addProperty("chapter", Integer.parseInt(call.param("chapter")));
        place.addProperty("percent", Double.parseDouble(call.param("percent")));
        place.addProperty("time", System.currentTimeMillis());
        account.history.remove(bookId);
        account.history.put(bookId, place);
        account.readSeconds += Integer.parseInt(call.param("readTime"));
        account.todayTotal = account.readSeconds / 60;
        return Answer.ok(null);
    }

    /** The book was opened: it goes to the end of the history, where it was left. */
    Answer bookOpened(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        int bookId = Integer.parseInt(call.param("bookId"));
        JsonObject place = account.history.remove(bookId);
        if (place == null) {
            place = new JsonObject();
            place.addProperty("chapter", 1);
            place.addProperty("percent", 0);
        }
        place.addProperty("time", System.currentTimeMillis());
        account.history.put(bookId, place);
        return Answer.ok(null);
    }

    Answer readStatistics(Call call) {
        Account account = call.account();
        JsonObject statistic = new JsonObject();
        statistic.addProperty("todayReadTime", account == null ? 0 : account.readSeconds);
        statistic.addProperty("todayAwardAmount", account == null ? 0 : account.readAwards);
        return Answer.ok(statistic);
    }

    /** Pays a task's reward once, when today's reading has reached its time. */
    Answer taskReport(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        int taskType = Integer.parseInt(call.param("taskType"));
        for (JsonElement item : call.state.list("readTasks")) {
            JsonObject task = item.getAsJsonObject();
            if (task.get("readType").getAsInt() != taskType) {
                continue;
            }
            if (account.readSeconds < task.get("needTime").getAsInt()) {
                return Answer.fail(400, "Keep reading to finish this task");
            }
            if (account.readTasksDone.add(taskType)) {
                account.bonus += task.get("awardAmount").getAsInt();
                account.readAwards += task.get("awardAmount").getAsInt();
            }
            return Answer.ok(null);
        }
        return Answer.fail(404, "No such task");
    }

    /** The page backgrounds, their pictures (paths on the CDN stand-in) as full addresses. */
    Answer backgrounds(Call call) {
        JsonArray backgrounds = new JsonArray();
        for (JsonElement item : call.state.list("backgrounds")) {
            JsonObject background = item.getAsJsonObject().deepCopy();
            for (String key : new String[]{"bgImg", "bgSmImg"}) {
                background.addProperty(key, server.baseUrl() + background.get(key).getAsString());
            }
            backgrounds.add(background);
        }
        return Answer.ok(backgrounds);
    }

    static JsonObject catalogueEntry(JsonObject book, JsonObject chapter, Account account, boolean withPreview) {
        int number = chapter.get("chapter").getAsInt();
        JsonObject entry = new JsonObject();
        entry.addProperty("bookId", bookId(book));
        entry.addProperty("chapter", number);
        entry.addProperty("name", chapter.get("name").getAsString());
        entry.addProperty("isFree", readable(book, number, account));
        entry.addProperty("isFreeChapter", number <= book.get("freeChapter").getAsInt());
        entry.addProperty("needCoin", book.get("chapterPrice").getAsInt());
        entry.addProperty("needBonus", book.get("chapterPrice").getAsInt());
        if (withPreview) {
            String text = chapter.get("text").getAsString();
            entry.addProperty("previewContent", text.substring(0, Math.min(120, text.length())));
        }
        return entry;
    }

    static boolean readable(JsonObject book, int chapter, Account account) {
        return chapter <= book.get("freeChapter").getAsInt()
                || account != null && (account.isVip()
                || account.unlocked.getOrDefault(bookId(book), new HashSet<>()).contains(chapter));
    }

    static JsonObject chapter(JsonObject book, int number) {
        for (JsonElement chapter : book.getAsJsonArray("chapters")) {
            if (chapter.getAsJsonObject().get("chapter").getAsInt() == number) {
                return chapter.getAsJsonObject();
            }
        }
        return null;
    }

    static int bookId(JsonObject book) {
        return book.get("bookId").getAsInt();
    }

    static JsonObject items(JsonArray list) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("items", list);
        return wrapper;
    }

    static String contentKey(State state) {
        return state.seed.getAsJsonObject("rules").get("contentKey").getAsString();
    }

    /** As util.AesUtils.decrypt reads it: AES/ECB/PKCS5, the key padded with "0" to 32, base64. */
    static String encrypt(String text, String key) throws Exception {
        StringBuilder padded = new StringBuilder(key);
        while (padded.length() < 32) {
            padded.append('0');
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(padded.toString().getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
