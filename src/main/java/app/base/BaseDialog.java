package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.teltavik.comics.R;

/**
 * Base of the app's dialogs: an untitled dialog on a transparent window. A subclass sets its
 * content and window in one hook when the dialog is first shown.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.translate_no_tittle_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, getWindow());
    }

    /**
     * The hook; initWindow and setupWindow are the same hook under the names other dialogs
     * override.
     */
    public void onCreate(Bundle savedInstanceState, Window window) {
        initWindow(savedInstanceState, window);
    }

    public void initWindow(Bundle savedInstanceState, Window window) {
        setupWindow(savedInstanceState, window);
    }

    public void setupWindow(Bundle savedInstanceState, Window window) {
    }
}
