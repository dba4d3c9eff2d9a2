/*
 * Shows a shelf of library books in a RecyclerView and tracks which books are selected for
 * deletion. Outside edit mode the list is an optional banner head, then the books with the first
 * in a large cell, then an add button or an empty hint, then a footer holding a pager; in edit
 * mode only the books are shown. Adapter positions map to indexes in items by subtracting one only
 * when the banner row is present, and click handlers reach row views through findHolder. Selection
 * lives both in each item's isSelect flag and in selectedCount and selectedIds, which every
 * selecting method updates together before notifying the listener and redrawing.
 */
package jalvarel.library;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.library_topStories.LibraryFragment;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryData;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryItem;

import org.greenrobot.eventbus.EventBus;
import edit.EditModeEvent;
import event.AddShelfEvent;
import image.ImageLoader;
import jalvarel.holder.EmptyHolder;
import jalvarel.holder.LibraryHeadHolder;
import bookshelf.LibraryItemView;
import bookshelf.PlainConstraintView;
import bookshelf.ShelfBookView;
import util.AppFlags;
import widget.RecyclerUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LibraryShelfAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public OnShelfItemListener listener;
    /**
     * Decides both the row layout and what a book click does; switching it changes getItemCount,
     * so it is always followed by a full refresh.
     */
    public boolean editMode = false;
    /**
     * Kept equal to the number of items with isSelect set; isAllSelected compares it with the list
     * size.
     */
    public int selectedCount = 0;

    public List<LibraryItem> items = new ArrayList<>();
    /**
     * Holds libraryId values, so two items sharing an id share one entry while selectedCount still
     * counts both.
     */
    public HashSet<Integer> selectedIds = new HashSet<>();

    /**
     * When non-null and not in edit mode, the banner takes position 0 and pushes every book one
     * position down.
     */
    public LibraryData.BannerBean banner;
    public LibraryHeadHolder headHolder;

    public int itemMargin = ConvertUtils.dp2px(20.0F);

    /**
     * Set only when the footer row is first created, so it stays null until that row has been laid
     * out.
     */
    public ReadLastBinding viewPagerHolder;
    public Fragment fragment;

    public LibraryShelfAdapter(LibraryFragment fragment) {
        inflater = LayoutInflater.from(fragment.getContext());
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Example: with a banner and 3 books there are 1 + 3 + 2 = 6 rows (banner, first book, two
        // books, add button, footer); in edit mode the same shelf has 3 rows.
        return !editMode
                ? ((banner != null ? 1 : 0) + items.size() + 2)
                : items.size();
    }

    // 0: book, 1: add button, 2: first book, 3: pager footer, 4: empty hint, 5: banner head
    @Override
    public int getItemViewType(int position) {
        if (editMode) {
            return 0;
        }

        if (position == 0 && banner != null) {
            return 5;
        }

        // The second-to-last row shows the add button, or the empty hint when there are no books.
        // Empty shelf without banner: 2 rows, position 0 is the hint and position 1 the footer, so
        // the first-book check below is never reached.
        if (position == getItemCount() - 2) {
            if (items.size() == 0){
                return 4;
            }
            return 1;
        }

        if (position == getItemCount() - 1) {
            return 3;
        }

        // The first book (the shelf is newest first) gets the large cell with its progress bar.
        if (position == (banner != null ? 1 : 0)) {
            return 2;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        new StringBuilder().append("onBindViewHolder: position = ").append(position).append(" type = ").append(type);
        // Turns the adapter position into an item index; banner, add, hint and footer rows do not
        // use it.
        if (!editMode && banner != null) {
            position--;
        }
        if (type == 0) {
            ((LibraryItemView) holder.itemView).bind(items.get(position));
        } else if (type == 2) {
            ((ShelfBookView) holder.itemView).bind(items.get(position));
        } else if (type == 5) {
            ((LibraryHeadHolder) holder).bindBanner(banner);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LibraryItemView book = (LibraryItemView) inflater.inflate(R.layout.jalvarel_item_book_shelf, parent, false);
            book.setOnClickListener(clickListener);
            book.setOnLongClickListener(longClickListener);
            // The edit flag is applied once when the view is created; rows created earlier keep
            // the value they were given then.
            book.setIsEditMode(editMode);
            book.setMargin(itemMargin);
            return new BookHolder(book);
        } else if (viewType == 2) {
            ShelfBookView book = (ShelfBookView) inflater.inflate(R.layout.jalvarel_item_book_shelf_first, parent, false);
            book.setOnClickListener(clickListener);
            return new FirstBookHolder(book);
        } else if (viewType == 4) {
            return new EmptyHolder(inflater.inflate(R.layout.jalvarel_item_library_empty, parent, false));
        }else if (viewType == 3) {
            // Kept so getRecyclerView can reach the footer's inner list.
            viewPagerHolder = new ReadLastBinding(inflater.inflate(R.layout.jalvarel_fragment_vp_holder, parent, false), fragment);
            return viewPagerHolder;
        } else if (viewType == 5) {
            headHolder = new LibraryHeadHolder(inflater.inflate(R.layout.jalvarel_item_view_library_head, parent, false));
            // Closing the banner drops the head row and refreshes the whole list.
            headHolder.setOnBannerClosed(()-> clearBanner());
            return headHolder;
        }
        else {
            // Reached for type 1, the add button.
            PlainConstraintView add = (PlainConstraintView) LayoutInflater.from(parent.getContext()).inflate(R.layout.jalvarel_item_book_shelf_add, parent, false);
            add.setOnClickListener(clickListener);
            ImageView img = add.findViewById(R.id.iv_add);
            ImageLoader.loadIcon(img, "jalvarel_app_icon_shelf_add");
            return new AddBookHolder(add);
        }
    }

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            RecyclerView list = RecyclerUtils.findRecyclerView(v);
            // -1 means the row is no longer bound to an adapter position, and the long press is
            // then consumed with no change.
            int pos = findHolder(list, v).getAdapterPosition();
            if (pos != -1) {
                if (editMode) {
                    // In edit mode a long press is swallowed so it does not also fire the click
                    // listener.
                    return true;
                } else {
                    if (null != banner) {
                        pos = pos - 1;
                    }
                    // Counts the item only if it was not already selected, so repeated long
                    // presses on one book keep selectedCount correct.
                    if (!items.get(pos).isSelect) {
                        selectedCount++;
                    }
                    items.get(pos).isSelect = true;
                    selectedIds.add(items.get(pos).libraryId);
                    if (null != listener) {
                        listener.onItemSelected(pos, items.get(pos));
                        listener.onSelectedCountChanged(selectedCount);
                    }
                    // A full refresh is used because the selected state is drawn on item views the
                    // listener may also change.
                    notifyDataSetChanged();
                }
            }
            return true;
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView list = RecyclerUtils.findRecyclerView(v);
            RecyclerView.ViewHolder vh = findHolder(list, v);
            int pos = vh.getAdapterPosition();
            if (pos == -1) {
                return;
            }

            switch (v.getId()) {
                case R.id.cl_add_shelf:{
                    // The add button is only posted as an event; this adapter changes no data for
                    // it.
                    EventBus.getDefault().post(new AddShelfEvent(1));
                    break;
                }
                case R.id.cl_shelf_book: {
                    if (editMode) {
                        // In edit mode there is no banner row, so the adapter position is already
                        // the item index.
                        toggleItem(pos);
                    } else {
                        if (null != listener) {
                            if (null != banner) {
                                pos = pos - 1;
                            }
                            LibraryItem item = items.get(pos);
                            listener.onItemClick(vh.itemView, pos, item);
                        }
                    }
                    break;
                }
                case R.id.iv_check: {
                    // Uses the adapter position directly as the item index, with no banner offset.
                    toggleItem(pos);
                    break;
                }
            }

        }
    };

    public void setItems(List<LibraryItem> list) {
        // Copies the given list into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter; a null list leaves the shelf empty.
        this.items.clear();
        if (null != list) {
            this.items.addAll(list);
        }
        this.selectedCount = 0;
        this.selectedIds.clear();

        // Rebuilds selectedCount and selectedIds from the items' own isSelect flags, so a
        // preselected list arrives with consistent counts.
        if (null != list) {
            for (int i = 0, size = list.size(); i < size; i++) {
                if (list.get(i).isSelect) {
                    selectedCount++;
                    selectedIds.add(list.get(i).libraryId);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selects or clears every item; clearing removes only the current items' ids from selectedIds.
     */
    public void selectAll(boolean all) {
        for (int i = 0, size = items.size(); i < size; i++) {
            items.get(i).isSelect = all;
            if (!all) {
                selectedIds.remove(items.get(i).libraryId);
            } else {
                selectedIds.add(items.get(i).libraryId);
            }
        }

        selectedCount = all ? items.size() : 0;

        if (null != listener) {
            listener.onSelectedCountChanged(selectedCount);
        }

        notifyDataSetChanged();
    }

    /**
     * Copies the flag onto every item, redraws, then posts an EditModeEvent for other listeners.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        for (int i = 0, len = items.size(); i < len; i++) {
            items.get(i).isEditMode = editMode;
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(new EditModeEvent(editMode));
    }

    /**
     * index must be an item index, not an adapter position.
     */
    public final void toggleItem(int index) {
        LibraryItem item = items.get(index);
        item.isSelect = !item.isSelect;

        if (item.isSelect) {
            selectedCount++;
            selectedIds.add(item.libraryId);
        } else {
            selectedCount--;
            selectedIds.remove(item.libraryId);
        }

        if (null != listener) {
            listener.onSelectedCountChanged(selectedCount);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns null until the footer row exists or when the footer has no list.
     */
    public RecyclerView getRecyclerView() {
        return null != viewPagerHolder && null != viewPagerHolder.getRecyclerView()
                ? viewPagerHolder.getRecyclerView() : null;
    }

    public void bindData(LibraryData data) {
        LibraryData.BannerBean banner = data.getBanner();
        // The banner is taken only if it is not closed by the stored flag, has an id of at least 0
        // and a non-empty cmd; otherwise the field keeps whatever banner it already held.
        if(!AppFlags.isLibraryBannerClosed() && banner.getId()>-1 && !TextUtils.isEmpty(banner.getCmd())){
            this.banner = banner;
        }
        setItems(data.getItems());
    }

    /**
     * Called from the head row's close callback; every position shifts by one, so a full refresh
     * is needed.
     */
    private void clearBanner(){
        banner = null;
        notifyDataSetChanged();
    }

    public void deleteSelected() {
        // Leaves edit mode by setting the field directly and resetting each item's flag, instead
        // of going through setEditMode.
        editMode = false;
        for (int i = 0, size = items.size(); i < size; i++) {
            items.get(i).isEditMode = false;
            if (items.get(i).isSelect) {
                selectedIds.remove(items.get(i).libraryId);
                items.remove(i);
                // Stepping i and size back keeps the loop on the item that slid into the removed
                // slot. Example: [A*, B*, C] removes A at i = 0, rechecks index 0 and removes B,
                // then keeps C.
                i--;
                size--;
                selectedCount--;
            }
        }

        if (null != listener) {
            listener.onSelectedCountChanged(selectedCount);
        }

        notifyDataSetChanged();

        EventBus.getDefault().post(new EditModeEvent(false));
    }

    public boolean isEditMode() {
        return editMode;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setListener(OnShelfItemListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when the view is not inside a RecyclerView.
     */
    public RecyclerView.ViewHolder findHolder(RecyclerView list, View itemView) {
        if (null == list) {
            return null;
        }
        return list.findContainingViewHolder(itemView);
    }

    public interface OnShelfItemListener {
        void onSelectedCountChanged(int count);

        void onItemSelected(int pos, LibraryItem item);

        void onItemClick(View view, int pos, LibraryItem item);
    }

    public static class BookHolder extends RecyclerView.ViewHolder {

        public BookHolder(LibraryItemView itemView) {
            super(itemView);
        }
    }

    public static class FirstBookHolder extends RecyclerView.ViewHolder {
        public FirstBookHolder(ShelfBookView itemView) {
            super(itemView);
        }
    }

    public static class AddBookHolder extends RecyclerView.ViewHolder {

        public AddBookHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the live set, so callers see and can change the adapter's own selection.
     */
    public HashSet<Integer> getSelectedIds() {
        return selectedIds;
    }

    public int getItemSize() {
        return items.size();
    }

    /**
     * Also true for an empty shelf, where both values are 0.
     */
    public boolean isAllSelected() {
        return selectedCount == items.size();
    }
}
