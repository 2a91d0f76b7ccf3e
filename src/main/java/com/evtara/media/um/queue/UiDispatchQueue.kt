package com.evtara.media.um.queue

import android.os.Handler
import android.os.Looper
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.atomic.AtomicInteger

/**
 * Optimized dispatch queue for UI operations that avoids redundant post() calls
 * when already on the main thread and the queue is empty.
 *
 * This implementation maintains FIFO (First-In-First-Out) ordering and waits for
 * queued blocks to complete before executing new blocks, even when already on the
 * main thread.
 */
@Instrumented
public class UiDispatchQueue : TrikotDispatchQueue {
    private val pendingCount = AtomicInteger()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun dispatch(block: () -> Unit) {
        // The value returned is the count after this dispatch, so 1 means no other block is queued
        // or running.
        val previousCount = pendingCount.incrementAndGet()

        // Runs inline only on the main thread with nothing pending. Otherwise it posts behind
        // queued blocks so FIFO order holds.
        if (Looper.myLooper() == Looper.getMainLooper() && previousCount == 1) {
            runBlock(block)
        } else {
            mainHandler.post {
                runBlock(block)
            }
        }
    }

    private fun runBlock(block: () -> Unit) {
        // The count stays raised while the block runs, so a dispatch made from inside a block is
        // posted instead of run inline.
        block()
        pendingCount.decrementAndGet()
    }

    override val isSerial = true
}
