package com.teltavik.comics.kotlin_topStories.deeplink

import app.http.ApiServiceHolder
import kotlinx.coroutines.CoroutineScope
import util.AppPrefs

/**
 * Web2App 的用户 ID 拉取者实现。
 *
 * 通过已有的 HTTP API 服务请求用户信息，提取 userId 并写入本地缓存，
 * 供后续 Web2App 上报时作为用户唯一标识使用。
 */
class UserIdFetcher : suspend CoroutineScope.() -> Int? {

    override suspend fun invoke(scope: CoroutineScope): Int? {
        val response = ApiServiceHolder.getInstance().service.getUserInfo().execute()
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
