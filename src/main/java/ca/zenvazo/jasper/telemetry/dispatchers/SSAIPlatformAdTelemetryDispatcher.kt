/*
 * Turns the player's ad telemetry into SSAI platform ad events, and drops anything whose ad
 * content was not inserted as SSAI. Callers use two streams. eventsFromTelemetryEvents maps ad
 * break, playback and milestone events to at most one event each, and eventsFromProgress emits a
 * progress event whenever the current ad's playhead value changes. Both builder methods fill in
 * each event's rendition fields from the video track that the constructor's subscription caches. A
 * pause flag links playback events to each other, so a resume is reported only after a pause.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.models.ad.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperSSAIAnalyticsAdEvent
import ca.zenvazo.jasper.telemetry.models.JasperSSAIAnalyticsAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

/**
 * The subscription in init lasts as long as the given cancellableManager, so rendition data stays
 * current until that manager cancels it.
 */
@Instrumented
internal class SSAIPlatformAdTelemetryDispatcher(selectedVideoTrack: Publisher<JasperPlayerTrack.Video>, cancellableManager: CancellableManager) {
    /**
     * Latest selected video track. It is null until the track publisher first emits, and until
     * then bitrate, width and height are sent as null.
     */
    private var selectedVideo: JasperPlayerTrack.Video? = null
    /**
     * Set by a pause and cleared by a resume or by an ad break ending. It lives on the instance,
     * so the break and playback handlers share it.
     */
    private var adBreakPaused = false
    init {
        selectedVideoTrack.subscribe(cancellableManager) {
            this.selectedVideo = it
        }
    }

    /**
     * Properties for break-level events, whose position comes from the break content's type rather
     * than from an ad. Width or height of zero or less becomes null, so a track reporting width 0
     * sends no width.
     */
    private fun buildAdBreakProperties(
        currentAdBreakContent: JasperAdBreakContent?,
        adEventType: JasperSSAIAnalyticsAdEventType
    ) : JasperPlatformAdTelemetryEventProperties =
        JasperPlatformAdTelemetryEventProperties(
            "SSAI Platform Ad Event",
            JasperSSAIAnalyticsAdEvent(
                type = adEventType,
                position = currentAdBreakContent?.type,
                bitrate = this.selectedVideo?.bitrate?.toInt(),
                renditionWidth = this.selectedVideo?.width?.takeIf { it > 0 },
                renditionHeight = this.selectedVideo?.height?.takeIf { it > 0 },
            )
        )

