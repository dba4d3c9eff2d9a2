/*
 * Routes incoming scheme strings to screens, browser intents, in-app web pages, event bus posts or
 * bridged method calls. handleScheme is the entry point. Payment-result and balance markers post a
 * RefreshEvent. Otherwise, for one of two accepted URI schemes, parseQueryParams flattens the
 * query into a single-valued map and the last path segment picks openNative, goToBrowser, openApp,
 * openWebView, invokeMethod or the reader. External URLs pass checkNetworkUrl before
 * buildViewIntent wraps them, and appendUserHead and openBrowserWithHead attach a Base64 JSON
 * payload of cached user, locale and timezone data as a p parameter.
 */
package app.deeplink;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import app.splash.WelcomeActivity;

import oret.BookDetailActivity;
import oret.ReadBookActivity;

import org.json.JSONObject;

import mine.TopUpActivity;

import app.main.MainActivity;

import util.DeviceUtils;
import util.AppPrefs;
import util.ActivityJumper;

import app.http.ApiServiceHolder;

import org.greenrobot.eventbus.EventBus;

import event.RefreshEvent;

import app.event.PageEvent;

import app.model.BookResultEvent;

import scheduler.MainScheduler;

public class DeepLinkHandler {
    /**
     * Process-wide flag that no routing method reads; setPending raises it and consumePending
     * reads and clears it in one call.
     */
    public static boolean pending;

    public static void setPending() {
        pending = true;
    }

    /**
     * Returns the value held before clearing, so the first call after setPending gives true and
     * the next gives false until the flag is set again.
     */
    public static boolean consumePending() {
        boolean was = pending;
        pending = false;
        return was;
    }
    /**
     * 跳转方法
     */
    public static boolean handleScheme(final Context context, final String schemeStr, boolean isDeepLink) {
        // Null or empty input returns false at once. Otherwise the result is true whenever the
        // scheme matched, even if the segment was unknown or the dispatched action then failed.
        if(TextUtils.isEmpty(schemeStr)) {
            return false;
        }
        boolean isHandleUrl = false;
        Uri uri = Uri.parse(schemeStr);
        // The markers are found by substring anywhere in the string, before any scheme check, so
        // these links post an event yet return false; success is true only for the success marker.
        if((schemeStr.contains("reader.example/#/success") ||
                schemeStr.contains("reader.example/#/cancel"))) {
            RefreshEvent refreshEvent = new RefreshEvent();
            refreshEvent.success = schemeStr.contains("reader.example/#/success");
            EventBus.getDefault().post(refreshEvent);
        }else if(schemeStr.contains("refreshUserBalances")) {
            RefreshEvent refreshEvent = new RefreshEvent();
            refreshEvent.success = schemeStr.contains("refreshUserBalances");
            EventBus.getDefault().post(refreshEvent);
        }else {
            String scheme = uri.getScheme();
            // Only a scheme equal to the string resource or to the literal second scheme is
            // routed; anything else falls through and returns false.
            if (context.getString(R.string.jalvarel_scheme_bag_host).equals(scheme) || "novelmanga".equals(scheme)) {
                isHandleUrl = true;
                // Any exception during dispatch, such as a non-numeric bookId, is logged and
                // swallowed, and the true result still stands.
                try {
                    HashMap<String, String> querySet = parseQueryParams(uri, uri.getQueryParameterNames());
                    String category = uri.getLastPathSegment();
                    if ("goToNative".equals(category)) {
                        openNative(context, querySet, isDeepLink);
                    } else if ("goToBrowser".equals(category)) {
                        goToBrowser(context, querySet);
                    } else if ("openApp".equals(category)) {
                        openApp(context, querySet);
                    } else if ("openWebView".equals(category)) {
                        openWebView(context, querySet);
                    } else if ("invokeMethod".equals(category)) {
                        invokeMethod(context, querySet);
                    } else if ("readBook".equals(category)) {
                        // A missing or non-numeric bookId makes parseInt throw, and the catch
                        // below handles it; the 1 passed to the reader is fixed.
                        int bookId = Integer.parseInt(querySet.get("bookId"));
                        ReadBookActivity.start(context, bookId, 1);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }

        return isHandleUrl;
    }

    /**
     * Keeps only the first value of each key, e.g. ?a=1&a=2 gives a=1; keys with an empty value
     * list are left out of the map.
     */
    public static HashMap<String, String> parseQueryParams(Uri uri, Set<String> params) {
        Iterator<String> iterator = params.iterator();
        HashMap<String, String> set = new HashMap<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<String> values = uri.getQueryParameters(key);
            if (values != null && !values.isEmpty()) {
                set.put(key, values.get(0));
            }
        }
        return set;
    }

    /**
     * Dispatches on the page parameter, and the varargs parameter is never read. A missing or
     * unrecognised page only logs.
     */
    public static void openNative(Context context, HashMap<String, String> querySet, boolean isDeepLink, Object... parameter) {
        String pageName = querySet.get("page");
        if ("discover".equals(pageName)) {
            String emailRecordId = querySet.get("emailRecordId");
            // A missing emailRecordId becomes an empty string, so the main screen always gets a
            // non-null value; discover uses index 1 and library index 0.
            emailRecordId = emailRecordId == null ? "" : emailRecordId;
            MainActivity.start(context, 1, emailRecordId);
        } else if ("library".equals(pageName)) {
            MainActivity.start(context, 0);
        } else if ("login".equals(pageName)) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            ActivityJumper.startActivityWithBundle(context, WelcomeActivity.class, bundle);
        } else if ("topUp".equals(pageName)) {
            ActivityJumper.startActivityClass(context, TopUpActivity.class);
        } else if ("watchVideo".equals(pageName)) {
            // watchVideo and setting start no activity; they post a PageEvent carrying the action
            // and callback for an event bus subscriber to handle.
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = "watchVideo";
            pageEvent.data = querySet.get("type");
            pageEvent.callback = querySet.get("callback");
            EventBus.getDefault().post(pageEvent);
        } else if ("bookInfo".equals(pageName)) {
            Bundle bundle = new Bundle();
            String bookId = querySet.get("bookId");
            String actionSource = querySet.get("actionSource");
            // An empty or missing bookId skips the whole branch. The id is trimmed before parsing,
            // so " 42 " opens book 42.
            if (!TextUtils.isEmpty(bookId)) {
                bundle.putInt("book_id", Integer.parseInt(bookId.trim()));
                ActivityJumper.startActivityWithBundle(context, BookDetailActivity.class, bundle);

                // Only a web2app source forwards its tracking parameters, and it does so after the
                // detail screen has been started.
                if ("web2app".equals(actionSource)) {
                    String eventSourceUrl = querySet.get("eventSourceUrl");
                    String fbc = querySet.get("fbc");
                    String fbp = querySet.get("fbp");
                    String adid = querySet.get("adid");
                    Web2AppProvider.INSTANCE.updateWeb2App(bookId.trim(), eventSourceUrl, fbc, fbp, adid);
                }

                // Only true deep links also fetch the detail in the background, which posts a
                // BookResultEvent on success.
                if(isDeepLink) {
                    fetchBookDetail(Integer.parseInt(bookId.trim()));
                }
            }
        } else if ("readFree".equals(pageName)) {
            //readFree 无需跳转
        } else if ("setting".equals(pageName)) {
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = "setting";
            pageEvent.callback = querySet.get("callback");
            EventBus.getDefault().post(pageEvent);
        } else {
            LogUtils.e("没有要跳转的目标页面名称");
        }
    }

    /**
     * Error callback for fetchBookDetail that logs only the throwable's message.
     */
    public static void logError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }
    public static void onBookResponse(int bookId, HttpResponse response) throws Exception {
        // Codes 0 and 200 both count as success; any other code posts nothing, so subscribers
        // never see a failure event.
        if (response.getCode() == 0 || response.getCode() == 200) {
            EventBus.getDefault().post(new BookResultEvent(bookId, true));
        }
    }

