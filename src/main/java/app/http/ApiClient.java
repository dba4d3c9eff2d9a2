/*
 * Builds the single OkHttpClient and Retrofit instance that the app's API calls go through, with a
 * disk cache, timeouts and the platform trust store. Every request passes three interceptors,
 * nested in a fixed order. applyHeaders adds device, locale and session headers and chooses cache
 * behaviour. rewriteRequest then hex-encrypts query strings and POST bodies through CryptoUtils.
 * decryptResponse, closest to the network, turns hex-encrypted response bodies back into text, and
 * paths containing storage/upload/ncImg skip the encryption steps and get plain header values.
 */
package app.http;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kfs.ColorScheme;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import util.AppPrefs;
import util.DeviceUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ads.AdvertisingIdHolder;

import config.ApiConfig;

import account.AccountStore;
import account.UserSession;

import proxy.ProxyManager;

/**
 * Implements AccountStore so UserSession can read the token through this client; getInstance hands
 * out the shared client, while each direct construction builds another client and cache on the
 * same directory.
 */
public class ApiClient implements AccountStore {

    /**
     * Maximum staleness in seconds accepted for cached answers while offline: 2419200 / 86400 = 28
     * days.
     */
    private static final long CACHE_STALE_SEC = 2419200;

    public Retrofit retrofit = null;
    public OkHttpClient httpClient = null;
    public String baseUrl = ApiConfig.BASE_URL;
    /**
     * Sent as X-App-Info, as plain text on upload requests and as encrypted hex on all others.
     */
    public String appInfo = "2.8.0/Jalvarel/android";

    /**
     * Order matters because initRetrofit hands the httpClient field to Retrofit, so the client has
     * to be built first.
     */
    public ApiClient() {
        initHttpClient();
        initRetrofit();
    }

    /**
     * The tag is ignored; this overload exists so the instance holder can create the shared
     * client.
     */
    public ApiClient(ConstructorTagA tag) {
        this();
    }

    /**
     * The holder class is initialized on the first call, so the client is built lazily and once,
     * under the JVM's class-initialization lock.
     */
    public static ApiClient getInstance() {
        return ApiClientInstanceHolder.instance;
    }

    @Override
    public String getUserToken() {
        return UserSession.getUserToken(this);
    }

