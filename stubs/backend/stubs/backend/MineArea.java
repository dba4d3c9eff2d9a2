// Part of the backend stand-in (see BackendServer): the Mine tab's jobs. The profile (saveProfile,
// the avatar upload), the account deletion (fetchAccountCancellation, submitAccountCancel), the
// read history (fetchReadHistory; a record deleted with submitJsonBatch, all with clearReadCache),
// the inbox events (fetchInboxEvents; the push messages are DiscoverArea's listPushMessages), the Mine banner (fetchDiscoverBanners), the pass
// card records (fetchPassCardHistory) and the reading preferences (fetchPreferenceTags,
// getUserPreference, submitPreference).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MineArea implements BackendServer.Area {

    /** The most reading-preference tags a user may keep. */
    static final int MAX_PREFERENCE_TAGS = 8;
    static final String UPLOAD_PATH = "/vendor-service/storage/upload/ncImg";
    static final String AVATARS = "avatars/";

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("saveProfile", call -> signedIn(call, account -> saveProfile(call, account)));
        server.serve(UPLOAD_PATH, this::upload);
        server.serve("/" + AVATARS, this::avatar);
        server.on("fetchAccountCancellation", call -> signedIn(call, account -> Answer.ok(cancellation(account))));
        server.on("submitAccountCancel", call -> signedIn(call, account -> {
            call.state.tokens.values().removeIf(id -> id == account.userId);
            call.state.accounts.remove(account.userId);
            return Answer.ok(null);
        }));
        server.on("fetchReadHistory", call -> signedIn(call, account -> readHistory(call, account)));
        server.on("submitJsonBatch", call -> signedIn(call, account -> {
            account.history.remove(intParam(call, "id"));
            return Answer.ok(null);
        }));
        server.on("clearReadCache", call -> signedIn(call, account -> {
            account.history.clear();
            return Answer.ok(null);
        }));
        server.on("fetchInboxEvents", call -> Answer.ok(items(page(list(call.state, "inboxEvents"),
                intParam(call, "offset"), intParam(call, "limit")))));
        server.on("fetchDiscoverBanners", call -> Answer.ok(banners(call.state, "mine")));
        server.on("fetchPassCardHistory", call -> signedIn(call, account -> passCardHistory(call, account)));
        server.on("fetchPreferenceTags", call -> Answer.ok(items(preferenceTags(call.state))));
        // getUserPreference and submitPreference share their path: a GET reads, a POST submits.
        server.on("getUserPreference", call -> signedIn(call, account -> "GET".equals(call.method)
                ? Answer.ok(preference(account.preferenceTags)) : submitPreference(call, account)));
    }

    interface AccountJob {
        Answer run(Account account) throws Exception;
    }

    static Answer signedIn(Call call, AccountJob job) throws Exception {
        Account account = call.account();
        return account == null ? Answer.fail(Answer.TOKEN_INVALID, "Please sign in again") : job.run(account);
    }

    /** Nickname, gender, birthday and avatar; an email only while none is bound. */
    Answer saveProfile(Call call, Account account) {
        String nickname = call.param("nickname").trim();
        String birthday = call.param("birthday");
        if (nickname.isEmpty()) {
            return Answer.fail(400, "Please enter your name");
        }
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return Answer.fail(400, "The birthday is not a date");
        }
        String email = call.param("email").trim();
        if (account.email == null && !email.isEmpty()) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Answer.fail(Answer.EMAIL, "Please enter a valid email");
            }
            account.email = email;
        }
        account.nickname = nickname;
        account.gender = intParam(call, "gender");
        account.birthday = birthday;
        account.avatar = call.param("avatar");
        return Answer.ok(null, "Saved");
    }

    /** The multipart "image" part, kept under avatars/; the answer is its full URL. */
    void upload(HttpExchange exchange) throws IOException {
        Account account = server.state.accountByToken(header(exchange, "token"));
        byte[] image = part(exchange, "image");
        Answer answer;
        if (account == null) {
            answer = Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        } else if (image == null || image.length == 0) {
            answer = Answer.fail(400, "No image");
        } else {
            String key = AVATARS + account.userId + "-" + server.state.objects.size() + ".jpg";
            server.state.objects.put(key, image);
            JsonObject path = new JsonObject();
            path.addProperty("fullPath", server.baseUrl() + key);
            answer = Answer.ok(path);
        }
        reply(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    void avatar(HttpExchange exchange) throws IOException {
        byte[] image = server.state.objects.get(exchange.getRequestURI().getPath().substring(1));
        if (image == null) {
            reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            reply(exchange, 200, "image/jpeg", image);
        }
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    static byte[] part(HttpExchange exchange, String name) throws IOException {
        String type = header(exchange, "Content-Type");
        int at = type.indexOf("boundary=");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (at < 0) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        for (String piece : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = piece.indexOf("\r\n\r\n");
            if (end > 0 && piece.substring(0, end).contains("name=\"" + name + "\"")) {
                String data = piece.substring(end + 4, piece.length() - 2);
                return data.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    static JsonObject cancellation(Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("coin", account.coin);
        info.addProperty("bonus", account.bonus);
        info.addProperty("freePassCount", account.freePass);
        info.addProperty("point", 0);
        int books = 0;
        for (Map.Entry<Integer, java.util.Set<Integer>> entry : account.unlocked.entrySet()) {
            books += entry.getValue().isEmpty() ? 0 : 1;
        }
        info.addProperty("unlockedBooks", books);
        return info;
    }

    /** Latest read first; a record's id is its book's id, its chapter the book's chapter count. */
    Answer readHistory(Call call, Account account) {
        List<JsonObject> records = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> entry : account.history.entrySet()) {
            JsonObject book = call.state.find("books", "bookId", entry.getKey());
            JsonObject place = entry.getValue();
            JsonObject record = new JsonObject();
            record.addProperty("id", entry.getKey());
            record.addProperty("bookId", entry.getKey());
            record.addProperty("bookName", book == null ? "" : book.get("bookName").getAsString());
            record.addProperty("cover", book == null ? "" : book.get("cover").getAsString());
            record.addProperty("state", book == null ? 0 : book.get("state").getAsInt());
            record.addProperty("chapter", book == null ? 0 : book.getAsJsonArray("chapters").size());
            record.add("progress", place.get("chapter"));
            record.add("percent", place.get("percent"));
            record.add("time", place.get("time"));
            record.addProperty("onBookshelf", account.shelf.contains(entry.getKey()));
            records.add(record);
        }
        Collections.reverse(records);
        return Answer.ok(items(page(records, intParam(call, "offset"), intParam(call, "limit"))));
    }

    static JsonArray banners(State state, String place) {
        JsonArray banners = new JsonArray();
        for (JsonObject banner : list(state, "banners")) {
            if (place.equals(banner.get("place").getAsString())) {
                banners.add(banner);
            }
        }
        return banners;
    }

    /** type: 0 received, 1 used, 2 expired (PassCardHistoryType's order); latest first. */
    Answer passCardHistory(Call call, Account account) {
        int type = intParam(call, "type");
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject card : account.passCards) {
            JsonObject kind = call.state.find("passCards", "id", card.get("id").getAsInt());
            long expireAt = card.get("expireAt").getAsLong();
            boolean used = card.has("used");
            if (type == 1 && !used || type == 2 && (used || expireAt > now)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("type", kind.get("type"));
            row.add("title", kind.get("title"));
            row.add("detail", kind.get("detail"));
            row.addProperty("createTime", expireAt - kind.get("validDays").getAsLong() * 86400000L);
            row.addProperty("useTime", used ? card.get("used").getAsLong() : 0);
            row.addProperty("expireTime", expireAt);
            int bookId = card.has("bookId") ? card.get("bookId").getAsInt()
                    : kind.has("bookId") ? kind.get("bookId").getAsInt() : 0;
            row.addProperty("bookId", bookId);
            row.addProperty("bookIsOnline", call.state.find("books", "bookId", bookId) != null);
            rows.add(row);
        }
        String time = type == 1 ? "useTime" : type == 2 ? "expireTime" : "createTime";
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get(time).getAsLong()).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject row : page(rows, intParam(call, "offset"), intParam(call, "limit"))) {
            answer.add(row);
        }
        return Answer.ok(answer);
    }

    static List<JsonObject> preferenceTags(State state) {
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject tag : list(state, "tags")) {
            JsonObject item = new JsonObject();
            item.add("id", tag.get("tagId"));
            item.add("tagName", tag.get("tagName"));
            tags.add(item);
        }
        return tags;
    }

    static JsonObject preference(List<Integer> tagIds) {
        JsonObject preference = new JsonObject();
        JsonArray ids = new JsonArray();
        tagIds.forEach(ids::add);
        preference.add("tagIdList", ids);
        return preference;
    }

    /** Up to MAX_PREFERENCE_TAGS known tags replace the user's choice. */
    Answer submitPreference(Call call, Account account) {
        List<Integer> known = new ArrayList<>();
        for (JsonObject tag : list(call.state, "tags")) {
            known.add(tag.get("tagId").getAsInt());
        }
        List<Integer> chosen = new ArrayList<>();
        JsonElement ids = call.body.get("tagIdList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                chosen.add(id.getAsInt());
            }
        }
        if (chosen.isEmpty() || chosen.size() > MAX_PREFERENCE_TAGS) {
            return Answer.fail(400, "Choose 1 to " + MAX_PREFERENCE_TAGS + " tags");
        }
        if (!known.containsAll(chosen)) {
            return Answer.fail(400, "Unknown tag");
        }
        account.preferenceTags.clear();
        account.preferenceTags.addAll(chosen);
        return Answer.ok(null);
    }

    static List<JsonObject> list(State state, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (state.seed.has(name)) {
            for (JsonElement item : state.list(name)) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    static <T> List<T> page(List<T> list, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), list.size());
        int to = limit <= 0 ? list.size() : Math.min(from + limit, list.size());
        return list.subList(from, to);
    }

    static JsonObject items(List<JsonObject> list) {
        JsonArray items = new JsonArray();
        list.forEach(items::add);
        JsonObject wrapper = new JsonObject();
        wrapper.add("items", items);
        return wrapper;
    }

    static int intParam(Call call, String name) {
        String value = call.param(name);
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