    public static void fetchBookDetail(int bookId) {
        JsonObject params = new JsonObject();
        params.addProperty("bookId", String.valueOf(bookId));
        // The id is stored in a JsonObject and read back as text, so book 42 is requested as "42".
        // The stream runs on MainScheduler's transformer and ends in onBookResponse or logError.
        ApiServiceHolder.getInstance().getService().fetchBookDetails(params.get("bookId").getAsString())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> onBookResponse(bookId, response),
                        throwable -> logError(throwable));
    }

    public static void goToBrowser(Context context, HashMap<String, String> querySet) {
        String url = querySet.get("url");
        Set<String> keySet = querySet.keySet();
        StringBuilder gotoUrl = new StringBuilder(url);
        for (String key : keySet) {
            if ("url".equals(key)) {
                continue;
            }
            // A ? is added only while the URL has none yet.
            if (gotoUrl.indexOf("?") < 0) {
                gotoUrl.append("?");
            }
            // The separator test looks for any = already present, so the first pair after a bare ?
            // gets no &, while every later pair gets one.
            if (gotoUrl.indexOf("=") > 0) {
                gotoUrl.append("&");
            }
            gotoUrl.append(key).append("=").append(querySet.get(key));
        }
        try {
            // Validation runs on the original url, not the rebuilt one; a non-http(s) url is
            // logged and nothing opens.
            checkNetworkUrl(url);
        } catch (RuntimeException ex) {
            LogUtils.e(ex.getMessage());
            return;
        }
        String finalUrl = gotoUrl.toString();
        try {
            Intent intent = buildViewIntent(finalUrl);
            // Starts only if some activity resolves the intent. NEW_TASK lets a non-activity
            // context launch it, and launch failures are ignored.
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            //do noting
        }
    }

    /**
     * 在链接后加上用户信息参数 p
     */
    public static String appendUserHead(Context context, String url) {
        // Empty input returns an empty string. If building the payload fails, the URL comes back
        // unchanged.
        if (TextUtils.isEmpty(url)) return "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", AppPrefs.getCacheInt(context,  "user_id", -1));
            jsonObject.put("userName", AppPrefs.getStringValue( "user_name", ""));
            jsonObject.put("device", AppPrefs.getCacheString(context,  "gp_device_id", ""));
            jsonObject.put("token", AppPrefs.getCacheString(context,  "user_token", ""));
            jsonObject.put("x-app-info", "2.5.2/NovelApp/android");
            //用户所在国家Code
            String simCountry = DeviceUtils.getSimCountry();
            jsonObject.put("carrier-filter", simCountry);

            String language = Locale.getDefault().getLanguage();
            jsonObject.put("language-filter", language);
            String country = Locale.getDefault().getCountry();
            jsonObject.put("country-filter", country);
            //用户所在时区
            String timezone = TimeZone.getDefault().getID();
            jsonObject.put("tz-filter", timezone);
            // NO_WRAP keeps line breaks out of the query value, and getBytes uses the platform
            // default charset.
            String encodePath = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
            url = url + (url.contains("?") ? "&" : "?") + "p=" + encodePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    //打开浏览器并携带用户信息数据
    public static void openBrowserWithHead(Context context, String uri) {
        // Builds the same payload as appendUserHead and then opens the result outside the app; if
        // the payload cannot be built, the plain uri is opened instead.
        if (TextUtils.isEmpty(uri)) return;
        String openUrl = uri;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", AppPrefs.getCacheInt(context,  "user_id", -1));
            jsonObject.put("userName", AppPrefs.getStringValue( "user_name", ""));
            jsonObject.put("device", AppPrefs.getCacheString(context,  "gp_device_id", ""));
            jsonObject.put("token", AppPrefs.getCacheString(context,  "user_token", ""));
            jsonObject.put("x-app-info", "2.5.2/NovelApp/android");
            //用户所在国家Code
            String simCountry = DeviceUtils.getSimCountry();
            jsonObject.put("carrier-filter", simCountry);

            String language = Locale.getDefault().getLanguage();
            jsonObject.put("language-filter", language);
            String country = Locale.getDefault().getCountry();
            jsonObject.put("country-filter", country);
            //用户所在时区
            String timezone = TimeZone.getDefault().getID();
            jsonObject.put("tz-filter", timezone);
            String encodePath = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
            openUrl = uri + (uri.contains("?") ? "&" : "?") + "p=" + encodePath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Unlike goToBrowser, this checks the final URL including p, so a non-network uri is
            // logged and nothing opens.
            checkNetworkUrl(openUrl);
        } catch (RuntimeException ex) {
            LogUtils.e(ex.getMessage());
            return;
        }
        try {
            Intent intent = buildViewIntent(openUrl);
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            //do noting
        }
    }
    /**
     * Opens url in the app's own web page screen, but only when it is an http or https address; a
     * missing url fails the check and is only logged.
     */
    public static void openWebView(Context context, HashMap<String, String> querySet) {
        String url = querySet.get("url");
        try {
            checkNetworkUrl(url);
        } catch (RuntimeException ex) {
            LogUtils.e(ex.getMessage());
            return;
        }
        ActivityJumper.openWebPage(context, url);
    }

    public static void checkNetworkUrl(String url) throws RuntimeException {
        if (!URLUtil.isNetworkUrl(url)) {
            throw new RuntimeException("Can’t open browser without destination URL");
        }
    }

    /**
     * Returns a bare ACTION_VIEW intent with no flags; callers add NEW_TASK and check resolution
     * themselves.
     */
    public static Intent buildViewIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

    public static void invokeMethod(Context context, HashMap<String, String> querySet) {
        // A missing or empty methodName does nothing. Otherwise the whole query map, methodName
        // included, goes to JsBridgeHandler.
        if (!querySet.containsKey("methodName") || TextUtils.isEmpty(querySet.get("methodName"))) {
            return;
        }
        String methodName = querySet.get("methodName");
        JsBridgeHandler.getInstance().invoke(context, methodName, querySet);
    }

    public static void openApp(Context context, HashMap<String, String> querySet) {
        // A schema containing the fixed substring starts a hard-coded launcher component in
        // another package with no resolve check. Any other schema opens as a VIEW URI only when
        // something resolves it.
        String schema = querySet.get("schema");
        if (schema.contains("weixin")) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } else {
            Uri uri = Uri.parse(schema);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                try {
                    context.startActivity(intent);
                } catch (Exception ex) {
                    LogUtils.e(ex.getMessage());
                }
            }
        }
    }

    public static boolean openDeepLink(Context context, String schemeStr) {
        // Passes isDeepLink false, so a bookInfo link from here opens the detail screen without
        // the background fetch.
        return handleScheme(context, schemeStr, false);
    }
}
