/*
 * Walks up a view's parent chain to the closest enclosing RecyclerView, returning null when there
 * is none.
 */
package widget;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerUtils {

    /**
     * The nearest RecyclerView that holds the view, or null.
     */
    public static RecyclerView findRecyclerView(View view) {
        // The search starts at the parent, so a RecyclerView passed in is never returned as its
        // own holder.
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        return (RecyclerView) parent;
    }
}
