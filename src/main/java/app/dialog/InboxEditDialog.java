/*
 * Shows a small two-row popup anchored to the top-right corner of the screen. The position is
 * shifted by offsets that are converted from dp to pixels when onCreate runs. Tapping the history
 * row or the edit row calls the matching LibraryEditDialogListener method and then dismisses.
 * setOffsetX, setOffsetY and setListener must all run before the first show, because onCreate
 * reads the offsets only once and the handlers use the listener without a null check.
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
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.teltavik.comics.R;

import app.util.DimenUtils;
import image.ImageLoader;

public class InboxEditDialog extends Dialog {
    public LibraryEditDialogListener listener;

    /**
     * Offsets are in dp and default to 0, which places the popup flush against the top-right
     * corner.
     */
    public int offsetX, offsetY;

    public InboxEditDialog(Context context) {
        super(context);

        this.context = context;
        setupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jalvarel_dialog_inbox_edit);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With RIGHT gravity, x is measured inward from the right edge, and with TOP gravity, y is
        // measured down from the top edge.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // DimenUtils.dpToPx converts the stored dp offsets into the pixel values the window layout
        // expects.
        layoutParams.x = DimenUtils.dpToPx(context, offsetX);
        layoutParams.y = DimenUtils.dpToPx(context, offsetY);
        // The attributes are written back explicitly so the size, gravity and offsets take effect
        // on the window.
        getWindow().setAttributes(layoutParams);

        ImageView ivTop = findViewById(R.id.iv_top);
        ImageView ivOne = findViewById(R.id.iv_one);
        ImageView ivTwo = findViewById(R.id.iv_two);
        LinearLayoutCompat edit_history = findViewById(R.id.ll_dialog_history);
        LinearLayoutCompat edit_edit = findViewById(R.id.ll_dialog_edit);

        // Three icons are loaded by local resource name: ivOne shows the edit icon and ivTwo the
        // history icon.
        ImageLoader.loadLocalImage(ivTop, "jalvarel_ic_library_dialog_top");
        ImageLoader.loadLocalImage(ivOne, "jalvarel_ic_library_dialog_edit");
        ImageLoader.loadLocalImage(ivTwo, "jalvarel_ic_library_dialog_history");

        edit_history.setOnClickListener(view -> onHistoryClicked(view));
        edit_edit.setOnClickListener(view -> onEditClicked(view));

    }

    public final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void onHistoryClicked(View view) {
        // The callback fires before dismissal, so the listener still sees the dialog as showing.
        listener.onHistory();
        dismiss();
    }

    private void onEditClicked(View view) {
        listener.onEdit();
        dismiss();
    }

    /**
     * Stores the offset only, with no conversion to pixels yet, and returns this for chaining.
     */
    public InboxEditDialog setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public InboxEditDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public InboxEditDialog setListener(LibraryEditDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public Context context;


    public interface LibraryEditDialogListener {
        void onHistory();

        void onEdit();
    }
}
