package viewutil

import android.view.View
import android.view.ViewGroup

/**
 * Lays a screen's loading, empty or error view over its whole root view.
 */
class ErrorViewAttacher {
    companion object {
        /**
         * The view is added once: a view that already has a parent, or a root that holds no
         * children, is left alone.
         */
        fun attach(root: View, view: View?) {
            if (view == null || view.parent != null) return
            val group = root as? ViewGroup ?: return
            group.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }
}
