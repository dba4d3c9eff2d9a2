/*
 * Stand-in for TalkingData's TCAgent (the TalkingData analytics SDK, not served here). Nothing is
 * sent anywhere: each event is written to the device log only.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void onEvent(Context context, String eventId, String eventLabel, Map<String, Object> map) {
        Log.d(TAG, eventId + " " + eventLabel + " " + map);
    }
}
