/*
 * Shows an ad popup with a cover image and a close button. The constructor sets up the window
 * before any content exists. onCreate then inflates the layout, loads the item's cover and wires
 * both buttons. Tapping the image dismisses the dialog, opens the item's command through
 * DeepLinkHandler and notifies the listener. Tapping close records the closure in AppFlags,
 * dismisses and notifies. setItem must run before the dialog is first shown, because onCreate
 * reads the item's cover.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import app.deeplink.DeepLinkHandler;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.main_topStories.datasource_topStories.PopBean;

import image.ImageLoader;
import util.AppFlags;

public class AdDialog extends Dialog {
    public AdDialogListener listener;

    public AdDialog(Context context) {
        super(context);

        this.context = context;
        // requestWindowFeature only works before content is set, so it runs here rather than in
        // onCreate, where setContentView is called.
        setupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jalvarel_dialog_home_adv_view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        AppCompatImageView ivImage = findViewById(R.id.ivImage);
        AppCompatImageView ivClose = findViewById(R.id.ivClose);

        // item is dereferenced here without a null check, so a dialog shown without setItem fails
        // at this line.
        ImageLoader.loadImage(ivImage, item.getCover(), "jalvarel_ic_home_ad_default");
        ImageLoader.loadLocalImage(ivClose, "jalvarel_ic_home_close");

        ivImage.setOnClickListener(view -> onAdClicked(view));
        ivClose.setOnClickListener(view -> onCloseClicked(view));
    }

    public final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A zero alpha makes the window background fully transparent, so only the layout's own
        // drawing is visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();

        this.getWindow().setAttributes(layoutParams);
    }

    private void onCloseClicked(View view) {
        // Only the close button sets adDialogClosed. Tapping the ad leaves it unchanged.
        AppFlags.getInstance().setAdDialogClosed(true);
        // The listener is notified after dismissal and only if one was set, so a listener is
        // optional here.
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void onAdClicked(View view) {
        // The dialog is dismissed before the deep link opens, using the context captured in the
        // constructor.
        dismiss();
        DeepLinkHandler.openDeepLink(context, item.getCmd());
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void setListener(AdDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so setItem can be chained after the constructor.
     */
    public AdDialog setItem(PopBean.ItemsBean item) {
        this.item = item;
        return this;
    }

    public Context context;
    public PopBean.ItemsBean item;

    public interface AdDialogListener {
        void onDismiss();
    }
}
