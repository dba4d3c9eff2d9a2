package app.adapter;

/**
 * Callback that receives the selected item as a plain Object.
 */
public interface TabSelectListener {
    void onItemSelected(Object item);
}
