/*
 * Shows a non-cancelable, undimmed notice that an order could not be verified. It has a close
 * button and a feedback button whose visibility comes from the show_feedback argument. Closing
 * notifies an optional OnFailActionListener before dismissing. Feedback uploads the app log, opens
 * the web feedback page and dismisses without notifying the listener.
 */
package com.teltavik.comics.page_topStories.mine_topStories.dialog_topStories;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavik.comics.base_topStories.app_log.AppLogProvider;
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.dialog_topStories.BaseDialogFragment;

import util.ActivityJumper;

import app.binding.OrderVerifyFailDialogBinding;

import config.ApiConfig;

import image.ImageLoader;

import hook.FragmentHook;

public class OrderVerifyFailDialog extends BaseDialogFragment {
    public OrderVerifyFailDialogBinding binding;
    public OnFailActionListener listener;

    /**
     * The flag is stored in the arguments and read by bindViews when the view is created.
     */
    public static OrderVerifyFailDialog newInstance(Boolean showFeedback) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("show_feedback", showFeedback);
        final OrderVerifyFailDialog dialog = new OrderVerifyFailDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHook.attach(this);
        // Back presses and outside taps do not close it, so the buttons are the only way out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        // A dim amount of zero leaves the screen behind fully visible.
        window.setDimAmount(0.f);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = OrderVerifyFailDialogBinding.inflate(inflater, container, false);
        ImageLoader.loadImage(binding.ivHint, "jalvarel_ic_order_verify_fail_hint");
        bindViews();
        return binding.getRoot();
    }

    public final void bindViews() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnFeedback.setOnClickListener(this::onFeedbackClick);
        // With no arguments, the feedback button keeps whatever visibility the layout gives it.
        // With arguments, a missing key counts as false and hides the button.
        if (getArguments() != null) {
            if (getArguments().getBoolean("show_feedback", false)) {
                binding.btnFeedback.setVisibility(View.VISIBLE);
            } else {
                binding.btnFeedback.setVisibility(View.GONE);
            }
        }
    }

    private void onCloseClick(View v) {
        // The listener is optional, and it fires before dismiss.
        if (listener != null) {
            listener.onAction();
        }
        dismiss();
    }

    private void onFeedbackClick(View v) {
        // logTag is passed as a lambda, so the log provider decides when to call it.
        AppLogProvider.INSTANCE.uploadLog(() -> logTag());
        // The feedback route is appended as a fragment to the base web URL.
        final String url = ApiConfig.BASE_WEB_URL + "#/feedback";
        ActivityJumper.openWebPage(getActivity(), url);
        dismiss();
    }

    // Tag supplied to the log entry written when feedback is opened.
    public static String logTag() {
        return "";
    }

    /**
     * Replaces any earlier listener. With null, close still dismisses but calls nothing.
     */
    public void setListener(OnFailActionListener listener) {
        this.listener = listener;
    }

    public interface OnFailActionListener {
        void onAction();
    }
}
