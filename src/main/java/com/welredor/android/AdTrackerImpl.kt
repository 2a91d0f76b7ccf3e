/*
 * Tracks ad events and ad playback by passing everything to one ScopedTracker that is built once
 * in the constructor. The constructor merges the ad and event properties, reads the entry/exit
 * aggregation flag from the configuration, and passes both with fixed engagement settings to the
 * creator. Calls to track, pause, play and completion all lock on viewId, so the ScopedTracker and
 * mediaState change under one lock. Pause, play and completion also move mediaState to its next
 * state, and its callbacks report the furthest position reached as a fraction of the duration.
 */
package com.welredor.android

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.internal.mediatracker.toEventProperties

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Implementation of [AdTracker]
 * @param viewId view id to be set in the events (and child events)
 */
@Instrumented
internal class AdTrackerImpl(
    durationMs: Long,
    private val viewId: ViewId,
    clientContextProvider: ClientContextProvider,
    private val adProperties: AdTracker.AdProperties?,
    eventTracker: ContextualEventTracker,
    eventProperties: EventProperties?,
    viewEventName: String,
    private val clickedEventName: String,
    private val engagementEventName: String,
    completionEventName: String,
    configProvider: ConfigProvider,
    configTimeoutMs: Long,
    private val currentTimeFunction: () -> Long,
    scopedTrackerCreator: (
        continuousEngagement: Single<Boolean>,
        throttleEngagement: Single<Long>,
        sessionExitAggregationEnabled: Single<Boolean>,
        viewEventName: String,
        engagementPeriodicEventName: String?,
        engagedEventName: String?,
        clientInfo: ClientInfo,
        tracker: ContextualEventTracker,
        viewId: ViewId,
        properties: EventProperties?,
        currentTimeFunction: () -> Long,
    ) -> ScopedTracker = scopedTrackerDefaultCreator,
) : AdTracker {

    /**
     * The tracker starts in a paused state; pause, play and completion each replace it with the
     * state their transition returns.
     */
    private var mediaState: MediaState = MediaState.Running.Paused(0, 0)

    private val scopedTracker: ScopedTracker

    /**
     * A negative duration becomes 0, and then updateContentPercentage never reports anything.
     */
    private val durationMs = durationMs.coerceAtLeast(0)

    init {
        // Passed as the continuous-engagement argument, so it is always true for ads.
        val continuousEngagementSingle = Single.just(true)

        // Passed as the throttle argument, so engagement is never throttled.
        val throttlingEngagement = Single.just(0L)

        // falls back to false when the configuration is not available in time
        val entryExitEnabled = configProvider.configuration
            .map { it.isEntryExitAggregationEnabled }
            .timeout(configTimeoutMs, TimeUnit.MILLISECONDS, Schedulers.computation())
            .onErrorReturnItem(false)
            .first(false)

        // Client info is read once here and reused for every event from the scoped tracker.
        val clientInfo = clientContextProvider.clientInfo()

        // These properties become the defaults the scoped tracker attaches to its own events.
        val properties = EventProperties.merge(
            adProperties?.toEventProperties(),
            eventProperties,
        )

        // The engagement event name goes in as the periodic engagement name, and the completion
        // event name goes in as the engaged event name.
        scopedTracker =
            scopedTrackerCreator(
                continuousEngagementSingle,
                throttlingEngagement,
                entryExitEnabled,
                viewEventName,
                engagementEventName,
                completionEventName,
                clientInfo,
                eventTracker,
                viewId,
                properties,
                currentTimeFunction,
            )
    }

    /**
     * This is the same merge as in init, kept so that clicked events carry the same properties.
     */
    private val mergedProperties: EventProperties? =
        EventProperties.merge(adProperties?.toEventProperties(), eventProperties)

    /**
     * No properties are passed, so neither the ad properties nor the constructor's event
     * properties are added here.
     */
    override fun track(eventName: String) {
        track(eventName, null)
    }

    /**
     * Only the ad properties are attached, not the event properties given to the constructor.
     */
    override fun trackWithAdProperties(eventName: String) {
        track(eventName, adProperties?.toEventProperties())
    }

    override fun track(eventName: String, properties: EventProperties?) {
        // Taking the same lock as pause, play and completion keeps events from interleaving with
        // state changes.
        synchronized(viewId) {
            scopedTracker.track(eventName, properties)
        }
    }

    override fun trackWithAdProperties(eventName: String, customProperties: EventProperties) {
        // Custom properties come first in the merge and the ad properties second.
        track(
            eventName,
            EventProperties.merge(customProperties, adProperties?.toEventProperties()),
        )
    }

    @Suppress("MagicNumber")
    private fun updateContentPercentage(currentPosition: Long) {
        // This also avoids dividing by zero.
        if (durationMs == 0L) return

        // For example, with a 30000 ms duration, 45000 becomes 30000 (1.0), -500 becomes 0 (0.0),
        // and 15000 gives 0.5.
        val positionMs = currentPosition.coerceIn(0L..durationMs)

        val percentage = positionMs.toFloat() / durationMs

        // guard against percentages outside 0..1
        if (percentage > 1f || percentage < 0f) return

        scopedTracker.updateContentPercentageViewed(percentage)
    }

    override fun clicked() {
        track(eventName = clickedEventName, properties = mergedProperties)
    }

    override fun completion() {
        // The final position is reported through the stop callback before the scoped tracker is
        // closed.
        synchronized(viewId) {
            mediaState =
                mediaState.stop(currentTimeFunction()) { maxPosition: Long ->
                    updateContentPercentage(maxPosition)
                }

            scopedTracker.close()
        }
    }

    override fun pause() {
        synchronized(viewId) {
            scopedTracker.pause()

            mediaState =
                mediaState.pause(currentTimeFunction()) { maxPosition: Long ->
                    updateContentPercentage(maxPosition)
                }
        }
    }

    override fun play(positionMs: Long?) {
        synchronized(viewId) {
            // positionMs may be null; mediaState.resume receives it together with the current
            // time.
            scopedTracker.resume()

            mediaState =
                mediaState.resume(positionMs, currentTimeFunction()) { maxPosition: Long ->
                    updateContentPercentage(maxPosition)
                }
        }
    }
}
