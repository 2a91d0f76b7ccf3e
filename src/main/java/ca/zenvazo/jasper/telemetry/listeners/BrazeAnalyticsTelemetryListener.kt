/*
 * Sends playback telemetry to the Braze provider once a play qualifies, meaning the content
 * duration and the current position have both reached 60 seconds. After that, the first milestone
 * event logs a "played" custom event. Each MILESTONE_REACHED event pushes user attributes, and
 * also logs "watched" when the 75% milestone is in its list. The three monitors share the
 * playQualified subject and the caller's CancellableManager. Nothing runs until
 * startMonitoringWithDataPrivacy is called, and every provider call is dispatched to the UI
 * thread.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.analytics.braze.BrazeAnalyticsComponent
import ca.zenvazo.jasper.analytics.braze.JasperPlatformBrazeAnalyticsProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandBrazeAnalyticsConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestoneThreshold
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventType
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@Instrumented
class BrazeAnalyticsTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val platformTelemetryProvider: JasperPlatformBrazeAnalyticsProvider,
    private val configuration: JasperBrandBrazeAnalyticsConfiguration,
    private val currentTimestamp: Publisher<Duration>,
    private val duration: Publisher<JasperOptional<Duration>>
) : DataPrivacyTelemetryListener {

    /**
     * Starts false and is set to true at most once by monitorPlayQualification. Being a behavior
     * subject, it hands its current value to any stream combined with it later.
     */
    private val playQualified = Publishers.behaviorSubject(false)

    private fun trackEvent(eventName: String, contentMetadata: JasperContentMetadata) {
        // Live content is dropped only when activeForLive is false, and this applies to every
        // custom event, including "watched" and "played".
        if (configuration.activeForLive == false && contentMetadata.isLive) { return }
        val eventProperty = BrazeAnalyticsComponent.buildEventProperties(contentMetadata)
        // Provider call and the log entry run together on the UI thread; the log records only the
        // event name, not the built properties.
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onLogCustomEvent(eventName, eventProperty)
            telemetryEventPublisher.telemetryListener?.onLog(
                "Braze",
                "onLogCustomEvent",
                mapOf("eventName" to eventName)
            )
        }
    }

    private fun trackUserAttributes(contentMetadata: JasperContentMetadata, milestones: List<JasperMilestone>) {
        val attributes = BrazeAnalyticsComponent.buildUserAttributes(contentMetadata, milestones)
        // Checks by equality against a freshly built 75% milestone, so "watched" is logged before
        // the attributes whenever that threshold appears in the list.
        if (playQualified.value == true && milestones.contains(JasperMilestone(JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT))) {
            trackEvent("watched", contentMetadata)
        }
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onLogAttributesToUser(attributes)
            telemetryEventPublisher.telemetryListener?.onLog(
                "Braze",
                "onLogAttributesToUser"
            )
        }
    }

    // Play qualifies once both the content duration and the current position reach 60 seconds
    private fun monitorPlayQualification(cancellableManager: CancellableManager) {
        // The promise settles on the first pair passing the filter. For example, a 45-minute video
        // at position 60 s qualifies, while a 50-second clip never does. An unknown duration (null
        // value) never qualifies either.
        Promise.from(
            currentTimestamp.safeCombine(duration).filter { (timestamp, duration) ->
                val durationValue = duration.value
                durationValue != null && durationValue >= 60.seconds && timestamp >= 60.seconds
            },
            cancellableManager
        ).onSuccess {
            playQualified.value = true
        }
    }

    private fun monitorPlayedEvents(cancellableManager: CancellableManager) {
        Promise.from(
            playQualified.filter { qualified ->
                qualified
            }.switchMap {
                // Once qualified, the promise settles on the first milestone event of any type, so
                // "played" is logged once per listener. The cast in onSuccess depends on this type
                // filter.
                telemetryEventPublisher.telemetryEventPublisher.filter { event ->
                    event is JasperMilestoneTelemetryEvent
                }
            },
            cancellableManager
        ).onSuccess { jasperTelemetryEvent ->
            val properties = jasperTelemetryEvent.properties as JasperMilestoneTelemetryEventProperties
            trackEvent("played", properties.contentMetadata)
        }
    }

    private fun monitorMilestones(cancellableManager: CancellableManager) {
        // Combining with playQualified lets the filter drop milestone events while the play is not
        // yet qualified.
        telemetryEventPublisher.telemetryEventPublisher.safeCombine(playQualified).filter { (event, played) ->
            event is JasperMilestoneTelemetryEvent && played
        }.subscribe(cancellableManager) { (event, _) ->
            if (event.type == JasperMilestoneTelemetryEventType.MILESTONE_REACHED) {
                val properties = event.properties as JasperMilestoneTelemetryEventProperties
                // Only MILESTONE_REACHED events update user attributes; other milestone event
                // types pass the filter but are ignored here.
                trackUserAttributes(properties.contentMetadata, properties.milestones)
            }
        }
    }

    private fun startMonitoring(cancellableManager: CancellableManager) {
        JasperLogger.instance.d("BrazeAnalyticsTelemetryListener", "startMonitoring")
        // All three monitors are tied to the same CancellableManager, so cancelling it stops
        // qualification, played and milestone tracking together.
        monitorPlayQualification(cancellableManager)
        monitorPlayedEvents(cancellableManager)
        monitorMilestones(cancellableManager)
    }

    // DataPrivacyTelemetryListener
    override fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager
    ) {
        // The data privacy stream is not read; monitoring starts unconditionally.
        startMonitoring(cancellableManager)
    }

    companion object
}
