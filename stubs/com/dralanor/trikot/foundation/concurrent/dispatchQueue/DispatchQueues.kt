// Stand-in for the maker's trikot foundation library (dispatch queues), written from the project's
// calls: only the members they use.
package com.dralanor.trikot.foundation.concurrent.dispatchQueue

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

interface TrikotDispatchQueue {
    fun dispatch(block: () -> Unit)
    val isSerial: Boolean
}

/** Runs each block on Android's main thread, in order. */
class UIThreadDispatchQueue : TrikotDispatchQueue {
    override fun dispatch(block: () -> Unit) {
        mainHandler.post(block)
    }

    override val isSerial = true

    private companion object {
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}

/** Runs blocks on a pool of [threads] daemon threads; one thread makes it serial. */
open class JvmDispatchQueue(threads: Int) : TrikotDispatchQueue {
    private val executor = Executors.newFixedThreadPool(threads, ThreadFactory { r ->
        Thread(r, "trikot-queue").apply { isDaemon = true }
    })

    override fun dispatch(block: () -> Unit) {
        executor.execute(block)
    }

    override val isSerial = threads == 1
}

/** Background work queue. */
class OperationDispatchQueue : JvmDispatchQueue(4)

/** Runs each block at once on the calling thread. */
class SynchronousDispatchQueue : TrikotDispatchQueue {
    override fun dispatch(block: () -> Unit) = block()

    override val isSerial = false
}

/**
 * Runs blocks on the calling thread one at a time: a block dispatched while another runs (from
 * that block or another thread) is run after it, by the thread already running.
 */
open class SynchronousSerialQueue : TrikotDispatchQueue {
    private val pending = ArrayDeque<() -> Unit>()
    private var running = false

    override fun dispatch(block: () -> Unit) {
        synchronized(pending) {
            pending.addLast(block)
            if (running) return
            running = true
        }
        while (true) {
            val next = synchronized(pending) {
                pending.removeFirstOrNull() ?: run { running = false; null }
            } ?: return
            try {
                next()
            } catch (e: Throwable) {
                synchronized(pending) { running = false }
                throw e
            }
        }
    }

    override val isSerial = true
}

/** Hands blocks to [queue] one after another: the next is dispatched when the previous has run. */
class SequentialDispatchQueue(private val queue: TrikotDispatchQueue) : TrikotDispatchQueue {
    private val serial = SynchronousSerialQueue()
    private val pending = ArrayDeque<() -> Unit>()
    private var busy = false

    override fun dispatch(block: () -> Unit) {
        serial.dispatch {
            pending.addLast(block)
            runNext()
        }
    }

    private fun runNext() {
        if (busy) return
        val next = pending.removeFirstOrNull() ?: return
        busy = true
        queue.dispatch {
            try {
                next()
            } finally {
                serial.dispatch { busy = false; runNext() }
            }
        }
    }

    override val isSerial = true
}
