/*
 * Handles callbacks from the Alibaba push SDK's message intent service. A notification that
 * arrives, whether normally or while the app is in the foreground, passes its extras map to
 * dispatchExtras. dispatchExtras stores the pushMessageType value as the user preference
 * push_message_type and then posts a PushMessageEvent on the default EventBus. Opening a
 * notification parses its extras as a JSON string. When a non-empty cmd is present, it marks a
 * deep link as pending and hands cmd to DeepLinkHandler. The message, plain-click and removal
 * callbacks only build text and change no state.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import kfs.ColorScheme;
import org.greenrobot.eventbus.EventBus;
import app.deeplink.DeepLinkHandler;
import event.PushMessageEvent;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppPrefs;

public class PushIntentService extends AliyunMessageIntentService{
    /**
     * Ordinary notification arrival: only the extras affect state, through dispatchExtras, just as
     * in the foreground arrival below.
     */
    @Override
    public void onNotification(Context context, String title, String summary, java.util.Map<String, String> extraMap) {
        new StringBuilder().append("收到一条推送通知 ： ").append(title).append(", summary:").append(summary);
        this.dispatchExtras(title, summary, extraMap);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        new StringBuilder().append("收到一条推送消息 ： ").append(cPushMessage.getTitle()).append(", content:")
                .append(cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        new StringBuilder().append("onNotificationOpened ：  : ").append(title).append(" : ").append(summary)
                .append(" : ").append(extraMap);
        // With no extras string there is nothing to parse, so no deep link is opened.
        if (extraMap == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(extraMap);
            // getString throws JSONException when cmd is absent, so a payload like {} ends in the
            // catch block, while {"cmd":"x"} goes on to the deep-link call.
            String cmd = jsonObject.getString("cmd");
            if (!TextUtils.isEmpty(cmd)) {
                // The pending mark is set first. The link is then opened with the application
                // context from ColorScheme, not with the callback's context parameter.
                DeepLinkHandler.setPending();
                DeepLinkHandler.openDeepLink(ColorScheme.getAppContext(), cmd);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing cmd is only printed, and the callback returns normally
            // without opening anything.
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        new StringBuilder().append("onNotificationClickedWithNoAction ：  : ").append(title).append(" : ")
                .append(summary).append(" : ").append(extraMap);
    }

    /**
     * Foreground arrival: openType, openActivity and openUrl are not acted on; only the extras are
     * dispatched.
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        new StringBuilder().append("onNotificationReceivedInApp ：  : ").append(title).append(" : ").append(summary)
                .append("  ").append(extraMap).append(" : ").append(openType).append(" : ").append(openActivity)
                .append(" : ").append(openUrl);
        this.dispatchExtras(title, summary, extraMap);
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        new StringBuilder().append("onNotificationRemoved ： ").append(messageId);
    }

    /**
     * 处理额外参数
     */
    public final void dispatchExtras(String title, String summary, Map<String,String> extraMap) {
        new StringBuilder().append("title ::").append(title).append(" , summary :: ").append(summary);
        // Starting at -1 means a map without a pushMessageType key stores -1.
        int pushMessageType = -1;
        // A null map stores nothing and posts no event, but an empty non-null map still stores -1
        // and posts.
        if(extraMap != null) {
            for (Map.Entry<String,String> entry : extraMap.entrySet()) {
                if(entry.getKey().equals("pushMessageType")){
                    // A value that is not an integer leaves the type at -1.
                    try {
                        pushMessageType = Integer.parseInt(entry.getValue());
                    } catch (NumberFormatException e) {
                        pushMessageType = -1;
                    }
                }
                new StringBuilder().append("@Get diy param : Key=").append(entry.getKey()).append(" , Value=")
                        .append(entry.getValue());
            }
            // For example, the extra pushMessageType="2" stores 2, and "two" stores -1 through the
            // catch above.
            AppPrefs.putUserValue("push_message_type", pushMessageType);
            // The event carries no data and is posted only after the preference write.
            EventBus.getDefault().post(new PushMessageEvent());
        }
    }
}
