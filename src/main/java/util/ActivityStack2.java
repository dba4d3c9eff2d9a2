package util;

import android.app.Activity;

import java.util.Stack;

/**
 * Holds pushed activities in order; the most recently pushed one is the top. Nothing here ever
 * removes an entry.
 */
public class ActivityStack2 {

    public static ActivityStack2 instance;
    public Stack<Activity> activities;

    public static ActivityStack2 getInstance() {
        if (instance == null) {
            instance = new ActivityStack2();
        }
        return instance;
    }

    /**
     * Returns null when nothing has been pushed yet.
     */
    public Activity getTopActivity() {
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
        activities.add(activity);
    }
}
