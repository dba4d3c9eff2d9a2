/*
 * Shows the genre tags with one highlighted at selectedPosition in bold, the tab colour and a
 * white background, and the rest in grey on light grey. setData copies the list and selects by
 * cid. Each change of selection rebinds all rows. A tap only reports its position and tag; the
 * adapter does not change the selection itself, so the listener must call setSelectedPosition or
 * selectByTagId.
 */
package adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.genres_topStories.bean_topStories.GenresTagBean;

import java.util.ArrayList;
import java.util.List;

import util.ColorUtils;

/**
 * The Genres tab's list of genre tags, one of them selected; its position is also the page shown.
 */
public class DiscoverPagerAdapter extends RecyclerView.Adapter<DiscoverPagerAdapter.TagHolder> {

    public final List<GenresTagBean> tags = new ArrayList<>();
    public int selectedPosition;
    public OnTagClickListener clickListener;

    public interface OnTagClickListener {
        void onTagClick(int position, GenresTagBean tag);
    }

    public void setOnItemClickListener(OnTagClickListener listener) {
        clickListener = listener;
    }

    /**
     * Shows the tags with the one of tagId selected (the first when none has it).
     */
    public void setData(int tagId, List<GenresTagBean> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        selectByTagId(tagId);
    }

    public void selectByTagId(int tagId) {
        // Defaults to 0, so an unknown tagId selects the first tag. On an empty list the position
        // is 0 and no row exists.
        int position = 0;
        for (int i = 0; i < tags.size(); i++) {
            // If several tags share a cid, the first one wins.
            if (tags.get(i).getCid() == tagId) {
                position = i;
                break;
            }
        }
        setSelectedPosition(position);
    }

    /**
     * No range check is made; a position outside the list highlights no row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jalvarel_item_genres_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        GenresTagBean tag = tags.get(position);
        boolean selected = position == selectedPosition;
        holder.name.setText(tag.getName());
        holder.name.setTextColor(selected ? ColorUtils.getColor(holder.name.getContext(), R.color.jalvarel_tab_text_main)
                : Color.parseColor("#757575"));
        holder.name.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.itemView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position captured at bind stays correct, because every data change here
                // rebinds all rows.
                clickListener.onTagClick(position, tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
