package util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Holds pushed activities in order; the most recently pushed one is the top. Entries for
 * finishing or destroyed activities are dropped.
 */
public class TopActivityStack {

    public static TopActivityStack instance;
    public Stack<Activity> activities;

    public static TopActivityStack getInstance() {
        if (instance == null) {
            instance = new TopActivityStack();
        }
        return instance;
    }

    /**
     * Returns null when no live activity has been pushed.
     */
    public Activity getTopActivity() {
        if (activities != null) {
            removeFinished();
        }
        if (activities != null && !activities.empty()) {
            return activities.lastElement();
        } else {
            return null;
        }
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        removeFinished();
        activities.add(activity);
    }

    private void removeFinished() {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
    }
}
