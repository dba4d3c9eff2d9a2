/*
 * Shows a fixed-size confirmation dialog when the reader goes back from a book, and reports
 * confirm or cancel to a listener. Creating it also records that the prompt was shown today for
 * this book. Neither button dismisses the dialog here, so the listener has to close it.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.BookDisplayState;

import app.base.BaseDialog;
import app.binding.ThreeLabelBinding;

/**
 * 阅读返回确认对话框。
 */
public class ReadBackConfirmDialog extends BaseDialog {

    public int bookId;
    public ConfirmListener listener;
    public ThreeLabelBinding binding;

    public ReadBackConfirmDialog(Context context, int bookId) {
        super(context);
        this.bookId = bookId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        setCanceledOnTouchOutside(false);

        // Fixed size of 305 by 136 dp, converted to pixels for the current screen density.
        window.setLayout(SizeUtils.dp2px(305.0f), SizeUtils.dp2px(136.0f));

        LayoutInflater inflater = LayoutInflater.from(window.getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.jalvarel_dialog_read_back_confirm, null, false);
        setContentView(binding.getRoot());

        initView();

        // Runs when the dialog is created, so the state is recorded as soon as the dialog is
        // built.
        BookDisplayState.getInstance().saveTodayShowAddLibraryState(bookId);
    }

    public final void initView() {
        // label3 acts as cancel and label1 as confirm. With no listener set, both taps do nothing.
        binding.label3.setOnClickListener(this::onCancelClick);
        binding.label1.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
