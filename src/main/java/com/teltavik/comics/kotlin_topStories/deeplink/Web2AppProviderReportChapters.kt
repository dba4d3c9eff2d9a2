/*
 * Moves a chapter-unlock report onto the IO dispatcher. It fills in the user id and the saved
 * contact email, then hands the record and book id to reportChaptersUnlockSuccess. The user id
 * comes from preferences, or from requestUserId when none is stored.
 */
package com.teltavik.comics.kotlin_topStories.deeplink

import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.AppPrefs

internal suspend fun processChapterUnlockEvent(
    _web2AppBean: Web2AppBean,
    bookId: String,
) = withContext(Dispatchers.IO) {
    sendChaptersUnlockEvent(_web2AppBean, bookId)
}

private suspend fun sendChaptersUnlockEvent(
    _web2AppBean: Web2AppBean,
    bookId: String,
) {
    // takeIf turns the default 0 into null, so the elvis calls requestUserId only when no id is
    // stored.
    val userId = AppPrefs.getIntValue("user_id", 0)
        .takeIf { it != 0 } ?: requestUserId()
    val contactEmail = AppPrefs.getStringValue("contact_email", "")
    reportChaptersUnlockSuccess(_web2AppBean, userId, contactEmail, bookId)
}
