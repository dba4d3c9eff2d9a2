/*
 * Shows a swipeable pager of history fragments, one per PassCardHistoryType value, under a tab
 * indicator. init builds the fragments and hands them to the pager adapter. It then wires a
 * CommonNavigator whose title clicks set the pager's page, and binds the navigator so that swipes
 * move the indicator. The two sides stay in step only while the titles in tabs come in the same
 * order as the fragments.
 */
package passcard

import app.binding.PassCardBinding
import app.passcard.DiscoverPagerAdapter
import app.passcard.PassCardPagerAdapter
import com.teltavik.comics.R
import com.teltavik.comics.kotlin_topStories.BaseBindingActivity
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.fragment_topStories.PassCardHistoryFragment
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.model_topStories.PassCardHistoryType
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The pass-card records (Mine's pass-card entry): received, used and expired, one tab each.
 */
class PassCardActivity : BaseBindingActivity<PassCardBinding>() {

    /** Tab titles in PassCardHistoryType's order. */
    private val tabs = mutableListOf(
        R.string.jalvarel_pass_card_received,
        R.string.jalvarel_pass_card_used,
        R.string.jalvarel_pass_card_expired
    )

    override fun setLayoutRes(): Int = R.layout.jalvarel_activity_pass_card

    override fun init() {
        binding.stateView.setOnBackClickListener { finish() }
        val fragments = PassCardHistoryType.values().map { PassCardHistoryFragment.newInstance(it) }
        binding.viewPager.adapter = PassCardPagerAdapter(supportFragmentManager, fragments)
        // A limit as large as the fragment count keeps every page alive, so switching tabs does
        // not recreate a page.
        binding.viewPager.offscreenPageLimit = fragments.size
        val navigator = CommonNavigator(this)
        navigator.setAdjustMode(true)
        // The click callback's second argument is used directly as the pager position, so a
        // title's index must equal its fragment's index.
        navigator.setAdapter(DiscoverPagerAdapter(tabs) { _, index -> binding.viewPager.currentItem = index })
        binding.tabIndicator.setNavigator(navigator)
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
    }

    /**
     * Intentionally empty: each fragment loads its own records.
     */
    override fun initData() {
    }
}
