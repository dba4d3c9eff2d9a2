/*
 * Binds each pass-card history item into a received row, showing when it was created, its detail
 * text, an optional title, and a card label and icon chosen by type. Only special cards get a
 * use-now button, whose clicks reach the adapter's child-click listener.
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

class PassCardReceivedAdapter : BaseQuickAdapter<PassCardHistoryModel, BaseViewHolder>(R.layout.jalvarel_item_pass_card_received) {
    init {
        // Registering tv_user_now here makes taps on it go to the child-click listener instead of
        // the item-click listener.
        addChildClickViewIds(R.id.tv_user_now)
    }

    override fun convert(holder: BaseViewHolder, item: PassCardHistoryModel) {
        val ivCard: ImageView = holder.getView(R.id.iv_card)
        val tvTitle: TextView = holder.getView(R.id.tv_title)
        val tvPassCard: TextView = holder.getView(R.id.tv_pass_card)
        val tvTime: TextView = holder.getView(R.id.tv_time)
        val tvDesc: TextView = holder.getView(R.id.tv_desc)
        val tvUserNow: TextView = holder.getView(R.id.tv_user_now)

        // The creation time is formatted as a month abbreviation followed by the pattern, which
        // starts with a space.
        tvTime.text = DateUtils.getMonthAbbreviation(item.createTime) + DateUtils.formatWithPattern(
            item.createTime,
            " dd, yyyy HH:mm"
        )
        tvDesc.text = item.detail

        // Both branches set visibility so a recycled holder never keeps an earlier row's title
        // state.
        if (item.title.isNullOrEmpty()){
            tvTitle.visibility = View.GONE
        }else{
            tvTitle.text = item.title
            tvTitle.visibility = View.VISIBLE
        }

        // Type 1 shows the use-now button. Hiding it in the other branch also resets rows recycled
        // from a type-1 item, which would otherwise still show it.
        if (item.type == 1) {
            tvPassCard.text = "Special PassCard"
            ImageLoader.loadByName(ivCard, "jalvarel_ic_pass_card_special")
            tvUserNow.visibility = View.VISIBLE
        } else {
            tvPassCard.text = "PassCard"
            ImageLoader.loadByName(ivCard, "jalvarel_ic_pass_card_normol")
            tvUserNow.visibility = View.GONE
        }
    }
}
