/*
 * Receives push callbacks from the Alibaba push SDK as a MessageReceiver and reacts to them in the
 * same way as the intent-service handler in this package. Notification arrivals, both normal and
 * in the foreground, send their extras map to dispatchExtras. dispatchExtras writes the parsed
 * pushMessageType to the push_message_type user preference and then posts an empty
 * PushMessageEvent on the default EventBus. An opened notification carries its extras as a JSON
 * string. A non-empty cmd field in that string marks a deep link as pending and then opens cmd
 * through DeepLinkHandler. The message, removal and plain-click callbacks build text but store
 * nothing and post nothing.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import kfs.ColorScheme;
import org.greenrobot.eventbus.EventBus;
import app.deeplink.DeepLinkHandler;
import event.PushMessageEvent;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppPrefs;

/**
 * 消息接收处理广播类
 */
public class PushReceiver extends MessageReceiver {


    /**
     * 推送通知的回调方法
     * @param context : 上下文
     * @param title : 标题
     * @param summary : 内容
     * @param extraMap : 额外参数
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // No text is built here; the title, summary and extras go straight to dispatchExtras.
        this.dispatchExtras(title, summary, extraMap);
    }

    /**
     * 推送消息的回调方法
     * @param context : 上下文
     * @param cPushMessage : CPushMessage对象
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        new StringBuilder().append("收到一条推送消息 ： ").append(cPushMessage.getTitle()).append(", content:")
                .append(cPushMessage.getContent());
    }

    /**
     * 从通知栏打开通知的扩展处理
     * @param context : 上下文
     * @param title : 标题
     * @param summary : 内容
     * @param extraMap : 额外参数
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        new StringBuilder().append("onNotificationOpened ：  : title:").append(title).append(", summary:")
                .append(summary).append(" , extraMap:").append(extraMap);
        //解析扩展参数
        if (extraMap == null) {
            // Returning here skips both the JSON parse and the deep link.
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(extraMap);
            // A missing cmd key makes getString throw, so only a payload such as {"cmd":"x"}
            // reaches the deep-link step.
            String cmd = jsonObject.getString("cmd");
            if (!TextUtils.isEmpty(cmd)) {
                // The pending mark always comes before openDeepLink, and the link opens with the
                // application context from ColorScheme rather than the receiver's context.
                DeepLinkHandler.setPending();
                DeepLinkHandler.openDeepLink(ColorScheme.getAppContext(), cmd);
            }
        } catch (JSONException e) {
            // Bad JSON or an absent cmd is printed and swallowed, so the callback ends without a
            // deep link.
            e.printStackTrace();
        }
    }

    /**
     * 应用处于前台时通知到达回调
     * @param context : 上下文
     * @param title : 标题
     * @param summary : 内容
     * @param extraMap :  额外参数
     * @param openType : 打开模式
     * @param openActivity : 打开活动
     * @param openUrl : 打开URL
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary,
                                            Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        new StringBuilder().append("onNotificationReceivedInApp ：  : title:").append(title)
                .append(" ,: summary:").append(summary)
                .append(", extraMap").append(extraMap)
                .append(", : openType").append(openType)
                .append(", : openActivity").append(openActivity)
                .append(", : openUrl").append(openUrl);
        // Of all the arguments, only title, summary and extraMap are passed on; the open-mode
        // values shown above go no further than the text.
        this.dispatchExtras(title, summary, extraMap);
    }

    /**
     * 从通知栏删除通知的扩展处理
     * @param context : 上下文
     * @param messageId : 消息ID
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        new StringBuilder().append("onNotificationRemoved ： messageId:").append(messageId);
    }

    /**
     * Unlike onNotificationOpened, this callback does not parse extraMap and never opens a deep
     * link.
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context,
                                                  String title, String summary, String extraMap) {
        new StringBuilder().append("onNotificationClickedWithNoAction ：  : title:").append(title)
                .append(" , summary:").append(summary).append(" , extraMap: ").append(extraMap);
    }

    /**
     * 处理额外参数
     * @param title : 标题
     * @param summary : 内容
     * @param extraMap :  额外参数
     */
    public final void dispatchExtras(String title, String summary, Map<String,String> extraMap) {
        new StringBuilder().append("title ::").append(title).append(" , summary :: ").append(summary);
        // The default of -1 is what gets stored when no pushMessageType key is present or its
        // value is not an integer.
        int pushMessageType = -1;
        // A null map ends the method with no write and no event, while an empty map still writes
        // -1 and posts.
        if(extraMap != null) {
            for (Map.Entry<String,String> entry : extraMap.entrySet()) {
                // The key must match pushMessageType exactly, including case; other keys only feed
                // the text built below.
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
            // For example, pushMessageType="5" writes 5, while "five" writes -1 through the catch.
            AppPrefs.putUserValue("push_message_type", pushMessageType);
            // Subscribers receive the event only after the preference has been written.
            EventBus.getDefault().post(new PushMessageEvent());
        }
    }
}
