/*
 * Supplies a global coroutine scope whose context is empty, so nothing cancels its coroutines.
 */
package com.zenvazo.grandpool.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object PreviewScope : CoroutineScope {
    /**
     * With no dispatcher in this context, launch and async fall back to Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
