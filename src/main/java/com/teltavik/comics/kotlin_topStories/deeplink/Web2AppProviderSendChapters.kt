/*
 * Rewrites a landing-page record in place as a chapter-unlock-success event and posts it to the
 * server. It sets the event type, name and time, a random event id, the user identifiers and
 * email, and the book id as content. Each eventJson field is written only when eventJson and its
 * nested objects are non-null. The book id is saved only after a successful post.
 * chapterReportGuard is reset to false on both success and failure.
 */
package com.teltavik.comics.kotlin_topStories.deeplink

import app.http.ApiServiceHolder
import com.blankj.utilcode.util.LogUtils
import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider.chapterReportGuard
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider.getRandomEventId
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider.saveUnlockBookIdReport

internal suspend fun reportChaptersUnlockSuccess(
    _web2AppBean: Web2AppBean,
    userId: Int,
    contactEmail: String?,
    bookId: String,
) {
    val event = Web2AppBean.Web2AppEvent.CHAPTERS_UNLOCK_SUCCESS
    _web2AppBean.metaEventType = event.eventType
    _web2AppBean.eventJson?.eventName = event.eventName
    // Time is in whole seconds, for example 1,700,000,000,123 ms becomes 1,700,000,000.
    _web2AppBean.eventJson?.eventTime = System.currentTimeMillis() / 1000
    _web2AppBean.eventJson?.actionSource = "app"
    _web2AppBean.eventJson?.eventId = getRandomEventId()
    _web2AppBean.eventJson?.userData?.externalIds = mutableListOf(userId.toString())
    _web2AppBean.eventJson?.userData?.externalId = userId.toString()
    _web2AppBean.eventJson?.userData?.em = contactEmail ?: ""
    _web2AppBean.eventJson?.userData?.emails = arrayListOf(contactEmail!!)
    _web2AppBean.eventJson?.customData?.contentName = event.eventName
    _web2AppBean.eventJson?.customData?.contentCategory = "book"
    _web2AppBean.eventJson?.customData?.contentIds = mutableListOf(bookId)
    _web2AppBean.eventJson?.customData?.status = "finish"
    LogUtils.d("reportChaptersUnlockEvent: 上报章节解锁成功事件 $_web2AppBean")
    // runCatching keeps a failed blocking post from reaching the caller and routes it to onFailure
    // instead.
    runCatching {
        ApiServiceHolder.getInstance().service.reportWeb2App(_web2AppBean).blockingFirst()
    }.onSuccess {
        saveUnlockBookIdReport(bookId)
        chapterReportGuard.set(false)
    }.onFailure {
        chapterReportGuard.set(false)
        LogUtils.d("reportChaptersUnlockEvent error: $it")
    }
}
