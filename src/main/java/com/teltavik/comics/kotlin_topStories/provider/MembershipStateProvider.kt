/*
 * Asks the server for a count of type 1 each time init is called, and publishes a Boolean through
 * membershipState. The network call runs blocking on an IO thread inside a scope that lives for
 * the whole process. Every outcome, whether success, error code or exception, posts exactly one
 * value.
 */
package com.teltavik.comics.kotlin_topStories.provider

import app.http.ApiServiceHolder
import com.blankj.utilcode.util.GsonUtils
import com.teltavik.comics.kotlin_topStories.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**

 *  @description 会员状态提供者
 */
object MembershipStateProvider {

    /**
     * With the SupervisorJob, a failed launch does not cancel the scope, so init can be called
     * again.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val membershipState = SingleLiveEvent<Boolean>()


    fun init() {
        scope.launch {

            withContext(Dispatchers.IO) {

                try {
                    val result =
                        ApiServiceHolder.getInstance().service.fetchCountByType(1).blockingFirst()

                    "init: ${GsonUtils.toJson(result)}"

                    // Any code other than 0 or 200 posts true, as a thrown exception does, instead
                    // of reading data.
                    if (result.code != 0 && result.code != 200) {
                        membershipState.postValue(true)
                        return@withContext
                    }

                    membershipState.postValue(result.data == 0)

                } catch (e: Exception) {
                    membershipState.postValue(true)
                }

            }

        }
    }

}
