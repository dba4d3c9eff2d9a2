/*
 * Posts a user action to the server as a JSON object holding an event name and a params string.
 * The reply message or the error message is only written to the log.
 */
package analytics;

import app.http.ApiServiceHolder;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import scheduler.MainScheduler;

public class RemoteEventSender {
    public static void sendEvent(String eventName, String key, Object targetId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("event", eventName);
        // params is a string, not a nested object, and targetId is inserted without quotes. So key
        // "open" with "1" gives the string {"open":1}.
        jsonObject.addProperty("params", "{\"" + key + "\":" + targetId + "}");
        ApiServiceHolder.getInstance().getService()
                .submitUserAction(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(
                        response -> logResponse(response),
                        throwable -> logError(throwable)
                );
    }

    public static void logError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }

    public static void logResponse(HttpResponse response) throws Exception {
        LogUtils.d(response.getMsg());
    }
}
