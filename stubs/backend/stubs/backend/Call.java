// Part of the backend stand-in (see BackendServer): one request as the app sent it, decrypted with
// the app's own CryptoUtils (the query string, the JSON body and the token and device headers).
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.http.CryptoUtils;

public class Call {
    public final State state;
    public final String method;
    public final Map<String, String> query = new HashMap<>();
    public final JsonObject body;
    /** The body as sent (a multipart upload is not encrypted) and its Content-Type header. */
    public final byte[] raw;
    public final String contentType;
    /** The session token ("" when none is sent). */
    public final String token;
    /** The device id the app sends (its advertising or installation id). */
    public final String device;
    /** The address the request came from. */
    public final String address;

    Call(HttpExchange exchange, State state) throws IOException {
        this.state = state;
        method = exchange.getRequestMethod();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : decrypt(rawQuery).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        contentType = header(exchange, "Content-Type");
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        text = text.isEmpty() ? "{}" : decrypt(text);
        body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        token = decrypt(header(exchange, "token"));
        device = decrypt(header(exchange, "device"));
        address = exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    /** The app encrypts to lower-case hex; anything else came as plain text. */
    private static String decrypt(String value) {
        if (value.isEmpty() || !value.matches("[0-9a-fA-F]+")) {
            return value;
        }
        String plain = CryptoUtils.decryptHexString(value);
        return plain == null ? value : plain;
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    public String param(String name) {
        String value = query.get(name);
        if (value == null && body.has(name) && !body.get(name).isJsonNull()) {
            value = body.get(name).getAsString();
        }
        return value == null ? "" : value;
    }

    /** The signed-in account the token names, or null. */
    public Account account() {
        return state.accountByToken(token);
    }
}
