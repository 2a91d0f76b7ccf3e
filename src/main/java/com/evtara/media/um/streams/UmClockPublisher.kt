/*
 * Publishes the current Unix time in milliseconds to subscribers once per delay, only while at
 * least one subscriber exists; the first subscription starts a repeating timer and losing the last
 * subscriber cancels it.
 */
package com.evtara.media.um.streams

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.PublishSubjectImpl

import korlibs.time.DateTime

import kotlin.time.Duration

class UmClockPublisher(
    private val delay: Duration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : PublishSubjectImpl<Long>() {

    private val cancellableManagerProvider = CancellableManagerProvider()

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        // Cancelling any previous manager first means a new first subscription never leaves an
        // older timer running beside the new one.
        val cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
        val timer = timerFactory.repeatable(delay) { emitCurrentTime() }
        cancellableManager.add { timer.cancel() }
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        cancellableManagerProvider.cancelPreviousAndCreate()
    }

    private fun emitCurrentTime() {
        value = DateTime.nowUnixMillisLong()
    }
}
