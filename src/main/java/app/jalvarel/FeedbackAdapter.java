/*
 * Shows the feedback reasons from a string array resource as single-choice rows. A row tap runs
 * select, which stores the index, redraws all rows and informs the optional listener. convert then
 * colours each row by whether it is selected and, when it is not, by the isNight flag given at
 * construction.
 */
package app.jalvarel;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.comics.R;

import java.util.Arrays;

import util.ColorUtils;

/**
 * The reasons of a chapter error report (BookFeedbackDialog), one of them picked at a time; the
 * night flag picks the unpicked colours.
 */
public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public final boolean isNight;
    /**
     * Stays -1 until the first tap, so no row is drawn selected and getSelectedIndex returns -1.
     */
    public int selectedIndex = -1;
    public OnItemSelectedListener onItemSelectedListener;

    public FeedbackAdapter(boolean isNight) {
        super(R.layout.jalvarel_item_feedback_reason,
                Arrays.asList(Utils.getApp().getResources().getStringArray(R.array.jalvarel_feedback_reasons)));
        this.isNight = isNight;
        // Every row click goes through select, so selecting from code and from a tap behave the
        // same.
        setOnItemClickListener((adapter, view, position) -> select(position));
    }

    public final void select(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
        // Without a listener, the selection and colours still change; only the notification is
        // skipped.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position, getItem(position));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String reason) {
        TextView tvReason = holder.getView(R.id.tv_reason);
        tvReason.setText(reason);
        // The row's index is looked up from its text rather than read from the holder.
        boolean selected = getItemPosition(reason) == selectedIndex;
        tvReason.setSelected(selected);
        // A selected row uses the theme colour with white text in both modes; only unselected rows
        // switch between the night and day colours.
        tvReason.setBackgroundResource(selected ? R.color.jalvarel_theme_color
                : isNight ? R.color.jalvarel_book_catalog_line_night : R.color.jalvarel_book_catalog_line_white);
        tvReason.setTextColor(ColorUtils.getColor(getContext(), selected ? R.color.jalvarel_white
                : isNight ? R.color.jalvarel_top_up_fb1 : R.color.jalvarel_book_page_font));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String content);
    }
}
