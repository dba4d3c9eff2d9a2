/*
 * Keeps one ClickThrottle per string key in a list, creates one on first use and passes the
 * rapid-click test to it. Lookup is a linear scan.
 */
package util;

import java.util.ArrayList;
import java.util.List;

public class MethodFlagStore {

    public List<ClickThrottle> methodFlags = new ArrayList<>();

    // 未传key时，以调用栈中的方法名作为key
    public boolean isRapidClick(Object key) {
        // In the stack trace, index 0 is getStackTrace, 1 is isRapidClick and 2 is its direct
        // caller. Keys that are different objects with equal toString text share one throttle.
        String name = key == null ? Thread.currentThread().getStackTrace()[2].getMethodName() : key.toString();

        for (ClickThrottle throttler : methodFlags) {
            if (throttler.getKey().equals(name)) {
                return throttler.isRapidClick();
            }
        }

        ClickThrottle newThrottler = new ClickThrottle(name);
        methodFlags.add(newThrottler);
        return newThrottler.isRapidClick();
    }

    public boolean getCallerFlag() {
        return isRapidClick(null);
    }


}
