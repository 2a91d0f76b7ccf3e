package com.evtara.media.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newSingleThreadContext

object CommonDispatchers {
    var default: CoroutineDispatcher = Dispatchers.Default

    /*
     * IO dispatcher is backed by the shared IO pool, limited to 100 parallel tasks.
     */
    var IO: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(100)

    /**
     * Backed by one dedicated thread, so tasks dispatched here never run concurrently.
     */
    var singleThreaded: CoroutineDispatcher = newSingleThreadContext("SingleThreaded").limitedParallelism(1)
}
