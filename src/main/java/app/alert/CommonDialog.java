/*
 * Collects a title, a message and two labelled buttons with their click listeners in a Builder,
 * then shows them in a full-width dialog. build() hands the Builder itself to the dialog, which
 * reads its fields only in setupWindow, the hook BaseDialog runs from onCreate when the dialog is
 * first shown. So builder edits made after build() but before the first show still appear.
 */
package app.alert;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltavik.comics.R;

import app.base.BaseDialog;

/**
 * A centred question with a title, a message and two buttons; each button runs its listener
 * (which dismisses the dialog itself if it should).
 */
public class CommonDialog extends BaseDialog {

    /**
     * Held, not copied: the dialog shows whatever text and listeners this builder holds when
     * setupWindow runs.
     */
    public final Builder builder;

    public CommonDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    public void setupWindow(Bundle savedInstanceState, Window window) {
        setContentView(R.layout.jalvarel_dialog_common);
        // Full screen width; the height follows the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(builder.title);
        ((TextView) findViewById(R.id.tv_message)).setText(builder.message);
        bindButton(R.id.tv_negative, builder.negativeText, builder.negativeListener);
        bindButton(R.id.tv_positive, builder.positiveText, builder.positiveListener);
    }

    /**
     * A null text shows an empty label, and a null listener leaves the button doing nothing when
     * tapped.
     */
    private void bindButton(int id, CharSequence text, View.OnClickListener listener) {
        TextView button = findViewById(id);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    /**
     * Every setter returns the same builder so calls can be chained; fields never set stay null.
     */
    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence negativeText;
        public CharSequence positiveText;
        public View.OnClickListener negativeListener;
        public View.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
