/*
 * Decides when a page should reload, based on its RefreshPolicy, the application state, scroll
 * position and the time since the last refresh. Refreshes run through triggerRefresh, which calls
 * the delegate and resets lastRefreshTime, so every expiry check measures from the latest refresh.
 * Checks run in notifyViewRefreshed, which onReady also calls on each distinct application state.
 * Checks only act after a FOREGROUND state has arrived. An IntervalTimer policy also uses a
 * repeating timer that onVisible and notifyRefreshed start or restart, and onHidden stops.
 */
package com.evtara.media.sdk.viewmodel.page

import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.DefaultTimerFactory
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class RefreshPageViewModelControllerImpl(
    private val refreshPolicy: RefreshPolicy,
    private val applicationStatePublisher: Publisher<ApplicationState> = ApplicationStatePublisher(),
    private val timerFactory: TimerFactory = DefaultTimerFactory()
) : RefreshPageViewModelController() {

    companion object {
        private const val SCROLL_HEIGHT = 100
    }

    private val scrollPosition: AtomicReference<Float> = AtomicReference(0f)
    /**
     * Starts at construction time, so the first expiry is counted from when the controller was
     * created.
     */
    private val lastRefreshTime = AtomicReference(Clock.System.now())
    private val applicationStateRef: AtomicReference<ApplicationState?> = AtomicReference(null)
    private val cancellableManager = CancellableManager()
    private val cancellableManagerProvider = CancellableManagerProvider()

    init {
        // Cancelling cancellableManager in onCleared also cancels whichever timer the provider
        // currently holds.
        cancellableManager.add(cancellableManagerProvider)
    }

    // No refresh once the page is scrolled past SCROLL_HEIGHT.
    private fun isRefreshDue(refreshFrequency: Long) =
        !(scrollPosition.value > SCROLL_HEIGHT) && isExpired(refreshFrequency)

    /**
     * True once the given number of seconds has passed since the last refresh. With a last refresh
     * at 10:00:00 and 60 seconds, it becomes true at 10:01:00. With 0 it is always true.
     */
    private fun isExpired(timeInSeconds: Long) =
        lastRefreshTime.value + timeInSeconds.toDuration(DurationUnit.SECONDS) <= Clock.System.now()

    /**
     * The refresh time is reset even when no delegate is set.
     */
    private fun triggerRefresh() {
        actionDelegate?.refreshPage()
        updateLastRefreshTime()
    }

    private fun scheduleIntervalTimer() {
        if (refreshPolicy is RefreshPolicy.IntervalTimer) {
            val timer = timerFactory.repeatable(refreshPolicy.intervalInSeconds.toDuration(DurationUnit.SECONDS)) {
                UIThreadDispatchQueue().dispatch {
                    triggerRefresh()
                }
            }
            // Replacing the provider's manager cancels the previous timer, so repeated calls leave
            // only one timer running.
            cancellableManagerProvider.cancelPreviousAndCreate().add { timer.cancel() }
        }
    }

    private fun updateLastRefreshTime() {
        // The value just read is passed along with the new time.
        lastRefreshTime.setOrThrow(lastRefreshTime.value, Clock.System.now())
    }

    override fun notifyRefreshed() {
        // Restarting the timer makes the next interval count from this refresh instead of from the
        // old schedule.
        scheduleIntervalTimer()
        updateLastRefreshTime()
    }

    override fun notifyViewRefreshed() {
        // The state stays null until onReady's subscription delivers a value, so earlier calls do
        // nothing.
        if (applicationStateRef.value == ApplicationState.FOREGROUND) {
            when (refreshPolicy) {
                is RefreshPolicy.TimedExpiration -> {
                    // Expired content refreshes whatever the scroll position. Example: with 300 s
                    // expiration, 60 s frequency and scroll 150, nothing happens at 60 s, but a
                    // refresh happens at 300 s.
                    if (isExpired(refreshPolicy.contentExpirationInSeconds) || isRefreshDue(refreshPolicy.refreshFrequencyInSeconds)) {
                        triggerRefresh()
                    }
                }

                is RefreshPolicy.IntervalTimer -> {
                    // Catches up on a timer tick missed while the timer was stopped.
                    if (isExpired(refreshPolicy.intervalInSeconds)) {
                        triggerRefresh()
                    }
                }

                RefreshPolicy.None -> Unit
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancellableManager.cancel()
    }

    override fun onHidden() {
        // Cancels the running timer without scheduling a new one.
        cancellableManagerProvider.cancelPreviousAndCreate()
    }

    override fun onReady() {
        applicationStatePublisher.distinctUntilChanged().subscribe(cancellableManager) {
            applicationStateRef.setOrThrow(applicationStateRef.value, it)
            notifyViewRefreshed()
        }
    }

    override fun onVisible() {
        scheduleIntervalTimer()
    }

    override fun setScrollPosition(position: Float) {
        scrollPosition.setOrThrow(scrollPosition.value, position)
    }
}
