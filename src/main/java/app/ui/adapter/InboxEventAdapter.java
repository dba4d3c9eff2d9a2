/*
 * RecyclerView adapter that shows InboxEvent items through a data-bound item layout and reports
 * taps to an optional listener. setEvents swaps in a new backing list and refreshes everything,
 * while appendEvents adds to the end and sends a range-insert notification. Binding reads the
 * current list by position.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.InboxEvent;

import java.util.ArrayList;

import app.binding.ThemeItemBinding;

import image.ImageLoader;

public class InboxEventAdapter extends RecyclerView.Adapter<InboxEventAdapter.InboxEventViewHolder> {

    /**
     * setEvents keeps the caller's list object rather than a copy, so appendEvents later adds into
     * that same list.
     */
    public ArrayList<InboxEvent> events = new ArrayList<>();
    /**
     * May stay null; taps are then ignored.
     */
    public OnInboxEventClickListener listener;

    public interface OnInboxEventClickListener {
        void onEventClick(InboxEvent event);
    }

    public void setListener(OnInboxEventClickListener listener) {
        this.listener = listener;
    }

    public void setEvents(ArrayList<InboxEvent> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    public void appendEvents(ArrayList<InboxEvent> newEvents) {
        this.events.addAll(newEvents);
        // The start index is the old size: appending 3 items to 10 gives a size of 13, so the
        // range notified is (10, 3).
        notifyItemRangeInserted(this.events.size() - newEvents.size(), newEvents.size());
    }

    @Override
    public InboxEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThemeItemBinding binding = androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.jalvarel_layout_inbox_event_item,
                parent, false);
        return new InboxEventViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(InboxEventViewHolder holder, int position) {
        holder.bind(events.get(position));
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public class InboxEventViewHolder extends RecyclerView.ViewHolder {
        public final ThemeItemBinding binding;

        public InboxEventViewHolder(ThemeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(InboxEvent item) {
            ImageLoader.loadUrl(binding.ivPostImg, item.post_img);
            // Status 1 shows the status view and any other value hides it; both branches are
            // needed so a recycled holder does not keep the old state.
            if (item.status == 1) {
                binding.statusView.setVisibility(View.VISIBLE);
            } else {
                binding.statusView.setVisibility(View.GONE);
            }
            binding.tvTheme.setText(item.theme);
            binding.tvTime.setText(item.timeStr());
            // The listener is read at click time, so one set after binding still receives clicks.
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEventClick(item);
                }
            });
        }
    }
}
