/*
 * Runs a purchase report off the caller's thread by handing a PurchaseReportWorker, built from the
 * same five values, to withContext on Dispatchers.IO.
 */
package com.teltavik.comics.kotlin_topStories.deeplink

import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseReportLauncher(
    private val web2AppBean: Web2AppBean,
    private val typeName: String,
    private val productId: String,
    private val price: String,
    private val orderId: String,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the worker's report attempt ends; the given scope is not used.
        withContext(
            Dispatchers.IO,
            PurchaseReportWorker(
                web2AppBean = web2AppBean,
                typeName = typeName,
                productId = productId,
                price = price,
                orderId = orderId,
            )
        )
    }
}
