/*
 * Shows pass-card history records of one PassCardHistoryType in a paged list that supports
 * pull-to-refresh. newInstance puts the type into the arguments, initView reads it, and the
 * adapter is then chosen from it. Refresh, load-more and error reload all go through loadHistory,
 * which fetches pageSize records from the current offset. The result handler calls
 * updateLoadingState before it moves the offset forward. onResume starts again from offset zero
 * every time.
 */
package com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.fragment_topStories

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PassCardHistoryFragmentBinding
import app.common.AutoDisposeHelper
import app.http.ApiServiceHolder
import app.passcard.PassCardConsumptionAdapter
import app.passcard.PassCardExpireAdapter
import app.passcard.PassCardReceivedAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.teltavik.comics.R
import com.teltavik.comics.kotlin_topStories.BaseFragment
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.model_topStories.PassCardHistoryModel
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.model_topStories.PassCardHistoryType
import util.ActivityJumper
import oret.BookDetailActivity
import oret.LastReadRecommendActivity
import background.IoScheduler
import scheduler.MainScheduler

/**

 *  @description 通行卡记录
 */
class PassCardHistoryFragment : BaseFragment<PassCardHistoryFragmentBinding>() {

    //记录类型
    private lateinit var type: PassCardHistoryType
    private val binding get() = mBinding

    //分页偏移
    private var page = 0
    /**
     * This is the batch size for each request; a reply with fewer records is treated as the last
     * batch.
     */
    private val pageSize = 20


    companion object {

        fun newInstance(type: PassCardHistoryType): PassCardHistoryFragment {
            return PassCardHistoryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("pass_card_history_type", type)
                }
            }
        }
    }

    /**
     * The adapter is built on first access, so type must already be set; initView assigns it
     * before it touches the adapter.
     */
    private val adapter by lazy {
        when (type) {
            PassCardHistoryType.RECEIVED -> {
                PassCardReceivedAdapter()
            }

            PassCardHistoryType.CONSUMPTION -> {
                PassCardConsumptionAdapter()
            }

            PassCardHistoryType.EXPIRE -> {
                PassCardExpireAdapter()
            }
        }
    }


    override fun initView() {
        type = arguments?.getSerializable("pass_card_history_type") as PassCardHistoryType


        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reads the row from the fragment's own adapter property, because the lambda parameter of
        // the same name hides it.
        val model = this.adapter.getItem(position)
        val bookIsOnline = model.bookIsOnline
        val bundle = Bundle()
        bundle.putInt("book_id", model.bookId.toInt())
        bundle.putString("book_name", model.title)
        // Only an explicit true opens BookDetailActivity; false or null opens
        // LastReadRecommendActivity.
        if (bookIsOnline == true) {
            ActivityJumper.startActivityWithBundle(
                Utils.getApp(),
                BookDetailActivity::class.java,
                bundle
            )
        } else {
            ActivityJumper.startActivityWithBundle(
                Utils.getApp(),
                LastReadRecommendActivity::class.java,
                bundle
            )
        }
    }


    private fun onRefresh(refreshContent: RefreshLayout) {
        // Resetting the offset and turning load-more back on undoes what a short last batch left
        // behind.
        page = 0
        binding.refreshLayout.setEnableLoadMore(true)
        loadHistory()

    }

    private fun onLoadMore(refreshContent: RefreshLayout) {
        loadHistory()
    }

    //加载记录数据
    private fun loadHistory() {

        // type.ordinal is sent as the record type, so the request depends on the enum's
        // declaration order; page is an item offset, not a page number.
        ApiServiceHolder.getInstance().service.fetchPassCardHistory(type.ordinal, pageSize, page)
            .compose(MainScheduler.getInstance().getScheduler())
            .compose(IoScheduler.getScheduler())
            .`as`(AutoDisposeHelper.autoDispose(this))
            .subscribe({ items ->
                updateLoadingState(false, items.size == 0)

                // Read before the offset moves, so the first batch replaces the list instead of
                // being added to it.
                val firstPage = page == 0
                // Example with pageSize 20: a reply of 20 items moves the offset from 0 to 20; a
                // later reply of 7 items turns off load-more and leaves the offset at 20.
                if (items.size < pageSize) {
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    page += pageSize
                }

                if (firstPage) {
                    adapter.setNewData(items)
                } else {
                    if (items.isNotEmpty()) {
                        adapter.addData(items)
                    }
                }

            }, {

                // On failure the offset stays the same, so a retry asks for the same batch again.
                updateLoadingState(true)
            })
    }

    private fun updateLoadingState(isError: Boolean, isEmpty: Boolean = false) {
        // page still holds the offset of the request that just finished, so 0 means a first-batch
        // result; an error or an empty first batch hides the whole list, while later batches only
        // end the load-more animation.
        if (page == 0) {
            hideStatusView()
            binding.refreshLayout.finishRefresh()

            if (isError) {
                showErrorWithReload {
                    loadHistory()
                }
                binding.refreshLayout.visibility = View.GONE
            } else {
                if (isEmpty) {
                    showEmptyView()
                    binding.refreshLayout.visibility = View.GONE
                } else {
                    binding.refreshLayout.visibility = View.VISIBLE
                }
            }
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume as well, reloading from the first batch.
        onRefresh(binding.refreshLayout)
    }

    override fun getLayoutRes(): Int {
        return R.layout.jalvarel_fragment_pass_card_history
    }

    override fun initData() {
        // This only shows the loading view; fetching starts from onRefresh, which onResume calls.
        showLoading()
    }
}
