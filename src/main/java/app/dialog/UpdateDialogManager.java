/*
 * Shows an update prompt whose text comes from the stored change log, and reports a confirm tap to
 * the caller's Handler as a message with what set to 101. In force mode the cancel button and its
 * divider are hidden, the back key cannot close the dialog, and confirming leaves it open.
 * Otherwise the back key closes it and either button closes it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teltavik.comics.R;

import util.AppPrefs;

public class UpdateDialogManager{

    public static UpdateDialogManager instance;

    public static UpdateDialogManager getInstance() {
        if (instance == null) {
            synchronized (UpdateDialogManager.class) {
                if (instance == null) {
                    instance = new UpdateDialogManager();
                }
            }
        }
        return instance;
    }

    public void showUpdateDialog(Activity activity, final Handler handler, boolean force) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A touch outside never closes the dialog; only the force flag decides whether the back
        // key does.
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if(force){
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        // Shown before its content exists; the layout is then installed on the window directly,
        // and the views below are looked up in that inflated view.
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.jalvarel_layout_update_dialog, null, false);
        dialog.getWindow().setContentView(view);
        final TextView tvContent = view.findViewById(R.id.tv_message_dialog);
        TextView tvCancel = view.findViewById(R.id.tv_cancel_dialog);
        TextView tvSubmit = view.findViewById(R.id.tv_submit_dialog);
        View line = view.findViewById(R.id.viewLine);
        if(force){
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // When no change log is stored, the layout's own message text stays.
        if(!TextUtils.isEmpty(AppPrefs.getStringValue("config_change_log", ""))){
            tvContent.setText(AppPrefs.getStringValue("config_change_log", ""));
        }
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        tvCancel.setOnClickListener(v->{
            onCancelClick(dialog,v);
        });
        tvSubmit.setOnClickListener(v->{
            onConfirmClick(handler,dialog,force,v);
        });
    }
    /**
     * Each tap sends a new Message. Under force the dialog stays open, so every further tap sends
     * another message.
     */
    public static void onConfirmClick(Handler handler, Dialog dialog, boolean force, View view) {
        Message msg = new Message();
        msg.what = 101;
        handler.sendMessage(msg);
        if (dialog != null && !force) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Reached only when not forced, because the cancel button is hidden in force mode.
     */
    public static void onCancelClick(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
        }
    }
}
