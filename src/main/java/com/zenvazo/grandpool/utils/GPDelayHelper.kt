/*
 * Enforces a minimum wait measured from a start time. It also offers a plain fixed delay and a
 * cancel flag that callers check for themselves.
 */
package com.zenvazo.grandpool.utils

import korlibs.time.DateTime
import kotlin.time.Duration
import kotlinx.coroutines.delay

class GPDelayHelper(
    private val duration: Duration,
) {
    private var canceled = false

    private var timerStart: Long = DateTime.nowUnixMillisLong()

    fun cancel() {
        canceled = true
    }

    suspend fun delay() = delay(
        duration = duration,
    )

    suspend fun delayResponseIfNeeded() {
        val now = DateTime.nowUnixMillisLong()
        val elapsedTime = now - timerStart
        // Only the remaining time is waited: with a 500 ms duration and 200 ms elapsed since
        // timerStart, it sleeps 300 ms; past 500 ms it returns at once.
        if (elapsedTime < duration.inWholeMilliseconds) {
            delay(
                timeMillis = duration.inWholeMilliseconds - elapsedTime
            )
        }
    }

    fun isCanceled() = canceled

    fun startTimer(){
        timerStart = DateTime.nowUnixMillisLong()
    }
}
