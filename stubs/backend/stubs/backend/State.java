// Part of the backend stand-in (see BackendServer): the server's in-memory state. The catalogue
// (books, chapters, genres, channels, banners, products, pass cards, messages) and the app
// settings come from the seed file; accounts, sessions and emailed codes are made as the app calls.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class State {
    public final JsonObject seed;
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Session token to user id; a new login of the same account replaces its old token. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** The last code mailed to each address. */
    public final Map<String, String> emailCodes = new HashMap<>();
    /** The app's analytics events ({event, params}) and web-to-app conversion reports, as received. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    public final List<JsonObject> web2AppEvents = new CopyOnWriteArrayList<>();
    /** The feedback sent (submitFeedback), the reader's chapter error reports among it, as received. */
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    /** Ad landing-page visits by the visitor's address: the web-to-app record attributed to it. */
    public final Map<String, JsonObject> landings = new ConcurrentHashMap<>();
    /** The files of the resource CDN by path, and the object store's objects by "bucket/key". */
    public final Map<String, byte[]> cdnFiles = new ConcurrentHashMap<>();
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;

    State(JsonObject seed) {
        this.seed = seed;
    }

    static State load(Path seedFile) throws IOException {
        return new State(JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8))
                .getAsJsonObject());
    }

    public JsonObject config() {
        return seed.getAsJsonObject("config");
    }

    public JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The seed entry of the list whose field key equals id, or null. */
    public JsonObject find(String list, String key, int id) {
        for (JsonElement item : list(list)) {
            if (item.getAsJsonObject().get(key).getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new account, with the sign-up bonus of the seed's config. */
    public Account newAccount(String nickname) {
        Account account = new Account(nextUserId++);
        account.nickname = nickname;
        account.bonus = seed.getAsJsonObject("rules").get("registerBonus").getAsInt();
        accounts.put(account.userId, account);
        return account;
    }

    public Account accountByToken(String token) {
        Integer userId = tokens.get(token);
        return userId == null ? null : accounts.get(userId);
    }

    public String signIn(Account account) {
        tokens.values().removeIf(id -> id == account.userId);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.userId);
        return token;
    }

    public String mailCode(String email) {
        String code = String.format("%06d", random.nextInt(1000000));
        emailCodes.put(email, code);
        return code;
    }
}
