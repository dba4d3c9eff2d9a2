/*
 * Fills the bean with a book-read event for one book and posts it synchronously. Unlike the
 * registration sender, it sends whatever id it found, with no positive-id check. Only a successful
 * send records the book id through the provider.
 */
package com.teltavik.comics.kotlin_topStories.deeplink

import com.blankj.utilcode.util.LogUtils
import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean
import app.http.ApiServiceHolder
import util.AppPrefs

suspend fun playReadEventReportSender(bean: Web2AppBean, bookId: String) {
  var selfId: Int? = AppPrefs.getIntValue("user_id", 0)
  // A zero from preferences triggers the provider lookup.
  if (selfId == 0) {
    selfId = Web2AppProvider.responseUserId()
  }
  val email = AppPrefs.getStringValue("email", "")
  Web2AppBean.Web2AppEvent.BOOK_READ.let {
    bean.metaEventType = it.eventType
    bean.eventJson?.eventName = it.eventName
    bean.eventJson?.eventTime = System.currentTimeMillis() / 1000
    bean.eventJson?.actionSource = "app"
    bean.eventJson?.eventId = Web2AppProvider.getRandomEventId()
    bean.eventJson?.userData?.externalIds = listOf(selfId.toString())
    bean.eventJson?.userData?.externalId = selfId.toString()
    bean.eventJson?.userData?.em = email ?: ""
    bean.eventJson?.userData?.emails = listOf(email ?: "")
    bean.eventJson?.customData?.contentName =  it.eventName
    bean.eventJson?.customData?.contentCategory = "book"
    // The book is the single content id, so each report covers exactly one book.
    bean.eventJson?.customData?.contentIds = listOf(bookId)
    bean.eventJson?.customData?.status = "finish"

    LogUtils.d("Web2AppProvider reportPlayAudioEvent: 上报阅读事件 $bean")

    runCatching {
      ApiServiceHolder.getInstance().service.reportWeb2App(bean).blockingFirst()
    }.onFailure {
      LogUtils.e("Web2AppProvider reportPlayAudioEvent error: $it")
    }.onSuccess {
      // Runs only when the call returns without an error; a failure is only logged, so nothing is
      // saved.
      Web2AppProvider.saveWatchVideoIdReport(bookId)
    }
  }
}
