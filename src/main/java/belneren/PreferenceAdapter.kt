/*
 * Draws preference tags as toggleable chips and keeps the chosen tag ids in selectedIds, which the
 * activity reads when it submits. convert picks the selected or unselected background and text
 * color by membership in that list, and selectItem toggles an id and then rebinds only the clicked
 * row.
 */
package belneren

import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.comics.R
import com.teltavik.comics.page_topStories.main_topStories.preferences_topStories.PreferenceTagsModel
import com.chad.library.adapter.base.BaseQuickAdapter
import util.showToast

class PreferenceAdapter : BaseQuickAdapter<PreferenceTagsModel, BaseViewHolder>(R.layout.jalvarel_item_preference) {

    /**
     * Keyed by tag id rather than position, so convert matches each item by its own id.
     */
    val selectedIds: MutableList<Int> = ArrayList()

    public override fun convert(holder: BaseViewHolder, item: PreferenceTagsModel) {
        holder.getView<TextView>(R.id.tv_preference).apply {
            text = item.tagName
            if (selectedIds.contains(item.id)) {
                setBackgroundResource(R.drawable.jalvarel_shape_preference_select)
                setTextColor(Utils.getApp().resources.getColor(R.color.jalvarel_tab_text_main))
            } else {
                setBackgroundResource(R.drawable.jalvarel_shape_preference_unselect)
                setTextColor(Utils.getApp().resources.getColor(R.color.jalvarel_book_page_font))
            }
        }
    }

    /**
     * An add is refused with a toast once 8 ids are held: with size 8 the check 8 > 7 returns
     * before the callback or any rebind, while a removal is never capped. The callback receives
     * the live selectedIds list.
     */
    fun selectItem(i: Int, selectUnit: (List<Int>) -> Unit) {
        val id = getItem(i).id
        if (!selectedIds.contains(id)) {
            if (selectedIds.size > 7) {
                "You can choose up to 8".showToast()
                return
            }
            selectedIds.add(id)
        } else {
            selectedIds.remove(id)
        }
        selectUnit(selectedIds)
        notifyItemChanged(i)
    }

}
