/*
 * Binds each pass-card history item into an expiry row, showing when the card expires, its detail,
 * an optional title, a member-gift icon, and a card label and icon chosen by type.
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

class PassCardExpireAdapter : BaseQuickAdapter<PassCardHistoryModel, BaseViewHolder>(R.layout.jalvarel_item_pass_card_expire) {

    override fun convert(holder: BaseViewHolder, item: PassCardHistoryModel) {
        val ivCard: ImageView = holder.getView(R.id.iv_card)
        val tvPassCard: TextView = holder.getView(R.id.tv_pass_card)
        val tvTitle: TextView = holder.getView(R.id.tv_title)
        val tvTime: TextView = holder.getView(R.id.tv_time)
        val tvDesc: TextView = holder.getView(R.id.tv_desc)

        val ivMemberGift: ImageView = holder.getView(R.id.iv_member_gift)
        // The gift icon is the same for every row, so it is loaded on each bind without any
        // condition.
        ImageLoader.loadByName(ivMemberGift, "jalvarel_ic_member_gift")


        // The expiry time is formatted the same way as in the other history rows, as a month
        // abbreviation followed by the leading-space pattern.
        tvTime.text = DateUtils.getMonthAbbreviation(item.expireTime) + DateUtils.formatWithPattern(
            item.expireTime,
            " dd, yyyy HH:mm"
        )
        tvDesc.text = item.detail
        // A null or empty title hides the view. Visibility is set in both branches so recycled
        // rows never show a stale title.
        if (item.title.isNullOrEmpty()){
            tvTitle.visibility = View.GONE
        }else{
            tvTitle.text = item.title
            tvTitle.visibility = View.VISIBLE
        }

        // Any type other than 1 is shown as a normal PassCard.
        if (item.type == 1) {
            tvPassCard.text = "Special PassCard"
            ImageLoader.loadByName(ivCard, "jalvarel_ic_pass_card_special")
        } else {
            tvPassCard.text = "PassCard"
            ImageLoader.loadByName(ivCard, "jalvarel_ic_pass_card_normol")
        }
    }
}