    /**
     * Properties for ad-level events. The playhead is filled only for progress events, and the
     * other callers pass null. The ad's duration and the current time are widened to Double.
     */
    private fun buildAdProperties(
        currentAdContent: JasperAdContent?,
        adCurrentTime: Long?,
        adEventType: JasperSSAIAnalyticsAdEventType
    ): JasperPlatformAdTelemetryEventProperties = JasperPlatformAdTelemetryEventProperties(
        "SSAI Platform Ad Event",
        JasperSSAIAnalyticsAdEvent(
            type = adEventType,
            playhead = adCurrentTime?.toDouble(),
            durationInMs = currentAdContent?.durationInMs?.toDouble(),
            creativeId = currentAdContent?.id,
            position = currentAdContent?.adBreakOwnerType,
            bitrate = this.selectedVideo?.bitrate?.toInt(),
            renditionWidth = this.selectedVideo?.width?.takeIf { it > 0 },
            renditionHeight = this.selectedVideo?.height?.takeIf { it > 0 },
        )
    )
    /**
     * Each known break event becomes a single-item publisher, and every other type becomes one
     * that never emits, so the switchMap in eventsFromTelemetryEvents simply stays silent for it.
     */
    private fun adBreakEvents(event: JasperAdBreakTelemetryEvent): Publisher<JasperPlatformAdTelemetryEvent> {
        return when(event.type) {
            JasperAdEventType.AD_BREAK_STARTED ->
                just(JasperPlatformAdTelemetryEvent(
                    type = JasperPlatformAdTelemetryEventType.AD,
                    properties = buildAdBreakProperties(
                        currentAdBreakContent = event.properties.adBreakContent,
                        adEventType = JasperSSAIAnalyticsAdEventType.AD_BREAK_STARTED
                    )
                ))
            JasperAdEventType.AD_BREAK_ENDED -> {
                // A break that ends while paused clears the flag, so a later play event in the
                // next break does not emit a stray resume.
                adBreakPaused = false
                just(
                JasperPlatformAdTelemetryEvent(
                    type = JasperPlatformAdTelemetryEventType.AD,
                    properties = buildAdProperties(
                        currentAdContent = event.properties.adContent,
                        adCurrentTime = null,
                        adEventType = JasperSSAIAnalyticsAdEventType.AD_BREAK_ENDED
                    )
                ))}
            JasperAdEventType.AD_STARTED ->
                just(JasperPlatformAdTelemetryEvent(
                    type = JasperPlatformAdTelemetryEventType.AD,
                    properties = buildAdProperties(
                        currentAdContent = event.properties.adContent,
                        adCurrentTime = null,
                        adEventType = JasperSSAIAnalyticsAdEventType.AD_STARTED
                    )
                ))
            // The player's AD_ENDED is reported under the platform name AD_COMPLETED.
            JasperAdEventType.AD_ENDED ->
                just(JasperPlatformAdTelemetryEvent(
                    type = JasperPlatformAdTelemetryEventType.AD,
                    properties = buildAdProperties(
                        currentAdContent = event.properties.adContent,
                        adCurrentTime = null,
                        adEventType = JasperSSAIAnalyticsAdEventType.AD_COMPLETED
                    )
                ))
            // Clicks are reported with break-level properties, using the break content rather than
            // the ad.
            JasperAdEventType.AD_CLICK_THROUGH ->
                just(JasperPlatformAdTelemetryEvent(
                    type = JasperPlatformAdTelemetryEventType.AD,
                    properties = buildAdBreakProperties(
                        currentAdBreakContent = event.properties.adBreakContent,
                        adEventType = JasperSSAIAnalyticsAdEventType.AD_CLICKED
                    )
                ))
            else -> Publishers.never()
        }
    }
    /**
     * Only one quartile is reported per milestone event, even if the set holds several thresholds.
     */
    private fun milestoneEvents(event: JasperAdMilestoneTelemetryEvent): Publisher<JasperPlatformAdTelemetryEvent> =
            when(event.type) {
                JasperAdMilestoneTelemetryEventType.AD_MILESTONE_REACHED ->
                    when {
                        // The checks run from lowest to highest. A set holding both 25% and 50%
                        // therefore yields only AD_FIRST_QUARTILE, and a set with none of the
                        // three yields nothing.
                        event.properties.milestones.contains(JasperMilestone(JasperMilestoneThreshold.TWENTY_FIVE_PERCENT)) ->
                            just(JasperPlatformAdTelemetryEvent(
                                type = JasperPlatformAdTelemetryEventType.AD,
                                properties = buildAdProperties(
                                    currentAdContent = event.properties.adContent,
                                    adCurrentTime = null,
                                    adEventType = JasperSSAIAnalyticsAdEventType.AD_FIRST_QUARTILE
                                )
                            ))
                        event.properties.milestones.contains(JasperMilestone(JasperMilestoneThreshold.FIFTY_PERCENT)) ->
                            just(JasperPlatformAdTelemetryEvent(
                                type = JasperPlatformAdTelemetryEventType.AD,
                                properties = buildAdProperties(
                                    currentAdContent = event.properties.adContent,
                                    adCurrentTime = null,
                                    adEventType = JasperSSAIAnalyticsAdEventType.AD_MID_POINT
                                )
                            ))
                        event.properties.milestones.contains(JasperMilestone(JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT)) ->
                            just(JasperPlatformAdTelemetryEvent(
                                type = JasperPlatformAdTelemetryEventType.AD,
                                properties = buildAdProperties(
                                    currentAdContent = event.properties.adContent,
                                    adCurrentTime = null,
                                    adEventType = JasperSSAIAnalyticsAdEventType.AD_THIRD_QUARTILE
                                )
                            ))
                        else -> Publishers.never()
                    }
            }
    /**
     * Playback state changes become pause and resume events. Other playback event types emit
     * nothing.
     */
    private fun advertisingEvents(event: JasperAdvertisingTelemetryEvent) : Publisher<JasperPlatformAdTelemetryEvent> =
        when(event.type) {
            JasperAdEventType.AD_PLAYBACK_PLAYING ->
                if (adBreakPaused) {
                    adBreakPaused = false
                    just(JasperPlatformAdTelemetryEvent(
                        type = JasperPlatformAdTelemetryEventType.AD,
                        properties = buildAdProperties(
                            currentAdContent = event.properties.adContent,
                            adCurrentTime = null,
                            adEventType = JasperSSAIAnalyticsAdEventType.AD_RESUMED
                        )
                    ))
                } else {
                    Publishers.never()
                }
            JasperAdEventType.AD_PLAYBACK_PAUSED -> {
                // Every pause emits an event and sets the flag, even if the flag was already set.
                adBreakPaused = true
                just(JasperPlatformAdTelemetryEvent(
                    type = JasperPlatformAdTelemetryEventType.AD,
                    properties = buildAdProperties(
                        currentAdContent = event.properties.adContent,
                        adCurrentTime = null,
                        adEventType = JasperSSAIAnalyticsAdEventType.AD_PAUSED
                    )
                ))
            }
            else -> Publishers.never()
        }


