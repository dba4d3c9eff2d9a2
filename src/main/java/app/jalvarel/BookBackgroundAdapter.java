/*
 * Lists the reading backgrounds, drawing each row from a BookBackgroundBean as a loaded image, a
 * drawable or a parsed colour. selectedPosition marks the highlighted row. updateData finds that
 * row by serialising each bean and the current background from NightModeManager to JSON and
 * comparing the strings, so a bean matches only when every serialised field is equal.
 * setSelectedPosition moves the highlight directly.
 */
package app.jalvarel;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;

import java.util.ArrayList;
import java.util.List;

import theme.NightModeManager;

/**
 * The page backgrounds of the setting menu: built-in colours (night, default, five tints) and the
 * server's images, the one in use selected.
 */
public class BookBackgroundAdapter extends BaseQuickAdapter<BookBackgroundBean, BaseViewHolder> {
    /**
     * -1 means no selection: no adapter position equals it, so no row is highlighted.
     */
    public int selectedPosition = -1;

    public BookBackgroundAdapter() {
        super(R.layout.jalvarel_item_book_background);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookBackgroundBean item) {
        ImageView cover = holder.getView(R.id.iv_cover);
        // Holders are reused, so the previous row's image is cleared before this row's is set.
        cover.setImageDrawable(null);
        if (item.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            Glide.with(cover).load(item.getBackgroundImage().getBgSmImg()).into(cover);
        } else if (item.getBackgroundColor().getDrawableCover() != 0) {
            cover.setImageResource(item.getBackgroundColor().getDrawableCover());
        } else if (!TextUtils.isEmpty(item.getBackgroundColor().getColorCover())) {
            cover.setBackgroundColor(Color.parseColor(item.getBackgroundColor().getColorCover()));
        }
        // The highlight follows the holder's current adapter position, not the bean itself.
        holder.itemView.setSelected(holder.getBindingAdapterPosition() == selectedPosition);
    }

    /** The repository's list: shown, with the background in use selected. */
    public void setBackgrounds(List<BookBackgroundBean> backgrounds) {
        // A fresh copy never equals the shown list by identity, so updateData always calls setList
        // for it.
        updateData(new ArrayList<>(backgrounds), true);
    }

    /** Shows the list; with reselect, the background in use is selected again. */
    public void updateData(List<BookBackgroundBean> backgrounds, boolean reselect) {
        // Passing the exact list already shown skips setList and only recomputes the selection.
        if (backgrounds != getData()) {
            setList(backgrounds);
        }
        if (reselect) {
            Gson gson = new Gson();
            String current = gson.toJson(NightModeManager.getInstance().getBookBackground());
            selectedPosition = -1;
            // The loop does not break, so the last match wins. With matches at 1 and 4,
            // selectedPosition ends as 4; with no match it stays -1.
            for (int i = 0; i < getData().size(); i++) {
                if (gson.toJson(getData().get(i)).equals(current)) {
                    selectedPosition = i;
                }
            }
            // Every row is redrawn so that both the old and the new highlight update.
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
