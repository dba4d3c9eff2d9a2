/*
 * Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not
 * served here): the platform's date picker between a cancel and a submit button, in a dialog
 * (dialog mode) or over the activity's content. Submit tells the listener the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The constructor builds the whole view once from the builder's fields, so later builder changes
 * never reach it. Submit reads only the picker's year, month and day into a calendar that still
 * holds the current time of day, tells the listener, then dismisses, as cancel does.
 */
public class TimePickerView {
    private final Context context;
    private final LinearLayout container;
    private final DatePicker picker;
    private final OnTimeSelectListener listener;
    private Dialog dialog;

    public TimePickerView(Context context, TimePickerBuilder builder, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(builder.backgroundColor);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(builder.cancelText, builder.cancelColor, v -> dismiss()),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(builder.submitText, builder.submitColor, this::submit),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        container.addView(buttons);
        picker = new DatePicker(context);
        if (builder.startDate != null) {
            picker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            picker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        container.addView(picker);
        if (builder.dialogMode) {
            dialog = new Dialog(context);
            dialog.setContentView(container);
        }
    }

    private TextView button(String text, int color, View.OnClickListener click) {
        TextView button = new TextView(context);
        button.setText(text);
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(click);
        return button;
    }

    private void submit(View v) {
        Calendar date = Calendar.getInstance();
        date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        listener.onTimeSelect(date.getTime(), v);
        dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (container.getParent() == null && context instanceof Activity) {
            ((Activity) context).addContentView(container, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
