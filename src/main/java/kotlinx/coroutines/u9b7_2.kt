@file:JvmName("u9b7_2")

package kotlinx.coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

public fun CoroutineScope.ঙ(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
): Job {
    // Merges the scope's context with the given context before picking the coroutine type, so both
    // types get the same context.
    val newContext = newCoroutineContext(context)
    // With a lazy start the block is kept in the coroutine and runs only once started; otherwise
    // the coroutine is created already active.
    val coroutine = if (start.isLazy) LazyStandaloneCoroutine(newContext, block) else StandaloneCoroutine(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

public suspend fun <T> হ(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> T
): T = suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
    // compute new context
    val oldContext = uCont.context
    val newContext = oldContext.newCoroutineContext(context)
    // always check for cancellation of a new context
    newContext.ensureActive()
    // FAST PATH #1 -- new context is the same as the old one
    if (newContext === oldContext) {
        // Same context, so there is no dispatch and no thread context change: the block runs at
        // once in the caller's frame.
        val coroutine = ScopeCoroutine(newContext, uCont)
        return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
    }
    // FAST PATH #2 -- the new dispatcher is the same as the old one (something else changed)
    if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
        val coroutine = UndispatchedCoroutine(newContext, uCont)
        // There are changes in the context, so this thread needs to be updated
        withCoroutineContext(newContext, null) {
            // The thread context stays updated only while the block runs here; it is restored once
            // the block returns or first suspends.
            return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
        }
    }
    // A different dispatcher means the block must be dispatched. getResult then suspends the
    // caller unless the result is already there.
    val coroutine = DispatchedCoroutine(newContext, uCont)
    block.startCoroutineCancellable(coroutine, coroutine)
    coroutine.getResult()
}
