package page;

import android.view.View;

/**
 * The height of the display cut-out above the page, which the slide mode leaves free. It is read
 * from the window insets of the view handed to attach.
 */
public class PageInsets {
    public static final PageInsets instance = new PageInsets();

    public int insetHeight;

    public static PageInsets getInstance() {
        return instance;
    }

    public void attach(View view) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            insetHeight = insets.getDisplayCutout() == null ? 0 : insets.getDisplayCutout().getSafeInsetTop();
            return v.onApplyWindowInsets(insets);
        });
        view.requestApplyInsets();
    }

    public int getInsetHeight() {
        return insetHeight;
    }
}
