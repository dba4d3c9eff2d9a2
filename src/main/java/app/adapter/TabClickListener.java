package app.adapter;

import android.view.View;

/**
 * Callback for a tab click, given the clicked view and its index.
 */
public interface TabClickListener {
    void onTabClick(View view, int position);
}
