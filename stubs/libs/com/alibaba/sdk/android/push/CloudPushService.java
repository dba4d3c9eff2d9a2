// Stand-in for the Aliyun push SDK (com.aliyun.ams:alicloud-android-push, not served): the push
// service as the app sees it. No push channel exists here; the device id is this install's own.
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    String getDeviceId();
}
