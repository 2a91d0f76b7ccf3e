package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.Serializable

/**
 * An ad availability (break) of a server-side ad session's tracking information, with its ads; times in seconds from
 * the start of the stream.
 */
@Serializable
internal data class SSAIAdAvailability(
    val availId: String? = null,
    val startTimeInSeconds: Double = 0.0,
    val durationInSeconds: Double = 0.0,
    val ads: List<SSAIAd> = emptyList()
) {
    val range: TimeRange
        get() = TimeRange(startTimeInSeconds, durationInSeconds)
}

/**
 * One ad of an availability, with the tracking events it reports.
 */
@Serializable
internal data class SSAIAd(
    val adId: String? = null,
    val startTimeInSeconds: Double = 0.0,
    val durationInSeconds: Double = 0.0,
    val trackingEvents: List<SSAIAdTrackingEvent> = emptyList()
) {
    val range: TimeRange
        get() = TimeRange(startTimeInSeconds, durationInSeconds)
}

/**
 * A tracking event of an ad: the beacon urls to call when playback reaches its time.
 */
@Serializable
internal data class SSAIAdTrackingEvent(
    val eventId: String? = null,
    val eventType: SSAIEventType = SSAIEventType.UNKNOWN,
    val beaconUrls: List<String> = emptyList(),
    @kotlinx.serialization.SerialName("startTimeInSeconds")
    val pingTimeInSeconds: Double = 0.0
) {
    /** Sent as playback reaches its time: every event but errors and clicks. */
    fun isForTracking(): Boolean = eventType != SSAIEventType.ERROR && eventType != SSAIEventType.CLICK_TRACKING
}

/**
 * A beacon to call: its url, the time it belongs to and the event it reports.
 */
internal data class SSAIBeacon(
    val urlToCall: String,
    val pingTimeInSeconds: Double,
    val eventType: SSAIEventType,
    val eventId: String?
)
