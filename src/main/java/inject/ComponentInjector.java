package inject;

import androidx.fragment.app.DialogFragment;

import com.teltavik.comics.R;

/**
 * Sets a dialog fragment up before its view exists: no title bar and the app's transparent dialog
 * style, so the fragment's own layout fills the window.
 */
public class ComponentInjector {

    public static void inject(DialogFragment fragment) {
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.translate_no_tittle_dialog);
    }
}
