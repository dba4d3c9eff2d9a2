/*
 * Keeps one static list of activities shared across the app: push first drops entries that are
 * finishing or destroyed, then adds the activity only if absent, and finishAll calls finish on
 * each listed activity and empties the list.
 */
package util;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activities = new LinkedList<>();

    public static void push(Activity act) {
        // Removing through the iterator lets the list be pruned while it is walked without a
        // ConcurrentModificationException.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next();
            if (a.isFinishing() || a.isDestroyed())
                it.remove();
        }
        if (!activities.contains(act))
            activities.add(act);
    }

    public static void finishAll() {
        for (Activity act : activities) {
            act.finish();
        }

        activities.clear();
    }
}
