// Stand-in for the maker's trikot foundation library (timers), written from the project's calls.
package com.dralanor.trikot.foundation.timers

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

interface Timer {
    fun cancel()
}

interface TimerFactory {
    /** Runs [block] once after [delay]. */
    fun single(delay: Duration, block: () -> Unit): Timer

    /** Runs [block] every [delay] until cancelled. */
    fun repeatable(delay: Duration, block: () -> Unit): Timer
}

/** Timers on one background thread. */
class DefaultTimerFactory : TimerFactory {
    override fun single(delay: Duration, block: () -> Unit): Timer =
        FutureTimer(scheduler.schedule(block, delay.inWholeMilliseconds.coerceAtLeast(0), TimeUnit.MILLISECONDS))

    override fun repeatable(delay: Duration, block: () -> Unit): Timer {
        val period = delay.inWholeMilliseconds.coerceAtLeast(1)
        return FutureTimer(scheduler.scheduleAtFixedRate(block, period, period, TimeUnit.MILLISECONDS))
    }

    private class FutureTimer(private val future: ScheduledFuture<*>) : Timer {
        override fun cancel() {
            future.cancel(false)
        }
    }

    private companion object {
        val scheduler = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "trikot-timer").apply { isDaemon = true } }
    }
}