    /**
     * Emits one AD_PROGRESS event for each changed playhead value of an SSAI ad. Non-SSAI ads get
     * a stream that never emits.
     */
    private fun progressEventsForAd(adCurrentTime: Publisher<Long>, ssaiPlatformAdTelemetryDispatcher: SSAIPlatformAdTelemetryDispatcher, currentAdContent: JasperAdContent): Publisher<JasperPlatformAdTelemetryEvent> =
        if(currentAdContent.insertionType == JasperAdInsertionType.SSAI) {
            // Each value is paired with the one before it, with null for the first. So 3, 3, 4
            // gives the pairs (null,3), (3,3) and (3,4). The filter keeps the first and last, and
            // the output is 3 then 4.
            adCurrentTime
                .withPreviousValue()
                // Only pass on values whose second differs from the previous one
                .filter { (previous, next) ->
                    previous?.seconds != next.toLong().seconds
                }
                .map { (_, current) -> current.toLong() }
                .distinctUntilChanged()
                .switchMap { progressionSecond ->
                    just(JasperPlatformAdTelemetryEvent(
                        type = JasperPlatformAdTelemetryEventType.AD,
                        properties = ssaiPlatformAdTelemetryDispatcher.buildAdProperties(
                            currentAdContent,
                            progressionSecond,
                            JasperSSAIAnalyticsAdEventType.AD_PROGRESS
                        )
                    ))

                }
        } else {
            Publishers.never()
        }

    /**
     * Only these three event types can produce platform events. Filtering them first keeps other
     * telemetry from replacing the inner stream of the switchMap that follows.
     */
    private fun isAdTelemetryEvent(it: JasperTelemetryEvent) =
        it is JasperAdBreakTelemetryEvent || it is JasperAdvertisingTelemetryEvent || it is JasperAdMilestoneTelemetryEvent

    /**
     * Routes an event by its runtime type to the matching handler, but only when its ad content is
     * SSAI. The dispatcher argument is the same instance in the only caller.
     */
    private fun toPlatformAdEvents(
        ssaiPlatformAdTelemetryDispatcher: SSAIPlatformAdTelemetryDispatcher,
        it: JasperTelemetryEvent
    ): Publisher<JasperPlatformAdTelemetryEvent> = if (it is JasperAdBreakTelemetryEvent) {
        // Break events may carry no ad content. A null adContent fails this check, so the event is
        // dropped.
        if (it.properties.adContent?.insertionType == JasperAdInsertionType.SSAI) {
            ssaiPlatformAdTelemetryDispatcher.adBreakEvents(
                event = it
            )
        } else {
            Publishers.never()
        }
    } else if (it is JasperAdvertisingTelemetryEvent) {
        if (it.properties.adContent.insertionType == JasperAdInsertionType.SSAI) {
            ssaiPlatformAdTelemetryDispatcher.advertisingEvents(
                event = it
            )
        } else {
            Publishers.never()
        }
    } else if (it is JasperAdMilestoneTelemetryEvent) {
        if (it.properties.adContent.insertionType == JasperAdInsertionType.SSAI) {
            ssaiPlatformAdTelemetryDispatcher.milestoneEvents(
                event = it
            )
        } else {
            Publishers.never()
        }
    } else {
        Publishers.never()
    }

    /**
     * Every new ad content cancels the previous ad's progress stream and subscribes to
     * adCurrentTime again. Because the pairing starts over, the first playhead value of each ad is
     * always emitted.
     */
    fun eventsFromProgress(adContent: Publisher<JasperAdContent>, adCurrentTime: Publisher<Long>) =
        adContent.switchMap { currentAdContent ->
            this.progressEventsForAd(adCurrentTime, this, currentAdContent)
        }

    /**
     * Each ad telemetry event is mapped to a platform event by switchMap. Each inner publisher is
     * either one immediate item or never, so a new event just replaces a stream that has already
     * emitted.
     */
    internal fun eventsFromTelemetryEvents(telemetryEventPublisher: Publisher<JasperTelemetryEvent>) =
        telemetryEventPublisher
            .filter { isAdTelemetryEvent(it) }
            .switchMap { toPlatformAdEvents(ssaiPlatformAdTelemetryDispatcher = this, it = it) }
}
