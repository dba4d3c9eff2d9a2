// Stand-in for the Aliyun push SDK (not served): the receiver that the app extends to hear of
// pushes. No push server reaches this machine: a message is handed in as a broadcast (the intents
// below, from a test or a run), and the receiver registered in the manifest turns it into its
// callbacks, as the push channel would.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    /** A notification arrived: title, summary and its extra key/values. */
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    /** The user tapped a notification: title, summary and its extras as JSON text. */
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";
    static final String TITLE = "title";
    static final String SUMMARY = "summary";
    static final String EXTRAS = "extras";

    public static Intent notification(Context context, String title, String summary, Map<String, String> extras) {
        return new Intent(ACTION_NOTIFICATION).setPackage(context.getPackageName())
                .putExtra(TITLE, title).putExtra(SUMMARY, summary).putExtra(EXTRAS, new HashMap<>(extras));
    }

    public static Intent notificationOpened(Context context, String title, String summary, String extrasJson) {
        return new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName())
                .putExtra(TITLE, title).putExtra(SUMMARY, summary).putExtra(EXTRAS, extrasJson);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(TITLE);
        String summary = intent.getStringExtra(SUMMARY);
        if (ACTION_NOTIFICATION.equals(intent.getAction())) {
            onNotification(context, title, summary, (Map<String, String>) intent.getSerializableExtra(EXTRAS));
        } else if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, summary, intent.getStringExtra(EXTRAS));
        }
    }

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    public abstract void onMessage(Context context, CPushMessage cPushMessage);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                            int openType, String openActivity, String openUrl);

    public abstract void onNotificationRemoved(Context context, String messageId);
}
