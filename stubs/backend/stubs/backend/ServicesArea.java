// Part of the backend stand-in (see BackendServer): the start-up services. The app's own endpoints:
// its analytics events (AppApi.submitUserAction), the caller's IP address (fetchRawText), the
// web-to-app attribution (fetchWeb2AppByUuid) and its conversion reports (reportWeb2App), the
// purchase-report switch (fetchPurchaseFlag) and the object store's STS credentials. Served from
// here too, as plain stand-ins of outside services on this machine: the resource CDN (the files of
// State.cdnFiles; the drawable zip and the page background's picture from the start) and the object
// store (OSS) the logs go up to.
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ServicesArea implements BackendServer.Area {

    /** The drawable zip the app downloads at start (DrawableFileProvider). */
    static final String DRAWABLE_ZIP = "app_resources/sampleapp/sampleapp_2.1.2.zip";
    /** The page background's picture (the seed's backgrounds name it). */
    static final String BACKGROUND = "app_resources/backgrounds/paper.png";
    /** The object store's bucket for the app's logs (LogUploader). */
    static final String LOG_BUCKET = "istory-log";

    private final Set<String> securityTokens = ConcurrentHashMap.newKeySet();
    private State state;

    @Override
    public void register(BackendServer server) {
        state = server.state;
        server.on("submitUserAction", this::event);
        server.on("fetchRawText", call -> Answer.ok(call.address));
        server.on("fetchWeb2AppByUuid", this::attribution);
        server.on("reportWeb2App", this::web2AppEvent);
        server.on("fetchPurchaseFlag", call -> Answer.ok(call.state.seed.getAsJsonObject("rules").get("reportPurchases").getAsBoolean()));
        server.serve("/common/aliyun/sts", this::sts);
        server.serve("/app_resources/", this::cdn);
        server.serve("/" + LOG_BUCKET + "/", this::store);
        state.cdnFiles.put(DRAWABLE_ZIP, drawableZip());
        state.cdnFiles.put(BACKGROUND, png(0xF4ECD8));
    }

    /** One analytics event: {event, params}, params a JSON text. */
    Answer event(Call call) {
        if (call.param("event").isEmpty()) {
            return Answer.fail(400, "No event");
        }
        call.state.events.add(call.body);
        return Answer.ok(null);
    }

    /**
     * The landing record of the ad page this device visited. The app sends its fingerprint as uuids
     * encrypted with its own key, which this stand-in doesn't hold; the address in that fingerprint
     * is the one the request comes from, so the visit is found by that. No visit: no data.
     */
    Answer attribution(Call call) {
        JsonObject landing = call.state.landings.get(call.address);
        return Answer.ok(landing == null ? null : landing.deepCopy());
    }

    /** A conversion event (lead, read, unlock, purchase) of an attributed landing. */
    Answer web2AppEvent(Call call) {
        if (!call.body.has("eventJson")) {
            return Answer.fail(400, "No event");
        }
        call.state.web2AppEvents.add(call.body);
        return Answer.ok(true);
    }

    /** Temporary credentials for the object store, in the STS answer's own form. */
    void sts(HttpExchange exchange) throws IOException {
        String token = UUID.randomUUID().toString();
        securityTokens.add(token);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject answer = new JsonObject();
        answer.addProperty("StatusCode", 200);
        answer.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("SecurityToken", token);
        answer.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The CDN: a file it holds, or 404. */
    void cdn(HttpExchange exchange) throws IOException {
        byte[] file = state.cdnFiles.get(exchange.getRequestURI().getPath().substring(1));
        if (file == null) {
            reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            reply(exchange, 200, exchange.getRequestURI().getPath().endsWith(".png") ? "image/png" : "application/zip", file);
        }
    }

    /** The object store: a PUT with credentials from sts() stores the object under bucket/key. */
    void store(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        if (!"PUT".equals(exchange.getRequestMethod()) || token == null || !securityTokens.contains(token)) {
            reply(exchange, 403, "application/xml", "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        state.objects.put(exchange.getRequestURI().getPath().substring(1), body);
        try {
            StringBuilder etag = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                etag.append(String.format("%02X", b));
            }
            exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        reply(exchange, 200, "text/plain", new byte[0]);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The drawable resources: one placeholder image, a plain square. */
    static byte[] drawableZip() {
        try {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("drawable/placeholder.png"));
                out.write(png(0x3F51B5));
                out.closeEntry();
            }
            return zip.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain 16-pixel square of one colour, as a PNG. */
    static byte[] png(int rgb) {
        try {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    image.setRGB(x, y, new Color(rgb).getRGB());
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(image, "png", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
