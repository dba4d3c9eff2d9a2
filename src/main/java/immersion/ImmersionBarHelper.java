/*
 * Wraps one activity's gyf ImmersionBar. The constructor binds the bar, initImmersionBar applies
 * it, and destroy drops the bar and the activity. After destroy, hideSoftKeyBoard returns at once.
 */
package immersion;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Lays a screen under a transparent status bar: the layout's status_bar_view takes the bar's
 * height, and the bar's icons are dark on a light theme. immersionBar is the screen's gyf bar.
 */
public class ImmersionBarHelper implements ImmersionCallback {

    public Activity activity;
    public View statusBarView;
    public ImmersionBar immersionBar;

    public ImmersionBarHelper(Activity activity, View statusBarView) {
        this.activity = activity;
        this.statusBarView = statusBarView;
        this.immersionBar = ImmersionBar.with(activity);
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        if (statusBarView != null) {
            immersionBar.statusBarView(statusBarView);
        }
        // Night mode asks for light icons with 1f as the second argument; day mode asks for dark
        // icons with 0.2f.
        if (ImmersionUtils.isDarkMode()) {
            immersionBar.statusBarDarkFont(false, 1f).init();
        } else {
            immersionBar.statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void destroy() {
        // Call initImmersionBar only before this, since it uses immersionBar with no null check.
        immersionBar = null;
        activity = null;
    }

    public void hideSoftKeyBoard() {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Uses the decor view when nothing has focus, so there is still a window token to hide the
        // keyboard from.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
