/*
 * Fills the passed Web2AppBean with a purchase event (user id, email, product, price, order) and
 * sends it with a blocking HTTP call, logging rather than throwing on failure.
 * PurchaseReportLauncher passes it as the block to withContext on Dispatchers.IO, which keeps the
 * blocking call off the caller's thread.
 */
package com.teltavik.comics.kotlin_topStories.deeplink

import app.http.ApiServiceHolder
import com.blankj.utilcode.util.LogUtils
import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean
import kotlinx.coroutines.CoroutineScope
import util.AppPrefs

class PurchaseReportWorker(
    private val web2AppBean: Web2AppBean,
    private val typeName: String,
    private val productId: String,
    private val price: String,
    private val orderId: String,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A stored id of 0 counts as absent, so a missing "user_id" (default 0) falls back to
        // Web2AppProvider.responseUserId().
        val userId = AppPrefs.getIntValue("user_id", 0)
            .takeIf { it != 0 }
            ?: Web2AppProvider.responseUserId()
        val email = AppPrefs.getStringValue("email", "")

        // Mutates the passed bean in place; if eventJson is null, every ?. assignment below is
        // skipped and only metaEventType changes.
        web2AppBean.metaEventType = Web2AppBean.Web2AppEvent.PURCHASE.eventType
        web2AppBean.eventJson?.eventName = Web2AppBean.Web2AppEvent.PURCHASE.eventName
        // Epoch seconds, truncated by integer division: 12_345 ms gives 12.
        web2AppBean.eventJson?.eventTime = System.currentTimeMillis() / 1000
        web2AppBean.eventJson?.eventId = Web2AppProvider.getRandomEventId()
        web2AppBean.eventJson?.actionSource = "app"
        web2AppBean.eventJson?.userData?.externalIds = listOf(userId.toString())
        web2AppBean.eventJson?.userData?.externalId = userId.toString()
        web2AppBean.eventJson?.userData?.em = email ?: ""
        web2AppBean.eventJson?.userData?.emails = listOf(email ?: "")
        web2AppBean.eventJson?.customData?.contentName = typeName
        web2AppBean.eventJson?.customData?.contentIds = listOf(productId)
        web2AppBean.eventJson?.customData?.contentType = "product"
        web2AppBean.eventJson?.customData?.currency = "USD"
        web2AppBean.eventJson?.customData?.value = price
        web2AppBean.eventJson?.customData?.contentCategory = "book"
        web2AppBean.eventJson?.customData?.orderId = orderId
        web2AppBean.eventJson?.customData?.numItems = 1
        web2AppBean.eventJson?.customData?.status = "finish"
        web2AppBean.eventJson?.customData?.contents = listOf(Web2AppBean.ContentsItem(1, "book", price, productId))

        LogUtils.i("Web2AppProvider reportPurchaseEvent: 上报购买事件 $web2AppBean")
        val bean = web2AppBean
        runCatching {
            // blockingFirst blocks the current thread until the first emission; any failure is
            // logged and swallowed, so invoke returns normally.
            ApiServiceHolder.getInstance().service.reportWeb2App(bean).blockingFirst()
        }.onFailure { e -> LogUtils.e("Web2AppProvider reportPurchaseEvent error: $e") }
    }
}
