package app.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A banner row of pages that snap to the start; it reports the page that snapped
 * (setOnItemSelectedListener) and tells which one is shown now.
 */
public class BannerRecyclerView extends MinScaleRecyclerView {

    public BannerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The page snapped to last, or -1 before the view is attached or snapped.
     */
    public int getSelectedPos() {
        return snapHelper == null ? -1 : snapHelper.getCurrentSnappedPosition();
    }
}
