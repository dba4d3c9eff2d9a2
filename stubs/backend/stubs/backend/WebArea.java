// Part of the backend stand-in (see BackendServer): the backend's web pages and what they and the
// screens that show them ask of it. The pages are one plain HTML document (stubs/backend/web.html)
// served at the web base (/h5/, the app's setting app.web.base). Its hash routes (#/welfarePage,
// #/FAQNEW, #/termsOfService, #/privacyPolicy, #/coinsPurchaseHistory, #/feedback, #/paymentPage)
// call the app's JS bridge as the app expects (jalvarel://app/invokeMethod?methodName=...) and know
// the user by the cookies the app writes (H5Presenter.syncCookies: userId, token). The page's own
// calls: /h5/data (the user's welfare state, bonus history and orders), /h5/checkIn (today's
// check-in), /h5/feedback (a feedback with its picture). Pictures the app uploads
// (AppApi.uploadImage) are served back under /h5/uploads/. The welfare tasks the app reports, each
// paying its bonus once: the store rating (requestBookshelfSync: H5Presenter.reportGoogleRate),
// notifications on (clearLocalData: checkNotifySetting), the Facebook page and group
// (fetchConfigJson and resetUserData: requestConfig and requestUserData). The verify-email mail
// (fetchAppStatus: the screens' sendVerifyEmail) needs an email on the account.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WebArea implements BackendServer.Area {
    /** fetchAppStatus: the account has no email to verify (the app opens the profile screen). */
    public static final int NO_EMAIL = 1008009;

    /** What the web pages keep for one account. */
    static class Progress {
        final Set<String> tasksDone = new HashSet<>();
        LocalDate lastCheckIn;
        int streak;
        /** Each bonus paid here ({title, bonus, time}), and each feedback ({desc, image}). */
        final List<JsonObject> bonusLog = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final List<String> verifyMails = new ArrayList<>();
    }

    private final Map<Integer, Progress> progress = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.serve("/h5/", this::web);
        server.on("uploadImage", this::upload);
        server.on("fetchAppStatus", call -> signedIn(call, this::verifyEmail));
        server.on("requestBookshelfSync", call -> signedIn(call, account -> task(call, account, "fiveStarReviews")));
        server.on("clearLocalData", call -> signedIn(call, account -> task(call, account, "turnOnNotify")));
        server.on("fetchConfigJson", call -> signedIn(call, account -> task(call, account, "focusFacebook")));
        server.on("resetUserData", call -> signedIn(call, account -> task(call, account, "joinFacebook")));
    }

    interface Job {
        Answer run(Account account) throws Exception;
    }

    private static Answer signedIn(Call call, Job job) throws Exception {
        Account account = call.account();
        return account == null ? Answer.fail(Answer.TOKEN_INVALID, "Please sign in again") : job.run(account);
    }

    private Progress progress(Account account) {
        return progress.computeIfAbsent(account.userId, id -> new Progress());
    }

    private static JsonObject welfare(State state) {
        return state.seed.getAsJsonObject("welfare");
    }

    private void pay(Account account, String title, int bonus) {
        account.bonus += bonus;
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("bonus", bonus);
        entry.addProperty("time", System.currentTimeMillis());
        progress(account).bonusLog.add(entry);
    }

    /** A welfare task done: its bonus the first time (as the app's AddBookshelf reads an award). */
    Answer task(Call call, Account account, String id) {
        int award = 0;
        for (JsonElement element : welfare(call.state).getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (task.get("id").getAsString().equals(id) && progress(account).tasksDone.add(id)) {
                award = task.get("bonus").getAsInt();
                pay(account, task.get("name").getAsString(), award);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("awardAmount", award);
        json.addProperty("awardType", award > 0 ? 1 : 0);
        return Answer.ok(json);
    }

    Answer verifyEmail(Account account) {
        if (account.email == null || account.email.isEmpty()) {
            return Answer.fail(NO_EMAIL, "Please add your email first");
        }
        progress(account).verifyMails.add(account.email);
        return Answer.ok(null, "Email sent");
    }

    /** A picture (the multipart part "image"), kept and served back at the address answered. */
    Answer upload(Call call) throws Exception {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        byte[] image = part(call.raw, call.contentType, "image");
        if (image == null || image.length == 0) {
            return Answer.fail(400, "No picture");
        }
        String name = account.userId + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        uploads.put(name, image);
        JsonObject json = new JsonObject();
        json.addProperty("fullPath", server.baseUrl() + "h5/uploads/" + name);
        return Answer.ok(json);
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    static byte[] part(byte[] body, String contentType, String name) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = new String(boundary, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("name=\"" + name + "\"");
        if (start < 0) {
            return null;
        }
        int data = text.indexOf("\r\n\r\n", start) + 4;
        int end = text.indexOf("\r\n" + marker, data);
        if (data < 4 || end < 0) {
            return null;
        }
        byte[] bytes = new byte[end - data];
        System.arraycopy(body, data, bytes, 0, bytes.length);
        return bytes;
    }

    /** The pages and their own calls; the user is the one the cookie's token names. */
    void web(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/h5/".length());
        if (path.startsWith("uploads/")) {
            byte[] image = uploads.get(path.substring("uploads/".length()));
            send(exchange, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
            return;
        }
        if (path.isEmpty() || path.equals("index.html")) {
            String seed = System.getProperty("backend.seed", "stubs/backend/seed.json");
            send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(Paths.get(seed).resolveSibling("web.html")));
            return;
        }
        Answer answer;
        Account account = server.state.accountByToken(cookie(exchange, "token"));
        if (account == null) {
            answer = Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        } else if (path.equals("data")) {
            answer = Answer.ok(data(server.state, account));
        } else if (path.equals("checkIn") && "POST".equals(exchange.getRequestMethod())) {
            answer = checkIn(server.state, account);
        } else if (path.equals("feedback") && "POST".equals(exchange.getRequestMethod())) {
            answer = feedback(account, readJson(exchange));
        } else {
            answer = Answer.fail(404, "No such page");
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    JsonObject data(State state, Account account) {
        Progress progress = progress(account);
        JsonObject json = account.toJson();
        json.addProperty("checkedInToday", LocalDate.now().equals(progress.lastCheckIn));
        json.addProperty("streak", progress.lastCheckIn != null
                && !progress.lastCheckIn.isBefore(LocalDate.now().minusDays(1)) ? progress.streak : 0);
        json.add("checkIn", welfare(state).get("checkIn"));
        JsonArray tasks = new JsonArray();
        for (JsonElement element : welfare(state).getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            task.addProperty("done", progress.tasksDone.contains(task.get("id").getAsString()));
            tasks.add(task);
        }
        json.add("tasks", tasks);
        JsonArray history = new JsonArray();
        for (int i = progress.bonusLog.size() - 1; i >= 0; i--) {
            history.add(progress.bonusLog.get(i));
        }
        json.add("history", history);
        JsonArray orders = new JsonArray();
        account.orders.forEach(orders::add);
        json.add("orders", orders);
        return json;
    }

    /** Today's check-in: the next day of the run (a missed day starts it again), once a day. */
    Answer checkIn(State state, Account account) {
        Progress progress = progress(account);
        LocalDate today = LocalDate.now();
        if (today.equals(progress.lastCheckIn)) {
            return Answer.fail(409, "Already checked in today");
        }
        JsonArray days = welfare(state).getAsJsonArray("checkIn");
        boolean running = today.minusDays(1).equals(progress.lastCheckIn) && progress.streak < days.size();
        progress.streak = running ? progress.streak + 1 : 1;
        progress.lastCheckIn = today;
        int bonus = days.get(progress.streak - 1).getAsInt();
        pay(account, "Check-in day " + progress.streak, bonus);
        JsonObject json = new JsonObject();
        json.addProperty("day", progress.streak);
        json.addProperty("bonus", bonus);
        return Answer.ok(json);
    }

    Answer feedback(Account account, JsonObject body) {
        String desc = body.has("desc") ? body.get("desc").getAsString().trim() : "";
        if (desc.isEmpty()) {
            return Answer.fail(400, "Please tell us what happened");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("desc", desc);
        entry.addProperty("image", body.has("image") ? body.get("image").getAsString() : "");
        progress(account).feedback.add(entry);
        return Answer.ok(null, "Thank you for your feedback");
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        }
    }

    private static String cookie(HttpExchange exchange, String name) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        for (String pair : header == null ? new String[0] : header.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                return pair.substring(eq + 1).trim();
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