    /**
     * Gives whole hours of the zone's standard offset, without daylight saving; integer division
     * truncates, so +5:30 (19800000 ms) gives "5" and -3:30 gives "-3".
     */
    public String getTimeZoneOffset() {
        return String.valueOf(TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000));
    }

    /**
     * Gson converts bodies and RxJava2 adapts calls; the new instance replaces the retrofit field,
     * so services created earlier keep using the previous one.
     */
    public void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Any exception during setup is only printed, which leaves httpClient at its previous value,
     * null on first construction.
     */
    public void initHttpClient(){
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            /** Cache initialization  */
            File cacheDirectory = new File(getCacheDirectory());

            // A 50 MiB HTTP response cache in the directory chosen by getCacheDirectory.
            Cache cache = new Cache(cacheDirectory, 50 * 1024 * 1024);
            // Interceptors nest in the order they are added: applyHeaders wraps rewriteRequest,
            // which wraps decryptResponse. Headers are therefore added before encryption, and
            // responses are decrypted before applyHeaders rewrites their Cache-Control.
            Interceptor headerInterceptor = chain -> applyHeaders(chain);
            builder.cache(cache)
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(createRequestInterceptor())
                    .addInterceptor(createResponseInterceptor());

            /** Timeout configuration  */
            builder.connectTimeout(15, TimeUnit.SECONDS);
            // Reads may take up to two minutes, far longer than the 15 s connect and 30 s write
            // limits.
            builder.readTimeout(120, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);

            // Use the platform's default trust managers
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // The first trust manager is cast to X509TrustManager, because the builder needs it
            // alongside the socket factory.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            httpClient = builder.build();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Prefers the external app cache directory, and falls back to the internal cache when that
     * directory is missing or storage is not mounted.
     */
    public String getCacheDirectory() {
        if (Utils.getApp().getExternalCacheDir() == null
                || !isExternalStorageMounted()) {
            File cacheFile = Utils.getApp().getCacheDir();
            return cacheFile.toString();
        } else {
            File cacheFile = Utils.getApp().getExternalCacheDir();
            return cacheFile.toString();
        }
    }

    /**
     * Reports false for an empty state or any exception instead of throwing.
     */
    public final boolean isExternalStorageMounted() {
        try {
            if (TextUtils.isEmpty(Environment.getExternalStorageState())) {
                return false;
            }
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }

    public final Interceptor createRequestInterceptor() {
        return (chain) -> rewriteRequest(chain);
    }

    public final Interceptor createResponseInterceptor() {
        return (chain) -> decryptResponse(chain);
    }

    /**
     * Runs outermost. It rejects the request when proxy filtering applies; otherwise it adds
     * headers (or forces the cache when offline), proceeds, and rewrites the response's
     * Cache-Control.
     */
    private Response applyHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        boolean bypassesProxyFilter = false;
        try {
            String requestUrl = request.url().toString();
            // URLs containing this fixed marker are exempt from the proxy block below; if reading
            // the URL fails, the default of no exemption stays.
            bypassesProxyFilter = requestUrl.contains("f975b723ff53168ddcf7b1455caa9fd48b965025aeecc0d80d9bffe16390d97a");
        } catch (Exception e) {

        }

        // Blocks only when the is_proxy_filter preference is on, a proxy is active and the URL is
        // not exempt.
        if (AppPrefs.getBooleanValue("is_proxy_filter", false)
                && ProxyManager.INSTANCE.isProxyEnabled() && !bypassesProxyFilter) {
            // An interceptor may not answer null: the blocked request fails as an I/O error.
            throw new IOException("Request blocked: a proxy is in use");
        }

        Request newRequest;

        // With no connection the request only gains FORCE_CACHE, so OkHttp answers it from the
        // cache alone and no extra headers are added; rewriteRequest still encrypts its URL
        // afterwards.
        if (!NetworkUtils.isConnected()) {
            newRequest = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        } else {
            String netWork = request.url().toString();
            // Upload requests are recognized by this path fragment, the same test that
            // rewriteRequest and decryptResponse use to skip encryption.
            boolean isImageInterface = netWork.contains("storage/upload/ncImg");
            new StringBuilder()
                    .append("initOkHttp: ").append(appInfo);

            if (isImageInterface) {
                // Upload requests are sent with plain header values
                newRequest = request.newBuilder()
                        .addHeader("token", getUserToken())
                        .addHeader("timeZone", getTimeZoneOffset())
                        .addHeader("X-App-Info", appInfo)
                        .addHeader("appVersion", "2.1.2")
                        .addHeader("appSystemVersion", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
                        .addHeader("proxyAccess", ProxyManager.INSTANCE.isProxyEnabled() ? "1" : "0")
                        .addHeader("device", AppPrefs.getCacheString(Utils.getApp(),
                                "gp_device_id",
                                PushServiceFactory.getCloudPushService().getDeviceId()))
                        .addHeader("User-Agent", "device/" + DeviceUtils.getDeviceInfo())
                        .addHeader("Accept-Encoding", "identity")
                        .addHeader("push-device", PushServiceFactory.getCloudPushService().getDeviceId())
                        .addHeader("gps-adid", AdvertisingIdHolder.getInstance().adId)
                        .addHeader("android-device-adid", ColorScheme.getAdjustId())
                        .addHeader("carrier-filter", DeviceUtils.getSimCountry())
                        .addHeader("language-filter", Locale.getDefault().getLanguage())
                        .addHeader("country-filter", Locale.getDefault().getCountry())
                        .addHeader("tz-filter", TimeZone.getDefault().getID())
                        .build();
            } else {
                // Other requests carry token, X-App-Info and device as encrypted hex, plus ENCRYPT
                // and ENCRYPT-KEY, which carries the getDefaultKey value. URLs containing the
                // fixed marker below send an empty token, and a null token also ends up empty
                // because encryptString returns "" when it fails.
                newRequest = request.newBuilder()
                        .addHeader("token", netWork.contains("f975b723ff53168ddcf7b1455caa9fd41296897a0d83382d4e5b1674d2b36ee0186bf9961d15a8e3600fd199ba90ec3c")
                                ? "" : CryptoUtils.encryptString(getUserToken()))
                        .addHeader("timeZone", getTimeZoneOffset())
                        .addHeader("X-App-Info", CryptoUtils.encryptString(appInfo))
                        .addHeader("appVersion", "2.1.2")
                        .addHeader("appSystemVersion", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
                        .addHeader("proxyAccess", ProxyManager.INSTANCE.isProxyEnabled() ? "1" : "0")
                        .addHeader("device", CryptoUtils.encryptString(AppPrefs.getCacheString(Utils.getApp(),
                                "gp_device_id",
                                PushServiceFactory.getCloudPushService().getDeviceId())))
                        .addHeader("User-Agent", "device/" + DeviceUtils.getDeviceInfo())
                        .addHeader("Accept-Encoding", "identity")
                        .addHeader("push-device", PushServiceFactory.getCloudPushService().getDeviceId())
                        .addHeader("gps-adid", AdvertisingIdHolder.getInstance().adId)
                        .addHeader("android-device-adid", ColorScheme.getAdjustId())
                        .addHeader("carrier-filter", DeviceUtils.getSimCountry())
                        .addHeader("language-filter", Locale.getDefault().getLanguage())
                        .addHeader("country-filter", Locale.getDefault().getCountry())
                        .addHeader("tz-filter", TimeZone.getDefault().getID())
                        .addHeader("ENCRYPT", "2")
                        .addHeader("ENCRYPT-KEY", CryptoUtils.getDefaultKey())
                        .build();
            }
        }

        // Connectivity is checked again after the call returns. Online, max-age=0 marks the
        // response as needing revalidation; offline, only-if-cached with max-stale permits answers
        // up to 28 days stale.
        Response.Builder builderCache = chain.proceed(newRequest).newBuilder();
        if (NetworkUtils.isConnected()) {
            builderCache.header("Cache-Control", "public, max-age=" + 0);
        } else {
            builderCache.header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC);
        }
        return builderCache.build();
    }

    /**
     * Runs closest to the network, so it sees the raw response before the other interceptors;
     * upload responses, missing bodies and empty bodies come back as they arrived.
     */
    public static Response decryptResponse(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);

        ResponseBody body = originalResponse.body();

        final String url = request.url().toString();
        if (url.contains("storage/upload/ncImg")) {
            return originalResponse;
        }

        if (body == null) {
            return originalResponse;
        }

        String responseContent = body.string();
        if (TextUtils.isEmpty(responseContent)) {
            return originalResponse;
        }

        // Bodies containing none of data, code or msg are taken as hex cipher text. Hex digits can
        // never spell these words, since t, o, m, s and g are not hex digits, while JSON such as
        // {"code":0} passes through as text.
        if (!responseContent.contains("data")
                && !responseContent.contains("code")
                && !responseContent.contains("msg")) {
            // The decrypted replacement keeps the original body's content type.
            MediaType contentType = body.contentType();

            // Decrypts with the same key and IV that the request side encrypts with.
            String data = CryptoUtils.decryptHexString(responseContent);
            new StringBuilder().append("addResponseInterceptor: \u89e3\u5bc6 = ").append(data);
            Response newResponse = originalResponse.newBuilder()
                    .body(ResponseBody.create(contentType, data))
                    .build();
            return newResponse;
        } else {
            new StringBuilder().append("addResponseInterceptor: responseContent == ").append(responseContent);
            // The body was read above, so pass on a fresh copy of it
            return originalResponse.newBuilder()
                    .body(ResponseBody.create(body.contentType(), responseContent))
                    .build();
        }
    }

    /**
     * Chooses the encryption by HTTP method. POST gets its query and body encrypted, while every
     * other method, including PUT and DELETE, gets only its query encrypted.
     */
    private Response rewriteRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String originUrl = request.url().toString();
        String method = request.method().toLowerCase().trim();

        try {
            // Upload requests go out unchanged, matching the header and response handling for the
            // same path.
            if (originUrl.contains("storage/upload/ncImg")) {
                return chain.proceed(request);
            }

            Response response = null;
            if ("post".equalsIgnoreCase(method)) {
                response = encryptPostBody(chain);
            } else {
                response = encryptGetUrl(chain);
            }

            // A helper returns null only after a failure; the original request is then sent as is.
            if (response != null) {
                return response;
            } else {
                return chain.proceed(request);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            new StringBuilder().append("request interceptor error = ").append(e.getMessage());
            return chain.proceed(request);
        }

    }

    // Encrypts the query part of the url
    public final Response encryptGetUrl(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            String originUrl = request.url().toString();
            if (originUrl.contains("?")) {
                // A URL ending in a bare ? splits into a single part, so index 1 throws and the
                // catch below sends the request unchanged.
                String absoluteUrl = originUrl.split("\\?")[0];
                String urlParam = originUrl.split("\\?")[1];
                if (!TextUtils.isEmpty(urlParam)) {
                    // Encrypt the part after the "?" symbol
                    String params = CryptoUtils.encryptString(urlParam);
                    String newUrl = absoluteUrl + "?" + params;
                    // return a rebuilt request for execution
                    return chain.proceed(request.newBuilder().url(newUrl).build());
                }
                return chain.proceed(request);
            } else {
                return chain.proceed(request);
            }
        } catch (Exception e) {
            // Network I/O errors are rethrown as they are. Any other failure retries with the
            // original request, and if that also fails the method returns null, which
            // rewriteRequest answers by proceeding once more.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            try {
                return chain.proceed(request);
            } catch (Exception e1) {
                return null;
            }
        }

    }

    // Encrypts the query part of the url and the request body
    public final Response encryptPostBody(Interceptor.Chain chain) throws IOException {
        // Encrypts the query as encryptGetUrl does, but here a failure only logs and keeps the
        // plain URL; the resulting URL is applied to whichever request is finally sent.
        try {
            Request request = chain.request();
            String oldParams = "";
            String originUrl = request.url().toString();
            try {
                if (originUrl.contains("?")) {
                    String absoluteUrl = originUrl.split("\\?")[0];
                    String urlParam = originUrl.split("\\?")[1];
                    if (!TextUtils.isEmpty(urlParam)) {
                        // Encrypt the part after the "?" symbol
                        String params = CryptoUtils.encryptString(urlParam);
                        originUrl = absoluteUrl + "?" + params;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestBody body = request.body();
            if (body != null) {
                try {
                    Charset UTF8 = StandardCharsets.UTF_8;
                    MediaType contentType = body.contentType();
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    // The whole body is serialized into memory and read back as trimmed UTF-8
                    // text.
                    oldParams = buffer.readString(UTF8).trim();
                    // Form bodies are URL-decoded before encryption, so name=a%20b&c=1 is
                    // encrypted as name=a b&c=1; other types, such as JSON, are encrypted as
                    // written.
                    String resultBody = contentType != null && "x-www-form-urlencoded".equalsIgnoreCase(contentType.subtype())
                            ? URLDecoder.decode(oldParams, "UTF-8") : oldParams;
                    if (!TextUtils.isEmpty(resultBody)) {
                        String params = CryptoUtils.encryptString(resultBody);
                        // The cipher text replaces the body under the original content type;
                        // post() matches the method, since only POST requests reach this helper.
                        RequestBody newRequestBody = RequestBody.create(contentType, params);
                        request = request.newBuilder().post(newRequestBody).url(originUrl).build();
                    } else {
                        // An empty body is left as is, and only the URL is rewritten.
                        request = request.newBuilder().url(originUrl).build();
                    }
                    return chain.proceed(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    // A non-I/O failure while reading or encrypting still sends the request with
                    // the rewritten URL, but with the original body.
                    Request newRequest = request.newBuilder().url(originUrl).build();
                    return chain.proceed(newRequest);
                }
            } else {
                Request newRequest = request.newBuilder().url(originUrl).build();
                return chain.proceed(newRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            // Null tells rewriteRequest to send the original request instead.
            return null;
        }

    }

    /**
     * Holds the single instance.
     */
    public static class ApiClientInstanceHolder {
        /**
         * The null argument selects the tagged constructor; this instance is created when
         * getInstance first touches the holder class.
         */
        public static final ApiClient instance = new ApiClient(null);
    }

}
