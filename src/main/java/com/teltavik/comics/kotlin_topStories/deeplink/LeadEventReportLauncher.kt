/*
 * Runs the registration report on the IO dispatcher, because the sender blocks its thread until
 * the network reply arrives.
 */
package com.teltavik.comics.kotlin_topStories.deeplink

import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上报注册事件
 */
suspend fun reportLeadEventLauncher(bean: Web2AppBean) {
  withContext(Dispatchers.IO) {
    reportLeadEventSender(bean)
  }
}
