/*
 * Shows a paged list of MessageBean items in a RecyclerView, drawn as message cards with a cover
 * image or as notification cards, depending on the viewType passed to the constructor. Pages
 * arrive through setData, which replaces the list, or appendData, which adds to it. Both store
 * hasMore, which decides whether the last row shows an end marker. Edit mode adds a check box to
 * each card. The selection and read flags live on the MessageBean objects themselves, so selection
 * survives rebinding and is read back by isAllSelected and getSelectedIds. Row taps and check
 * toggles go to an optional OnItemActionListener.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import java.util.ArrayList;
import java.util.List;

import util.DateUtils;

import image.ImageLoader;
import www.linwg.org.lib.LCardView;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned list, filled only by copying in setData and appendData. removeByIds deletes from it in
     * place.
     */
    public final List<MessageBean> messages;
    /**
     * True when more items may follow. Only the last row reads it, to decide whether to hide the
     * end marker.
     */
    public boolean hasMore;
    /**
     * Read by both holders' bind. setEditMode redraws all rows so margins and check boxes switch
     * together.
     */
    public boolean editMode = false;
    public OnItemActionListener listener;
    /**
     * 20dp in pixels, the base unit for card margins in both modes.
     */
    public final int itemMargin;
    // 1 shows message items, any other value notification items
    public final int viewType;

    /**
     * onItemClick fires on a row tap. onItemCheck fires after a check box toggle and carries the
     * item's new selected state.
     */
    public interface OnItemActionListener {
        void onItemClick(int position, MessageBean message);
        void onItemCheck(int position, boolean isChecked, MessageBean message);
    }

    public MessageAdapter(int viewType) {
        this.viewType = viewType;
        itemMargin = ConvertUtils.dp2px(20.0F);
        messages = new ArrayList<>();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Writes the flag into every item, then rebinds all rows so each check icon matches.
     */
    public void setAllSelected(boolean isSelectAll) {
        for (MessageBean item : messages) {
            item.setSelected(isSelectAll);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since no item is unselected.
     */
    public boolean isAllSelected() {
        for (MessageBean item : messages) {
            if (!item.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects ids in list order; items that share an id appear more than once.
     */
    public List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (MessageBean item : messages) {
            if (item.isSelected()) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /**
     * Updates every item's read flag and rebinds, so the unread tip on each card shows or hides to
     * match.
     */
    public void setAllHasRead(boolean isRead) {
        for (MessageBean item : messages) {
            item.setHasRead(isRead);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the current page. Clearing before adding keeps rows from an earlier load from
     * surviving. messageList must not be null.
     */
    public void setData(List<MessageBean> messageList, boolean hasMore) {
        messages.clear();
        messages.addAll(messageList);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Adds the next page after the existing rows. The whole list is redrawn, which also rebinds
     * the previous last row so its end marker can hide.
     */
    public void appendData(List<MessageBean> messageList, boolean hasMore) {
        messages.addAll(messageList);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.jalvarel_item_notification, parent, false);
            return new NotificationViewHolder(view);
        } else if (this.viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.jalvarel_item_message, parent, false);
            return new MessageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.jalvarel_item_notification, parent, false);
            return new NotificationViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageBean message = getItem(position);

        if (this.viewType == 0) {
            ((NotificationViewHolder) holder).bind(message, position);
        } else if (this.viewType == 1) {
            ((MessageViewHolder) holder).bind(message, position);
        } else {
            ((NotificationViewHolder) holder).bind(message, position);
        }

        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. Position and message are the values from this bind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the list.
     */
    public MessageBean getItem(int position) {
        return messages.get(position);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Removes every item whose id is in list. For example, ids [3, 7] drop every row with id 3 or
     * 7. list.contains scans linearly for each item, and list must not be null.
     */
    public void removeByIds(List<Integer> list) {
        messages.removeIf(item -> list.contains(item.getId()));
        notifyDataSetChanged();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public LCardView cardView;
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public RoundedImageView coverView;
        public ImageView checkView;
        public ImageView tipView;
        public View endView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            coverView = itemView.findViewById(R.id.iv_cover);
            checkView = itemView.findViewById(R.id.iv_check);
            tipView = itemView.findViewById(R.id.iv_message_tip);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        /**
         * An empty or null title or content is shown as empty text, so a recycled card never keeps
         * an earlier row's text.
         */
        public void bind(MessageBean item, int position) {
            if (TextUtils.isEmpty(item.getNotifyTitle())) {
                titleView.setText("");
            } else {
                titleView.setText(item.getNotifyTitle());
            }

            if (TextUtils.isEmpty(item.getNotifyContent())) {
                contentView.setText("");
            } else {
                contentView.setText(item.getNotifyContent());
            }

            timeView.setText(DateUtils.formatDateTime(item.getNotifyTime()));

            // With no cover the image is GONE, which frees its space for the text; otherwise the
            // cover is loaded and shown.
            if (TextUtils.isEmpty(item.getCover())) {
                coverView.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(coverView, item.getCover());
                coverView.setVisibility(View.VISIBLE);
            }

            // The unread tip shows while hasRead is false.
            tipView.setVisibility(item.isHasRead() ? View.GONE : View.VISIBLE);

            // In edit mode the card is shifted right to make room for the check box
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            // Both branches set both margins, so a recycled card never keeps the other mode's
            // values. With itemMargin at 20dp, the left margin goes from 20dp to 60dp and the
            // right margin from 20dp to -40dp.
            if (editMode) {
                params.leftMargin = itemMargin * 3;
                params.rightMargin = -itemMargin * 2;
                checkView.setVisibility(View.VISIBLE);
                if (item.isSelected()) {
                    ImageLoader.setDrawableByName(checkView, "jalvarel_ic_check_on");
                } else {
                    ImageLoader.setDrawableByName(checkView, "jalvarel_ic_check_off");
                }
            } else {
                params.leftMargin = itemMargin;
                params.rightMargin = itemMargin;
                checkView.setVisibility(View.GONE);
            }

            // Only the last row can show the end marker, and only when hasMore is false. For
            // example, with 10 items and no more pages, position 9 shows it and positions 0 to 8
            // hide it.
            if (position == getItemCount() - 1) {
                endView.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            } else {
                endView.setVisibility(View.GONE);
            }

            // The click listener is set again on every bind, so it always toggles the item
            // currently bound to this holder.
            checkView.setOnClickListener(v -> onCheckClick(item, position, v));
        }

        /**
         * Flips the item's flag and redraws only this check icon, without rebinding the list. The
         * listener then receives the new state, so isAllSelected already reflects it.
         */
        private void onCheckClick(MessageBean item, int position, View v) {
            boolean newState = !item.isSelected();
            item.setSelected(newState);

            if (item.isSelected()) {
                ImageLoader.setDrawableByName(checkView, "jalvarel_ic_check_on");
            } else {
                ImageLoader.setDrawableByName(checkView, "jalvarel_ic_check_off");
            }

            if (listener != null) {
                listener.onItemCheck(position, item.isSelected(), item);
            }
        }
    }

    /**
     * Follows the same binding rules as MessageViewHolder, without a cover image.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public LCardView cardView;
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public ImageView checkView;
        public ImageView tipView;
        public View endView;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            checkView = itemView.findViewById(R.id.iv_check);
            tipView = itemView.findViewById(R.id.iv_message_tip);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(MessageBean item, int position) {
            if (TextUtils.isEmpty(item.getNotifyTitle())) {
                titleView.setText("");
            } else {
                titleView.setText(item.getNotifyTitle());
            }

            if (TextUtils.isEmpty(item.getNotifyContent())) {
                contentView.setText("");
            } else {
                contentView.setText(item.getNotifyContent());
            }

            timeView.setText(DateUtils.formatDateTime(item.getNotifyTime()));
            tipView.setVisibility(item.isHasRead() ? View.GONE : View.VISIBLE);

            // In edit mode the card is shifted right to make room for the check box
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            if (editMode) {
                params.leftMargin = itemMargin * 3;
                params.rightMargin = -itemMargin * 2;
                checkView.setVisibility(View.VISIBLE);
                if (item.isSelected()) {
                    ImageLoader.setDrawableByName(checkView, "jalvarel_ic_check_on");
                } else {
                    ImageLoader.setDrawableByName(checkView, "jalvarel_ic_check_off");
                }
            } else {
                params.leftMargin = itemMargin;
                params.rightMargin = itemMargin;
                checkView.setVisibility(View.GONE);
            }

            if (position == getItemCount() - 1) {
                endView.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            } else {
                endView.setVisibility(View.GONE);
            }

            checkView.setOnClickListener(v -> onCheckClick(item, position, v));
        }

        /**
         * Toggles selection the same way as the message holder: item flag first, then the icon,
         * then the listener.
         */
        private void onCheckClick(MessageBean item, int position, View v) {
            new StringBuilder().append("bindView: ").append(v.isSelected());
            boolean newState = !item.isSelected();
            item.setSelected(newState);

            if (item.isSelected()) {
                ImageLoader.setDrawableByName(checkView, "jalvarel_ic_check_on");
            } else {
                ImageLoader.setDrawableByName(checkView, "jalvarel_ic_check_off");
            }

            if (listener != null) {
                listener.onItemCheck(position, item.isSelected(), item);
            }
        }
    }
}
