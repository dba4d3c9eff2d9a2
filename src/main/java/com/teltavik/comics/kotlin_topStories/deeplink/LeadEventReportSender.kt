/*
 * Fills the given bean with a registration event and posts it with a blocking call, so callers go
 * through the IO launcher. The user id comes from preferences, falling back to the provider, and
 * nothing is sent unless that id is positive.
 */
package com.teltavik.comics.kotlin_topStories.deeplink

import com.blankj.utilcode.util.LogUtils
import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean
import app.http.ApiServiceHolder
import util.AppPrefs

suspend fun reportLeadEventSender(bean: Web2AppBean) {
  var selfId: Int? = AppPrefs.getIntValue("user_id", 0)
  // A stored 0 means no saved id, so the provider is asked instead, and its answer may be null.
  if (selfId == 0) {
    selfId = Web2AppProvider.responseUserId()
  }
  val email = AppPrefs.getStringValue("email", "")
  if (selfId != null && selfId > 0) {
    bean.metaEventType = Web2AppBean.Web2AppEvent.COMPLETE_REGISTRATION.eventType
    bean.eventJson?.eventName = Web2AppBean.Web2AppEvent.COMPLETE_REGISTRATION.eventName
    // Converts milliseconds to whole seconds, e.g. 1234567 ms gives 1234.
    bean.eventJson?.eventTime = System.currentTimeMillis() / 1000
    bean.eventJson?.actionSource = "app"
    bean.eventJson?.eventId = Web2AppProvider.getRandomEventId()
    bean.eventJson?.userData?.externalIds = listOf(selfId.toString())
    bean.eventJson?.userData?.externalId = selfId.toString()
    bean.eventJson?.userData?.em = email ?: ""
    bean.eventJson?.userData?.emails = listOf(email ?: "")
    bean.eventJson?.customData?.contentName = "register"
    bean.eventJson?.customData?.contentCategory = "user"
    bean.eventJson?.customData?.contentIds = listOf(selfId.toString())
    bean.eventJson?.customData?.status = "finish"

    LogUtils.d("Web2AppProvider reportLeadEvent: 上报注册事件 $bean")

    // Any exception from the send is caught and logged.
    runCatching {
      "reportLeadEvent: 上报注册事件 $bean"
      // blockingFirst waits for the first reply; a network or server error is thrown here and
      // caught by runCatching.
      ApiServiceHolder.getInstance().service.reportWeb2App(bean).blockingFirst()
    }.onFailure {
      LogUtils.e("Web2AppProvider reportLeadEvent error: $it")
    }.onSuccess {

    }
  }
}
