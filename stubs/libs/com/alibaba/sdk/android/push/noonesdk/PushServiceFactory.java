// Stand-in for the Aliyun push SDK (not served): hands out the push service, whose device id is
// made once per install and kept in the app's private preferences.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.blankj.utilcode.util.Utils;

import java.util.UUID;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = PushServiceFactory::deviceId;

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static synchronized String deviceId() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences("alicloud_push", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).commit();
        }
        return id;
    }
}
