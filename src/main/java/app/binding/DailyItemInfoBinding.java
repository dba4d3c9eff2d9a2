/*
 * Holds the four views of one daily-sign day and fills them from a DailySignItem. setItem stores
 * the item and marks the binding dirty, and requestRebind schedules executeBindings. That pass
 * clears the flags and writes the day, bonus and ticket text and the activated state.
 * hasPendingBindings reports whether any flag is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.DailySignItem;

/**
 * Binds one day of the daily sign dialog (jalvarel_layout_daily_item_info) to its DailySignItem:
 * the day, the bonus and the ticket amounts. A signed day (state 1) shows activated.
 */
public class DailyItemInfoBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0, the root, becomes
     * llDay.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_day, 1);
        sViewsWithIds.put(R.id.tv_bonus, 2);
        sViewsWithIds.put(R.id.tv_ticket, 3);
    }

    public final LinearLayout llDay;
    public final TextView tvDay;
    public final TextView tvBonus;
    public final TextView tvTicket;
    public DailySignItem mItem;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, the only flag
     * in use.
     */
    public long mDirtyFlags = -1L;

    public DailyItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is one past the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public DailyItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        llDay = (LinearLayout) bindings[0];
        tvDay = (TextView) bindings[1];
        tvBonus = (TextView) bindings[2];
        tvTicket = (TextView) bindings[3];
        llDay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(DailySignItem item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The item is read before the flags are cleared. A setItem that arrives after the clear
        // marks the binding dirty again, and its item is bound on the next pass.
        DailySignItem item = mItem;
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With a null item the views keep whatever they showed before.
        if (item != null) {
            tvDay.setText(item.dayStr());
            tvBonus.setText(item.bonusStr());
            tvTicket.setText(item.ticketStr());
            // Any state other than 1 shows the day as not activated.
            llDay.setActivated(item.state == 1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The item goes in through setItem.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed, so changes made inside it show only after another setItem
        // call.
        return false;
    }
}
