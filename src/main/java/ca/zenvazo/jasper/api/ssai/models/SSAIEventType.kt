package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kinds of ad tracking events a server-side ad session's tracking information lists.
 */
@Serializable
internal enum class SSAIEventType {
    @SerialName("impression") IMPRESSION,
    @SerialName("start") START,
    @SerialName("firstQuartile") FIRST_QUARTILE,
    @SerialName("midpoint") MIDPOINT,
    @SerialName("thirdQuartile") THIRD_QUARTILE,
    @SerialName("complete") COMPLETE,
    @SerialName("breakStart") BREAK_START,
    @SerialName("breakEnd") BREAK_END,
    @SerialName("clickTracking") CLICK_TRACKING,
    @SerialName("error") ERROR,
    UNKNOWN
}
