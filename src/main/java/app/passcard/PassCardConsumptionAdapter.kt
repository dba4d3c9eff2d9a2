/*
 * Binds each pass-card history item into a consumption row, showing when it was used, its detail
 * text, an optional title, and a card label and icon chosen by type.
 */
package app.passcard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.comics.R
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.model_topStories.PassCardHistoryModel
import com.chad.library.adapter.base.BaseQuickAdapter
import image.ImageLoader
import util.DateUtils

class PassCardConsumptionAdapter : BaseQuickAdapter<PassCardHistoryModel, BaseViewHolder>(R.layout.jalvarel_item_pass_card_consumption) {

    override fun convert(holder: BaseViewHolder, item: PassCardHistoryModel) {
        val ivCard: ImageView = holder.getView(R.id.iv_card)
        val tvPassCard: TextView = holder.getView(R.id.tv_pass_card)
        val tvTitle: TextView = holder.getView(R.id.tv_title)
        val tvTime: TextView = holder.getView(R.id.tv_time)
        val tvDesc: TextView = holder.getView(R.id.tv_desc)

        // The pattern starts with a space, so the month abbreviation is followed by the day, year
        // and 24-hour time.
        tvTime.text = DateUtils.getMonthAbbreviation(item.useTime) + DateUtils.formatWithPattern(
            item.useTime,
            " dd, yyyy HH:mm"
        )
        tvDesc.text = item.detail

        // Both branches set visibility because a recycled holder keeps the previous row's state.
        if (item.title.isNullOrEmpty()){
            tvTitle.visibility = View.GONE
        }else{
            tvTitle.text = item.title
            tvTitle.visibility = View.VISIBLE
        }

        // Type 1 is the special card, and every other value falls back to the normal card.
        if (item.type == 1) {
            tvPassCard.text = "Special PassCard"
            ImageLoader.loadByName(ivCard, "jalvarel_ic_pass_card_special")
        } else {
            tvPassCard.text = "PassCard"
            ImageLoader.loadByName(ivCard, "jalvarel_ic_pass_card_normol")
        }
    }
}
