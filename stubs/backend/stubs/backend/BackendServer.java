// Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
// answers AppApi's paths from in-memory state (State, seeded from stubs/backend/seed.json). It
// speaks the app's protocol: query strings, bodies and header values come AES-encrypted by
// ApiClient's interceptors and are read with the app's CryptoUtils; answers are {code, msg, data}.
package stubs.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.AppApi;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class BackendServer {

    /** The app's areas, each adding its handlers in its own class (see StartupArea). */
    static List<Area> areas() {
        return Arrays.asList(
                new StartupArea(),
                new MainArea(),
                new ServicesArea(),
                new ReaderArea(),
                new DiscoverArea(),
                new LibraryArea(),
                new MineArea(),
                new WebArea(),
                new DetailArea(),
                new PayArea());
    }

    public interface Area {
        void register(BackendServer server);
    }

    public interface Handler {
        Answer handle(Call call) throws Exception;
    }

    private static BackendServer shared;

    public final State state;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private BackendServer(State state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        for (Area area : areas()) {
            area.register(this);
        }
    }

    /** Starts a server with fresh state on the port (0: any free one). */
    public static BackendServer start(int port) throws IOException {
        String seed = System.getProperty("backend.seed", "stubs/backend/seed.json");
        BackendServer server = new BackendServer(State.load(Paths.get(seed)), port);
        server.http.start();
        return server;
    }

    /**
     * The tests' server: started once, on the port the build reserved (backend.port) or, when that
     * is taken (a second Robolectric sandbox in the JVM has its own server) or not given, any free
     * one, with the app's settings (app.api.base ...) pointed at it.
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            try {
                shared = start(Integer.getInteger("backend.port", 0));
            } catch (BindException e) {
                shared = start(0);
            }
            System.setProperty("app.api.base", shared.baseUrl());
            System.setProperty("app.cdn.base", shared.baseUrl());
            System.setProperty("app.oss.endpoint", shared.baseUrl());
            System.setProperty("app.web.base", shared.baseUrl() + "h5/");
        }
        return shared;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers the path that AppApi gives the named method. */
    public void on(String appApiMethod, Handler handler) {
        routes.put(pathOf(appApiMethod), handler);
    }

    /** Answers the paths under the prefix in the handler's own protocol (an outside service's). */
    public void serve(String pathPrefix, HttpHandler handler) {
        http.createContext(pathPrefix, handler);
    }

    static String pathOf(String appApiMethod) {
        for (Method method : AppApi.class.getMethods()) {
            if (method.getName().equals(appApiMethod)) {
                GET get = method.getAnnotation(GET.class);
                return get != null ? get.value() : method.getAnnotation(POST.class).value();
            }
        }
        throw new IllegalArgumentException("AppApi has no method " + appApiMethod);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            Handler handler = routes.get(path);
            answer = handler == null ? Answer.fail(404, "No such path")
                    : handler.handle(new Call(exchange, state));
        } catch (Exception e) {
            answer = Answer.fail(500, String.valueOf(e));
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The one command (README): the port is the setting backend.port, 8080 by default. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend stand-in at " + server.baseUrl() + " (run the app with -Dapp.api.base="
                + server.baseUrl() + ", and the same for app.cdn.base and app.oss.endpoint; app.web.base=" + server.baseUrl() + "h5/)");
    }
}
