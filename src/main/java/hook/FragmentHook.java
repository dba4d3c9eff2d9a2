package hook;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.teltavik.comics.R;

/**
 * The set-up the app's dialog fragments run first in onCreate: a dialog fragment shows on a
 * whole-window, untitled, transparent dialog, its layout drawing the scrim and the card.
 */
public class FragmentHook {

    public static void attach(Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).setStyle(DialogFragment.STYLE_NO_TITLE, R.style.jalvarel_full_window_dialog);
        }
    }
}
