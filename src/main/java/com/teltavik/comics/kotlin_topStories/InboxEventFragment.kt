/*
 * Shows a paged list of inbox events with pull-to-refresh, fetching pages from the API service and
 * switching a state view between empty, network-error and hidden. onCreateView inflates the data
 * binding into the lateinit mBinding, which initView and the request callbacks then use. Refresh
 * reloads from offset 0 and replaces the adapter's events, while load-more sends the running count
 * of loaded events as the offset and appends the reply. Tapping an event with a non-empty post_url
 * opens that URL as a deep link.
 */
package com.teltavik.comics.kotlin_topStories

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AutoDisposeHelper
import app.deeplink.DeepLinkHandler
import app.binding.RefreshListBinding
import app.http.ApiServiceHolder
import background.IoScheduler
import scheduler.MainScheduler
import app.ui.adapter.InboxEventAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.blankj.utilcode.util.Utils
import com.teltavik.comics.R
import com.teltavik.comics.base_topStories.beans_topStories.ListModel
import com.teltavik.comics.base_topStories.mvp_topStories.BaseFragment
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.InboxEvent
import util.ToastHelper

class InboxEventFragment : BaseFragment() {

    private lateinit var mBinding: RefreshListBinding

    private val adapter = InboxEventAdapter()
    /**
     * Items requested per call; a reply shorter than this is treated as the last page.
     */
    private val pageSize = 20

    // Offset of the next page: the number of events loaded so far
    private var page = 0

    override fun getLayoutId(): Int {
        return R.layout.jalvarel_fragment_inbox_event
    }

    private fun loadFirstPage() {
        getInboxEventList()
    }

    /**
     * Type "0" shows the empty image and state, and "1" shows the network-error state with a retry
     * button that reloads the first page; any other type only sets the text and makes the view
     * visible.
     */
    fun showEmptyErrorView(tip: String, type: String) {
        mBinding.stateView.visibility = View.VISIBLE
        mBinding.stateView.setErrorText(tip, type)
        if (type == "0") {
            mBinding.stateView.setEmptyImageResource("jalvarel_ic_history_empty")
            mBinding.stateView.showEmpty()
        } else if (type == "1") {
            mBinding.stateView.setEmptyImageResource("jalvarel_ic_network_error")
            mBinding.stateView.showNetworkError()
            mBinding.stateView.getBtnAction().setOnClickListener({ v: View? -> getInboxEventList() })
        }
    }

    /**
     * With more false the offset resets to 0 so the reply replaces the list; with more true the
     * current offset is kept and the reply is appended.
     */
    private fun getInboxEventList(more: Boolean = false) {
        if (!more) {
            page = 0
        }
        ApiServiceHolder.getInstance().service
            .fetchInboxEvents(pageSize, page)
            .compose(MainScheduler.getInstance().getScheduler())
            .compose(IoScheduler.getScheduler())
            .`as`(AutoDisposeHelper.autoDispose(this))
            .subscribe(
                { model: ListModel<InboxEvent> ->
                    if (!more && model.items.size == 0) {
                        // An empty first page shows the empty state and leaves the adapter's
                        // current events in place.
                        val noEvent: String = getString(R.string.jalvarel_no_event)
                        showEmptyErrorView(noEvent, "0")
                    } else {
                        mBinding.stateView.visibility = View.GONE
                        // The offset grows by the reply size, e.g. two full pages of 20 give 40,
                        // and a short third page of 7 gives 47.
                        page += model.items.size
                        if (more) {
                            adapter.appendEvents(model.items)
                        } else {
                            adapter.setEvents(model.items)
                        }
                    }
                    mBinding.refreshLayout.finishRefresh()
                    // With pageSize 20, a reply of 7 items disables further load-more, while a
                    // reply of 20 keeps it open.
                    if (model.items.size < pageSize) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                    }
                },
                { e: Throwable ->
                    mBinding.refreshLayout.finishRefresh()
                    // Both indicators stop on failure; a failed first page shows the error view,
                    // while a failed extra page keeps the list and toasts the error message if
                    // there is one.
                    mBinding.refreshLayout.finishLoadMore()
                    if (!more) {
                        val txtNetisError: String =
                            Utils.getApp().getString(R.string.jalvarel_txt_net_is_error)
                        showEmptyErrorView(txtNetisError, "1")
                    } else {
                        e.message?.let { ToastHelper.showShortToast(it) }
                    }
                })
    }

    override fun initView(rootView: View) {
        mBinding.list.layoutManager = LinearLayoutManager(requireContext())
        mBinding.list.adapter = adapter

        // Refresh always restarts from offset 0 through the non-append path.
        mBinding.refreshLayout.setOnRefreshListener({ refreshLayout: RefreshLayout? -> getInboxEventList(false) })

        mBinding.refreshLayout.setOnLoadMoreListener({ refreshLayout: RefreshLayout? -> getInboxEventList(true) })

        adapter.setListener(InboxEventAdapter.OnInboxEventClickListener { event: InboxEvent ->
            if (!TextUtils.isEmpty(event.post_url)) {
                // Events without a post_url do nothing on tap.
                DeepLinkHandler.openDeepLink(getContext(), event.post_url)
            }
        })

        loadFirstPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding: RefreshListBinding = DataBindingUtil.inflate(
            inflater, getLayoutId(),
            container, false
        )
        // mBinding is lateinit, so any access to it before this assignment throws.
        mBinding = binding
        return binding.root
    }
}
