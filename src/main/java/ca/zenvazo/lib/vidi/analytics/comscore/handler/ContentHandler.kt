/*
 * Drives a comScore StreamingAnalytics client through content playback from player callbacks.
 * onPlayerCreated calls createPlaybackSession and sets content metadata, and the other callbacks
 * then report position along with play, pause, end and seek-start notifications. The isBuffering
 * flag pairs each buffer start with a single buffer stop: onBuffering sets it, and the next
 * onPlayerPlaying clears it and sends notifyBufferStop before notifyPlay.
 */
package ca.zenvazo.lib.vidi.analytics.comscore.handler

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.vidi.analytics.comscore.getContentMetadata
import ca.zenvazo.lib.vidi.analytics.comscore.getPosition
import com.comscore.streaming.StreamingAnalytics

class ContentHandler(private val client: StreamingAnalytics) {

    private var isBuffering = false

    fun onBuffering(event: AnalyticsEvent) {
        isBuffering = true
        client.startFromPosition(getPosition(event))
        client.notifyBufferStart()
    }

    fun onPlayerCreated(event: AnalyticsEvent) {
        client.createPlaybackSession()
        client.setMetadata(getContentMetadata(event))
    }

    fun onPlayerEnded() {
        isBuffering = false
        client.notifyEnd()
    }

    fun onPlayerPlaying(event: AnalyticsEvent) {
        client.startFromPosition(getPosition(event))
        if (isBuffering) {
            isBuffering = false
            client.notifyBufferStop()
        }
        client.notifyPlay()
    }

    /**
     * Only metadata is restored after an ad, and play is reported by the next onPlayerPlaying.
     */
    fun onContentResumeAfterAd(event: AnalyticsEvent) {
        client.setMetadata(getContentMetadata(event))
    }

    fun onPlayerPause() {
        client.notifyPause()
    }

    fun onScrubStart() {
        client.notifySeekStart()
    }
}
