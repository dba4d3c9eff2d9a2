/*
 * Finds ReadBookActivity's twelve view fields by id in a root view at construction and clears them
 * all on unbind. No click listeners are attached here, so unbinding only nulls the activity's
 * fields and the stored target.
 */
package oret;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.dialog.ChapterMenuView;
import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import reader.ReadTaskProgressView;
import app.reader.ui.BookPageMenu;
import app.reader.ui.BookGuideView;
import app.reader.ui.PageRecyclerView;

import butterknife.internal.Utils;

public class ReadBookActivity_ViewBinding implements Unbinder {
    public ReadBookActivity target;

    /**
     * Each lookup throws if its id is absent from the layout or the found view is not of the
     * stated class, so every one of these views must exist in the reader layout.
     */
    public ReadBookActivity_ViewBinding(ReadBookActivity mActivity, View mView) {
        this.target = mActivity;

        target.mDrawerLayout = Utils.findRequiredViewAsType(mView, R.id.dl_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mCatalogView = Utils.findRequiredViewAsType(mView, R.id.dl_drawer_layout_catalog_view, "field 'mCatalogView'", ChapterMenuView.class);

        target.emptyErrorView = Utils.findRequiredViewAsType(mView, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.mBookGuideView = Utils.findRequiredViewAsType(mView, R.id.book_guide_view, "field 'mBookGuideView'", BookGuideView.class);
        target.ivBackground = Utils.findRequiredViewAsType(mView, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.mPageHeader = Utils.findRequiredViewAsType(mView, R.id.page_header, "field 'mPageHeader'", LinearLayout.class);
        target.tvPageHeaderTitle = Utils.findRequiredViewAsType(mView, R.id.tv_page_header_title, "field 'tvPageHeaderTitle'", TextView.class);
        target.mPageFooter = Utils.findRequiredViewAsType(mView, R.id.page_footer, "field 'mPageFooter'", LinearLayout.class);
        target.tvProgressFooter = Utils.findRequiredViewAsType(mView, R.id.tv_progress_footer, "field 'tvProgressFooter'", TextView.class);
        // The lookups are independent of one another, so their order carries no dependency.
        target.mPageView = Utils.findRequiredViewAsType(mView, R.id.page_view, "field 'mPageView'", PageRecyclerView.class);
        target.readTaskProgressView = Utils.findRequiredViewAsType(mView, R.id.read_task_progress_view, "field 'readTaskProgressView'", ReadTaskProgressView.class);
        target.mPageMenu = Utils.findRequiredViewAsType(mView, R.id.page_menu, "field 'mPageMenu'", BookPageMenu.class);
    }

    @Override
    public void unbind() {
        ReadBookActivity activity = target;
        // Nulling target before clearing the fields makes a second unbind throw instead of passing
        // silently.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // After this, the activity's view fields are null, so activity code running later must
        // check them before use.
        activity.mDrawerLayout = null;
        activity.mCatalogView = null;

        activity.emptyErrorView = null;
        activity.mBookGuideView = null;
        activity.ivBackground = null;
        activity.mPageHeader = null;
        activity.tvPageHeaderTitle = null;
        activity.mPageFooter = null;
        activity.tvProgressFooter = null;
        activity.mPageView = null;
        activity.readTaskProgressView = null;
        activity.mPageMenu = null;
    }
}
