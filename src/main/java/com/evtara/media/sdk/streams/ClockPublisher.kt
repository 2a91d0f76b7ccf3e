/*
 * Emits the current Unix time in milliseconds every tickIntervalMs, for example once a second for
 * 1000, but only while it has subscribers. The timer starts on the first subscription. Its cancel
 * action is registered with the current cancellable manager, so replacing that manager stops the
 * timer.
 */
package com.evtara.media.sdk.streams

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.PublishSubjectImpl

import korlibs.time.DateTime

import kotlin.time.Duration.Companion.milliseconds

class ClockPublisher(private val tickIntervalMs: Long, private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory) : PublishSubjectImpl<Long>() {
    private val cancellableManagerProvider = CancellableManagerProvider()

    override fun onFirstSubscription() {
        super.onFirstSubscription()

        cancellableManagerProvider.cancelPreviousAndCreate().run {
            val timer = timerFactory.repeatable(tickIntervalMs.milliseconds) { value = DateTime.nowUnixMillisLong() }
            add { timer.cancel() }
        }
    }

    override fun onNoSubscription() {
        super.onNoSubscription()

        // Cancels the manager that holds the timer and creates an empty one, so ticking stops
        // until the next first subscription.
        cancellableManagerProvider.cancelPreviousAndCreate()
    }
}
