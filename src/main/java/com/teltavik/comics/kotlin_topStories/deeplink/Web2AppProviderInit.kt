package com.teltavik.comics.kotlin_topStories.deeplink

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the blocking IP and landing-page lookup on the IO dispatcher, suspending the caller until
 * it finishes.
 */
internal suspend fun suspendInit() = withContext(Dispatchers.IO) {
    firstRequestIpApi()
}
