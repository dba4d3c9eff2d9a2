/*
 * Shows a bottom dialog offering Photograph, Photo Album and Cancel. The constructor prepares a
 * title-less, transparent, dimmed window. onCreate inflates the layout, sizes it and pins it to
 * the bottom. Each text view's click calls its PhotoDialogListener method and then dismisses.
 * setListener must be called before the dialog is used, because the listener is dereferenced
 * without a null check.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.comics.R;

public class PhotoDialog extends Dialog {
    public PhotoDialogListener listener;

    public PhotoDialog(Context context) {
        super(context);

        this.context = context;
        setupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jalvarel_dialog_head);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The size is set on the live attributes object, and setGravity pins the window to the
        // bottom of the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView tvPhotograph = findViewById(R.id.tvPhotograph);
        AppCompatTextView tvPhotoAlbum = findViewById(R.id.tvPhotoAlbum);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);

        tvPhotograph.setOnClickListener(view -> onPhotographClicked(view));
        tvPhotoAlbum.setOnClickListener(view -> onAlbumClicked(view));
        tvCancel.setOnClickListener(view -> onCancelClicked(view));

    }

    public final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dims the content behind the dialog; the transparent background set on the line above
        // lets the layout's own shape show.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void onPhotographClicked(View v) {
        // The callback runs before dismiss, so the dialog is still showing while the listener
        // reacts.
        listener.onPhotograph();
        dismiss();
    }

    private void onAlbumClicked(View v) {
        listener.onAlbum();
        dismiss();
    }

    private void onCancelClicked(View v) {
        // Cancel calls the listener's onCancel before dismissing, just like the other two choices.
        listener.onCancel();
        dismiss();
    }

    /**
     * Returns this so construction and listener setup can be chained.
     */
    public PhotoDialog setListener(PhotoDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public Context context;

    public interface PhotoDialogListener {
        void onPhotograph();

        void onAlbum();

        void onCancel();
    }
}
