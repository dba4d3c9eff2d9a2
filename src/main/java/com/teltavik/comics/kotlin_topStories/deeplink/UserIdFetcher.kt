package com.teltavik.comics.kotlin_topStories.deeplink

import app.http.ApiServiceHolder
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import util.AppPrefs

/**
 * Web2App 的用户 ID 拉取者实现。
 *
 * 通过已有的 HTTP API 服务请求用户信息，提取 userId 并写入本地缓存，
 * 供后续 Web2App 上报时作为用户唯一标识使用。
 */
class UserIdFetcher : suspend CoroutineScope.() -> Int? {

    override suspend fun invoke(scope: CoroutineScope): Int? {
        val response = ApiServiceHolder.getInstance().service.fetchAccount().blockingFirst()
        // Both 0 and 200 count as success; any other code returns null and leaves the cached
        // account untouched.
        return if (response.code == 0 || response.code == 200) {
            val bean = response.data
            AppPrefs.saveAccount(bean)
            bean.userId
        } else {
            null
        }
    }
}

/**
 * The user id the account gives (0 when it can't be had), kept under [AppConstants.Key.UserId]
 * where Web2AppProvider.responseUserId reads it.
 */
suspend fun requestUserId(): Int = coroutineScope {
    val userId = runCatching { UserIdFetcher().invoke(this) }.getOrNull() ?: 0
    SPUtils.getInstance().put(AppConstants.Key.UserId, userId.toString())
    userId
}
