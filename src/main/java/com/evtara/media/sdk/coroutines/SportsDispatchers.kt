/*
 * Process-wide coroutine dispatchers: Default for CPU work, and IO capped at 100 parallel tasks;
 * both are var, so either can be swapped for another dispatcher.
 */
package com.evtara.media.sdk.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newSingleThreadContext

internal object SportsDispatchers {
    var default: CoroutineDispatcher = Dispatchers.Default

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    var io: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(100)
}
