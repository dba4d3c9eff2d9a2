/*
 * Pairs a list of uuid strings with a nullable user id.
 */
package com.teltavik.comics.kotlin_topStories.deeplink.model

data class Web2AppUuid(
    val uuidList: List<String>,
    val userId: Int?
)
