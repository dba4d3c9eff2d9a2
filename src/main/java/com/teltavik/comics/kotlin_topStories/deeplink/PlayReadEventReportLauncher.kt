/*
 * Moves the reading-event report onto the IO dispatcher, because the sender waits on the network
 * call synchronously.
 */
package com.teltavik.comics.kotlin_topStories.deeplink

import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上报阅读事件
 */
suspend fun playReadEventReportLauncher(bean: Web2AppBean, bookId: String) {
  withContext(Dispatchers.IO) {
    playReadEventReportSender(bean, bookId)
  }
}
