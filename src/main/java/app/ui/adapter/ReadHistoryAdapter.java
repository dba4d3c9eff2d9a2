/*
 * RecyclerView adapter for reading-history rows; each row shows a cover, the book name, either
 * chapter progress or a finished label, and a relative time for the last read. The adapter owns
 * its list: setItems copies the given list in, addItems appends, and clear and remove drop
 * entries, each followed by a full data-set refresh. Taps report the bound position and item to an
 * optional listener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import image.ImageLoader;

import util.DateUtils;

public class ReadHistoryAdapter extends RecyclerView.Adapter<ReadHistoryAdapter.ReadHistoryViewHolder> {

    /**
     * Final and owned here; callers' lists are copied in and never kept, so later changes to them
     * do not reach the adapter.
     */
    public final List<ReadHistoryBean> items = new ArrayList<>();

    public interface OnReadHistoryClickListener {
        void onItemClick(int position, ReadHistoryBean item);
    }

    public OnReadHistoryClickListener listener;

    public void setListener(OnReadHistoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * 5dp converted to pixels once per adapter; each bound row gets 15dp of top padding and 5dp of
     * bottom padding from it.
     */
    public final int padding = ConvertUtils.dp2px(5f);

    public ReadHistoryBean getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Matches on the bean's id, not on a list position, and removes only the first match. With no
     * match the list is unchanged, but the refresh still runs.
     */
    public void remove(int id) {
        Iterator<ReadHistoryBean> iterator = items.iterator();
        while (iterator.hasNext()) {
            ReadHistoryBean next = iterator.next();
            if (next.getId() == id) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ReadHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_read_history, parent, false);
        return new ReadHistoryViewHolder(view);
    }

    public void setItems(List<ReadHistoryBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<ReadHistoryBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ReadHistoryViewHolder holder, int position) {
        holder.itemView.setPadding(0, padding * 3, 0, padding);
        ReadHistoryBean item = items.get(position);
        holder.bind(item, position);
        // Captures position and item at bind time; every data change here calls
        // notifyDataSetChanged, so rows rebind and pick up the new values.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class ReadHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvTime;
        public ImageView cover;
        public TextView tvProgress;

        public ReadHistoryViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            cover = itemView.findViewById(R.id.iv_cover);
            tvProgress = itemView.findViewById(R.id.tv_progress);
        }

        public void bind(ReadHistoryBean item, int position) {
            ImageLoader.loadUrl(cover, item.getCover());
            tvName.setText(item.getBookName());
            // The finished label needs all three conditions: progress equal to the chapter count,
            // percent exactly 1.0, and state 0. Otherwise the row shows progress over chapters,
            // such as "12/30".
            if (item.getChapter() == item.getProgress()
                    && item.getPercent() == 1.0
                    && item.getState() == 0) {
                tvProgress.setText(Utils.getApp().getResources()
                        .getString(R.string.jalvarel_have_finish_read));
            } else {
                tvProgress.setText(item.getProgress() + "/" + item.getChapter());
            }
            // Elapsed milliseconds since the last read choose the label, tested in this order:
            // under a minute, under an hour, same day, yesterday, same year, older. A time in the
            // future gives a negative difference, which also counts as just now.
            long diff = System.currentTimeMillis() - item.getTime();
            if (diff < TimeUnit.MINUTES.toMillis(1)) {
                tvTime.setText(R.string.jalvarel_just_now);
            } else if (diff < TimeUnit.HOURS.toMillis(1)) {
                // Whole minutes, truncated: 150000 ms gives 2.
                long diffMinNum = diff / TimeUnit.MINUTES.toMillis(1);
                tvTime.setText(Utils.getApp().getString(R.string.jalvarel_n_minutes_ago, diffMinNum));
            } else if (DateUtils.isToday(item.getTime())) {
                // Reached only at one hour or more, so today's reads show whole hours: 5400000 ms
                // gives 1.
                long diffHourNum = diff / TimeUnit.HOURS.toMillis(1);
                tvTime.setText(Utils.getApp().getString(R.string.jalvarel_n_hours_ago, diffHourNum));
            } else if (DateUtils.isYesterday(item.getTime())) {
                // For yesterday, only the clock time from DateUtils.formatTime is shown inside the
                // yesterday string.
                String time = DateUtils.formatTime(item.getTime());
                tvTime.setText(Utils.getApp().getString(R.string.jalvarel_yesterday_s, time));
            } else if (DateUtils.isThisYear(item.getTime())) {
                // For this year, the row shows the month abbreviation, then day and time; older
                // entries also add the year after a full-width comma.
                String time = DateUtils.formatWithPattern(item.getTime(), "dd HH:mm");
                String month = DateUtils.getMonthAbbreviation(item.getTime());
                tvTime.setText(month + " " + time);
            } else {
                String month = DateUtils.getMonthAbbreviation(item.getTime());
                String time = DateUtils.formatWithPattern(item.getTime(), "dd，yyyy HH:mm");
                tvTime.setText(month + " " + time);
            }
        }
    }
}
