/*
 * Rejects repeated clicks: a click within one second of the last accepted one counts as rapid and
 * does not reset the timer.
 */
package util;

import java.util.Calendar;

public class ClickThrottle {
  public long lastClickTime = 0;
  public String key;

  public ClickThrottle(String key) {
    this.key = key;
  }

  public boolean isRapidClick() {
    long nowInMs = Calendar.getInstance().getTimeInMillis();
    // The comparison is strict, so a click exactly 1000 ms after the last accepted one is still
    // rapid.
    if (nowInMs - lastClickTime > 1000L) {
      lastClickTime = nowInMs;
      return false;
    }
    return true;
  }

  public String getKey() {
    return key;
  }
}
