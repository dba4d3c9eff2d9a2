/*
 * Shows the preference tags, lets the user toggle a capped number of them and submits the chosen
 * tag ids. initData fetches every tag, then the user's saved preference, and seeds the adapter's
 * selectedIds before handing it the list, so the first bind already draws saved tags as selected.
 * Item clicks go through the adapter's selectItem, whose callback keeps the completion button
 * enabled only while at least one id is selected. A successful submit posts a RefreshEvent and
 * closes the screen.
 */
package belneren

import analytics.EventTracker
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavik.comics.R
import com.teltavik.comics.kotlin_topStories.BaseBindingActivity
import app.binding.CompletedBaseBinding
import event.RefreshEvent
import image.ImageLoader
import app.http.ApiServiceHolder
import app.common.AutoDisposeHelper
import org.greenrobot.eventbus.EventBus

class PreferenceActivity : BaseBindingActivity<CompletedBaseBinding>() {

    val preferenceAdapter: PreferenceAdapter by lazy { PreferenceAdapter() }

    override fun setLayoutRes(): Int {
        return R.layout.jalvarel_activity_reading_preference
    }

    override fun isSupportEventBus(): Boolean {
        return true
    }

    override fun init() {
        ImageLoader.load(binding.coverImage, "jalvarel_ic_book_back")
        binding.tagsList.apply {
            itemAnimator = null
            adapter = preferenceAdapter
            // With horizontal orientation the 6 spans are rows, so the tags fill six rows that
            // scroll sideways.
            layoutManager = StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.HORIZONTAL)
            isNestedScrollingEnabled = true
        }
        preferenceAdapter.setOnItemClickListener { _, _, position ->
            preferenceAdapter.selectItem(position) {
                // The callback runs only when the selection really changed; an add refused over
                // the cap returns before it, so the button keeps its state.
                binding.completedText.isEnabled = it.isNotEmpty()
            }
        }
        binding.coverImage.setOnClickListener {
            finish()
        }
        binding.completedText.setOnClickListener {
            showLoadingView()
            // Sends the adapter's live selectedIds list; on success the loading view stays up
            // because the screen finishes right after.
            ApiServiceHolder.getInstance().service.submitPreference(UserPreference(preferenceAdapter.selectedIds))
                .compose(AutoDisposeHelper.singleTransformer)
                .`as`(AutoDisposeHelper.autoDispose(this@PreferenceActivity))
                .subscribe({
                    EventTracker.reportReadingReferenceClick("completed")
                    // Posted on the default EventBus before finish so subscribers learn the
                    // preference was saved.
                    EventBus.getDefault().post(RefreshEvent(true))
                    finish()
                }, {
                    hideLoadingView()
                    ToastUtils.showShort("Net error!")
                })
        }
    }

    override fun initData() {
        showLoadingView()
        ApiServiceHolder.getInstance().service.fetchPreferenceTags()
            .compose(AutoDisposeHelper.getSingleTransformer())
            .`as`(AutoDisposeHelper.autoDispose(this))
            .subscribe({ preferenceTags ->
                // the built text is not used
                StringBuilder().append("initData:偏好列表").append(GsonUtils.toJson(preferenceTags))
                // The user preference is requested only after the tag list arrives, so both
                // results are at hand in the inner callback; a failure at either stage shows the
                // net error view.
                ApiServiceHolder.getInstance().service.userPreference
                    .compose(AutoDisposeHelper.getSingleTransformer())
                    .`as`(AutoDisposeHelper.autoDispose(this))
                    .subscribe({
                        StringBuilder().append("initData:用户偏好").append(GsonUtils.toJson(it))
                        // Ids must be added before setList, because setList rebinds the rows and
                        // convert reads selectedIds to pick each tag's style.
                        preferenceAdapter.selectedIds.addAll(it.data.tagIdList)
                        preferenceAdapter.setList(preferenceTags.data.items)
                        binding.completedText.isEnabled = preferenceAdapter.selectedIds.size > 0
                        hideLoadingView()
                    }, {
                        showNetErrorView()
                    })


            }, {
                showNetErrorView()
            })

    }

    companion object
}
