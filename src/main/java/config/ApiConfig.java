package config;

/**
 * The server addresses. Each comes from a Java system property, so that a run or a test can point
 * the app at another server (the backend stand-in on this machine):
 * app.api.base for the API that AppApi's paths hang on, app.web.base for the web pages opened by
 * hash route ("#/termsOfService" ...), app.cdn.base for the resource CDN, app.oss.endpoint for the
 * object store the logs go to. Without the property the app's own address stands.
 */
public class ApiConfig {

    public static final String BASE_URL = address("app.api.base", "https://api.storyapp.example/");

    public static final String BASE_WEB_URL = address("app.web.base", "https://h5.books.example/");

    public static final String CDN_URL = address("app.cdn.base", "https://cdn.example/");

    public static final String OSS_ENDPOINT = address("app.oss.endpoint", "https://oss-us-east-1.aliyuncs.com/");

    /** Retrofit takes a base URL only with a trailing slash. */
    static String address(String property, String fallback) {
        String value = System.getProperty(property, "").trim();
        if (value.isEmpty()) {
            return fallback;
        }
        return value.endsWith("/") ? value : value + "/";
    }
}
