package com.zenvazo.grandpool.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Both dispatchers are vars, so any code may replace them globally.
 */
object GPDispatchers {
    var default : CoroutineDispatcher = Dispatchers.Default
    // The same dispatcher as default, under the name some callers use.
    @get:JvmName("defaultDispatcher")
    val Default : CoroutineDispatcher
        get() = default
    var io : CoroutineDispatcher = Dispatchers.IO.limitedParallelism(100)
}
