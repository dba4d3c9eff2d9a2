/*
 * A small popup anchored at the top right that offers two actions, history and edit, and reports
 * the chosen one to a listener before it closes. The constructor prepares a transparent, dimmed
 * window with no title. The offsets must be set before the first show, because onCreate reads them
 * then. A listener must be set before any tap, since the handlers call it directly.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.teltavik.comics.R;

import image.ImageLoader;
import app.util.DimenUtils;

public class LibraryEditDialog extends Dialog {

    public interface OnLibraryEditListener {
        void onHistory();

        void onEdit();
    }

    public OnLibraryEditListener listener;
    public Context dialogContext;
    /**
     * Offsets in dp from the top-right corner, converted to pixels in onCreate.
     */
    public int xOffset;
    public int yOffset;

    public LibraryEditDialog(Context context) {
        super(context);
        this.dialogContext = context;
        setupWindow();
    }

    public LibraryEditDialog setListener(OnLibraryEditListener listener) {
        this.listener = listener;
        return this;
    }

    public LibraryEditDialog setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    public LibraryEditDialog setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing.
     */
    private void onHistoryClick(View view) {
        listener.onHistory();
        dismiss();
    }

    private void onEditClick(View view) {
        listener.onEdit();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jalvarel_dialog_library_edit);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Top|Right gravity makes x and y measure inward from the top-right corner.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // Offsets are passed through DimenUtils.dpToPx before use.
        layoutParams.x = DimenUtils.dpToPx(dialogContext, xOffset);
        layoutParams.y = DimenUtils.dpToPx(dialogContext, yOffset);
        getWindow().setAttributes(layoutParams);

        LinearLayoutCompat history = findViewById(R.id.ll_dialog_history);
        LinearLayoutCompat edit = findViewById(R.id.ll_dialog_edit);
        ImageView ivTop = findViewById(R.id.iv_top);
        ImageView ivOne = findViewById(R.id.iv_one);
        ImageView ivTwo = findViewById(R.id.iv_two);
        ImageLoader.loadIcon(ivTop, "jalvarel_ic_library_dialog_top");
        ImageLoader.loadIcon(ivOne, "jalvarel_ic_library_dialog_history");
        ImageLoader.loadIcon(ivTwo, "jalvarel_ic_library_dialog_edit");
        history.setOnClickListener(this::onHistoryClick);
        edit.setOnClickListener(this::onEditClick);

    }

    /**
     * Called from the constructor because requestWindowFeature must run before content is set, and
     * content is set later in onCreate.
     */
    public final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
