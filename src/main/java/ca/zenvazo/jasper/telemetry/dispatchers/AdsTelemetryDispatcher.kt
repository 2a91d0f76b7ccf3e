package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.isNoAd
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

/**
 * A dispatcher for advertising-related telemetry events.
 *
 * This object manages the production of telemetry events related to ad playback, including tracking
 * ad breaks, ad events, and playback state changes. It listens for various ad-related events and
 * translates them into structured telemetry events.
 *
 * This dispatcher analyzes:
 * - Ad state transitions (when ads end)
 * - Ad break events (starting, ending, interactions)
 * - Player state changes during ad playback (playing, paused)
 *
 */
internal object AdsTelemetryDispatcher {
    /**
     * True only on the step from an ad to no ad. Ad to ad, no ad to no ad, and no ad to ad all
     * give false, so an ending is reported once per transition.
     */
    private fun isAdPlaybackEnded(
        previousAdContent: JasperAdContent,
        currentAdContent: JasperAdContent
    ) = !previousAdContent.isNoAd && currentAdContent.isNoAd

    /**
     * value pairs the previous combined (state, ad, metadata) with the current one. The previous
     * value is null on the first emission, so no ending can be reported then.
     */
    private fun adPlaybackEvents(value: Pair<Triple<JasperPlayerState, JasperAdContent, JasperContentMetadata?>?, Triple<JasperPlayerState, JasperAdContent, JasperContentMetadata?>>): Publisher<JasperTelemetryEvent> {
        val (previous, current) = value
        val (state, content, metadata) = current

        // Detect if the Ad playback has just ended
        if (previous != null && isAdPlaybackEnded(previous.second, content)) {
            // This event carries the ad that just finished, taken from previous.second, since the
            // current content is already the no-ad value. Returning here also
            // skips the state checks below for this emission.
            return just(
                JasperAdvertisingTelemetryEvent(
                    JasperAdEventType.AD_PLAYBACK_ENDED,
                    JasperAdvertisingTelemetryEventProperties(
                        message = "Player ended playing an ad",
                        adContent = previous.second,
                        contentMetadata = metadata
                    )
                )
            )
        }

        // With no ad present, player state changes produce no event. Returning a publisher that
        // never emits keeps the output silent until the next combined value replaces it.
        if (content.isNoAd) {
            return Publishers.never()
        }

        // Every other state stays silent while an ad is present. Any of the three inputs can
        // trigger a new value, so a content or metadata change while already in PLAYING_AD can
        // emit the playing event again.
        return when (state) {
            JasperPlayerState.PLAYING_AD -> just(
                JasperAdvertisingTelemetryEvent(
                    JasperAdEventType.AD_PLAYBACK_PLAYING,
                    JasperAdvertisingTelemetryEventProperties(
                        message = "Player started playing ad",
                        adContent = content,
                        contentMetadata = metadata
                    )
                )
            )

            JasperPlayerState.PAUSED_AD -> just(
                JasperAdvertisingTelemetryEvent(
                    JasperAdEventType.AD_PLAYBACK_PAUSED,
                    JasperAdvertisingTelemetryEventProperties(
                        message = "Player paused ad",
                        adContent = content,
                        contentMetadata = metadata
                    )
                )
            )

            else -> Publishers.never()
        }
    }

    /**
     * The when has no else branch, so every JasperAdEvent subtype must be listed; adding a subtype
     * breaks compilation here until it is mapped. Only the two break-start events carry
     * adBreakContent, and AdError puts event.content into the message text.
     */
    private fun toTelemetryEvent(event: JasperAdEvent): JasperTelemetryEvent {
        return when (event) {
            is JasperAdEvent.AdBreakStarted -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_BREAK_STARTED,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "Ad break started",
                    adBreakContent = event.adBreakContent,
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AdBreakAlreadySeenStarted -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_BREAK_ALREADY_SEEN_STARTED,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "Ad break already seen started",
                    adBreakContent = event.adBreakContent,
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AdBreakEnded -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_BREAK_ENDED,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "Ad break ended",
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AdBreakAlreadySeenEnded -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_BREAK_ALREADY_SEEN_ENDED,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "Ad break already seen ended",
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AdClickThrough -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_CLICK_THROUGH,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "Ad click through",
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AdStarted -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_STARTED,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "Ad started",
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AdAlreadySeenStarted -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_ALREADY_SEEN_STARTED,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "Ad already seen started",
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AdEnded -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_ENDED,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "Ad ended",
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AdAlreadySeenEnded -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_ALREADY_SEEN_ENDED,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "Ad already seen ended",
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AdAlreadySeenSkipped -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_ALREADY_SEEN_SKIPPED,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "Ad already seen skipped",
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AdError -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.AD_ERROR,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "An error occurred: ${event.content}",
                    adContent = event.adContent
                )
            )

            is JasperAdEvent.AllAdsCompleted -> JasperAdBreakTelemetryEvent(
                JasperAdEventType.ALL_ADS_COMPLETED,
                JasperAdBreakTelemetryEventProperties(
                    debugMessage = "All ads completed",
                    adContent = event.adContent
                )
            )
        }
    }

    /**
     * Generates telemetry events for advertisement state changes and playback events.
     *
     * This method listens to changes in the player's state, advertisement content, and content
     * metadata, and produces corresponding telemetry events when:
     * - An ad playback ends (transitioning from ad content to no ad)
     * - The player state changes to playing an ad
     * - The player state changes to pausing during an ad
     *
     * The telemetry events include detailed information about the ad content and context.
     *
     * @param playerState The publisher of player state changes
     * @param adContent The publisher of advertisement content metadata
     * @param contentMetadata The publisher of general content metadata
     * @return A publisher that emits telemetry events related to ad playback states
     */
    fun adsStateEvents(
        playerState: Publisher<JasperPlayerState>,
        adContent: Publisher<JasperAdContent>,
        contentMetadata: Publisher<JasperContentMetadata?>
    ): Publisher<JasperTelemetryEvent> {
        // withPreviousValue pairs each combined triple with the one before it, which is null the
        // first time. switchMap drops the inner publisher of the earlier pair, so each change
        // replaces, rather than adds to, the pending events.
        return playerState.safeCombine(adContent, contentMetadata)
            .withPreviousValue()
            .switchMap { adPlaybackEvents(it) }
    }

    /**
     * Converts ad-related events into telemetry events.
     *
     * Every event is converted one by one, in the order it was received.
     *
     * Converts low-level ad events (break starts/ends, ad starts/ends, errors, etc.) to a
     * standardized telemetry event format.
     *
     * @param adEvent The publisher of raw ad events
     * @return A publisher that emits telemetry events representing ad activities
     */
    fun adTelemetryEvents(adEvent: Publisher<JasperAdEvent>): Publisher<JasperTelemetryEvent> {
        // A one-to-one mapping with no filtering or buffering, and order is kept.
        return adEvent.map { event -> toTelemetryEvent(event) }
    }
}
