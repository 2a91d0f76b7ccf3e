/*
 * Holds one playback metadata section decoded with kotlinx.serialization, carrying a type,
 * duration and optional ad-break data.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type and duration are required; absent ads become an empty list.
 */
@Serializable
data class LicenseServerPlaybackMetadataSection(
    val type: String,
    val duration: Double,
    @SerialName("breakid") val breakId: String? = null,
    val count: Int? = null,
    val ads: List<LicenseServerTimelineAd> = emptyList(),
    val error: LicenseServerTimelineAdError? = null,
    val tracking: List<LicenseServerTimelineAdBreakEventCallback>? = null
)
