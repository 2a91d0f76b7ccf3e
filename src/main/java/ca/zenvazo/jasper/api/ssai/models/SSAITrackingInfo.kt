/*
 * Parses SSAI ad-availability tracking data and picks the beacon URLs to fire for a playback time
 * range or for an error. Both public lookups go through collectBeacons, which narrows from one
 * availability to its overlapping ads, then to filtered events, emitting one beacon per URL.
 */
package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SSAITrackingInfo(
    @SerialName("avails")
    val adAvailabilities: List<SSAIAdAvailability> = emptyList(),
    val nextToken: String? = null,
    @SerialName("nonLinearAvails")
    val nonLinearAvailabilities: List<String> = emptyList()
)  {
    /**
     * Set once at construction, so it reflects the list as deserialized.
     */
    val hasTracking: Boolean = adAvailabilities.isNotEmpty()

    fun getBeaconsToCallFor(timeRange: TimeRange): List<SSAIBeacon> {
        // Keeps only tracking events whose ping time lies inside the range.
        return collectBeacons(timeRange,
            beaconFilter = { event -> event.isForTracking() && timeRange.contains(event.pingTimeInSeconds) })
    }

    fun getErrorBeaconsFor(playbackTime: Double, errorCode: String?): List<SSAIBeacon> {
        // Ping time is not checked here, so every ERROR event of the overlapping ads qualifies; a
        // null errorCode becomes "Unknown".
        return collectBeacons(TimeRange(playbackTime, 0.0),
            urlProcessor = { error -> error.replace("[ERRORCODE]", errorCode ?: "Unknown") },
            beaconFilter = { event -> event.eventType == SSAIEventType.ERROR })
    }

    private fun collectBeacons(timeRange: TimeRange, urlProcessor: ((String) -> String)? = null,
                               beaconFilter: (SSAIAdTrackingEvent) -> Boolean): List<SSAIBeacon> {
        // Only the first overlapping availability is used; if none overlaps, no beacons result.
        val availability = adAvailabilities.firstOrNull { it.range.intersectWith(timeRange) } ?: return emptyList()

        val beacons = mutableListOf<SSAIBeacon>()
        availability.ads.filter { it.range.intersectWith(timeRange) }.forEach { ad ->
            ad.trackingEvents.filter(beaconFilter).forEach { event ->
                event.beaconUrls.forEach { url ->
                    // Falls back to the original URL when no processor is given
                    beacons.add(SSAIBeacon(urlProcessor?.invoke(url) ?: url, event.pingTimeInSeconds, event.eventType, event.eventId))
                }
            }
        }

        return beacons
    }
}
