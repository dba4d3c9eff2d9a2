package app.welcome;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavik.comics.R;

import app.base.BaseDialog;

/**
 * Welcomes back a user who came through a recall email, with the bonus it paid.
 */
public class WelcomeBackDialog extends BaseDialog {

    public WelcomeBackDialog(Context context) {
        super(context);
    }

    public void showReward(int bonus) {
        setContentView(R.layout.jalvarel_dialog_welcome_back);
        // The style's window fills the screen; at its content's size it is placed in the middle.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView title = findViewById(R.id.tv_title);
        title.setText(getContext().getString(R.string.jalvarel_welcome_back_n_bonus, bonus));
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        show();
    }
}
