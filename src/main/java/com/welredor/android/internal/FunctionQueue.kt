/*
 * Declares a queue that accepts functions taking RunningDependencies, with start, stop and a
 * future-returning runPending; FunctionQueueSyntax forwards enqueueing to its queue.
 */
package com.welredor.android.internal

import java.util.concurrent.CompletableFuture

interface FunctionQueueSyntax {
    val functionQueue: FunctionQueue

    fun queueFunction(func: (RunningDependencies) -> Unit) {
        functionQueue.queueFunction(func)
    }
}

interface FunctionQueue {
    fun queueFunction(func: (RunningDependencies) -> Unit)
    fun runPending(): CompletableFuture<Unit>
    fun start()
    fun stop()
}
