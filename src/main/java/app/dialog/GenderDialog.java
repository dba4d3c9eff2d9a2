/*
 * Shows a three-choice dialog at the bottom of the screen, labelled Mail, Female and Cancel. The
 * constructor prepares the window with a transparent background and a dim behind it. onCreate
 * inflates the layout and wires each text view to its handler. Each handler calls the matching
 * GenderDialogListener method first and then dismisses. The handlers call the listener without a
 * null check, so setListener must run before the user can tap.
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

public class GenderDialog extends Dialog {
    public GenderDialogListener listener;

    public GenderDialog(Context context) {
        super(context);

        this.context = context;
        setupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jalvarel_dialog_gender);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Width and height are written into the window's attributes object, and gravity is set to
        // bottom so the sheet sits at the screen's lower edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView tvMail = findViewById(R.id.tvMail);
        AppCompatTextView tvFemale = findViewById(R.id.tvFemale);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);

        tvMail.setOnClickListener(view -> onMailClicked(view));
        tvFemale.setOnClickListener(view -> onFemaleClicked(view));
        tvCancel.setOnClickListener(view -> onCancelClicked(view));

    }

    public final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // FLAG_DIM_BEHIND darkens whatever lies under the dialog window.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void onMailClicked(View v) {
        // The listener runs before dismiss, the reverse of the order AdDialog uses.
        listener.onMail();
        dismiss();
    }

    private void onFemaleClicked(View v) {
        listener.onFemale();
        dismiss();
    }

    private void onCancelClicked(View v) {
        listener.onCancel();
        dismiss();
    }

    /**
     * Returns this so the listener can be set in a chain after construction.
     */
    public GenderDialog setListener(GenderDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public Context context;

    public interface GenderDialogListener {
        void onMail();

        void onFemale();

        void onCancel();
    }
}
