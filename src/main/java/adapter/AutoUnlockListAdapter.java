/*
 * Holds the auto-unlock config beans and binds each one to a row showing its cover, book name and
 * switch. setData replaces the list and addData appends a page; both record hasMore and rebind
 * every row. Row taps and switch changes go to the listener with the row's position at the time of
 * the event.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AutoUnlockConfigBean;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The books that unlock their chapters by themselves (Settings > auto-unlock): cover, name and an
 * on switch; the end marker shows under the last row once no more pages are expected.
 */
public class AutoUnlockListAdapter extends RecyclerView.Adapter<AutoUnlockListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, AutoUnlockConfigBean bean);

        void onSwitchChanged(int position, AutoUnlockConfigBean bean, boolean isChecked);
    }

    public final List<AutoUnlockConfigBean> items = new ArrayList<>();
    /**
     * Read at bind time; it decides only whether the last row shows its end view.
     */
    public boolean hasMore;
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<AutoUnlockConfigBean> data, boolean hasMore) {
        this.hasMore = hasMore;
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A full notify is needed, not a range insert: appending changes which row is last, so the
     * previous last row must be rebound to hide its end view.
     */
    public void addData(List<AutoUnlockConfigBean> data, boolean hasMore) {
        this.hasMore = hasMore;
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jalvarel_item_auto_unlock, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AutoUnlockConfigBean bean = items.get(position);
        ImageLoader.loadImage(holder.cover, bean.getCover(), "jalvarel_ic_book_cover_default");
        holder.name.setText(bean.getBookName());
        // The listener is cleared before setChecked, so a recycled holder's old listener does not
        // fire for its previous bean when the switch is reset.
        holder.autoUnlock.setOnCheckedChangeListener(null);
        // Every bound row shows the switch as on, whatever its state before the holder was
        // recycled.
        holder.autoUnlock.setChecked(true);
        holder.autoUnlock.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
            if (listener != null) {
                // The position is read when the tap happens, not captured at bind time. It can be
                // NO_POSITION (-1) if the row is being removed, and it is passed on unchecked.
                listener.onSwitchChanged(holder.getAdapterPosition(), bean, isChecked);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition(), bean);
            }
        });
        // For example, with 3 items and hasMore false, only position 2 shows the end view; with
        // hasMore true, no row does.
        holder.end.setVisibility(!hasMore && position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final CompoundButton autoUnlock;
        public final View end;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_book_name);
            autoUnlock = itemView.findViewById(R.id.switch_auto_unlock);
            end = itemView.findViewById(R.id.recycler_end);
        }
    }
}
