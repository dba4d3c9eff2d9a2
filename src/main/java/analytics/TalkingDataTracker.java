/*
 * Sends an event to TalkingData through TCAgent.onEvent, using the application context and a
 * one-entry parameter map.
 */
package analytics;

import com.blankj.utilcode.util.Utils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class TalkingDataTracker {


    /**
     * talkingdata 上报事件
     */
    public static void trackEvent(String eventID, String eventLabelKey, String eventLabelValue) {
        // The map's only key is eventLabelKey, which is also passed as the event label, so the key
        // and the label match.
        Map<String, Object> map = new HashMap<>();
        map.put(eventLabelKey, eventLabelValue);
        TCAgent.onEvent(Utils.getApp(), eventID, eventLabelKey, map);
    }
}
