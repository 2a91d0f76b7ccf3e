package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

/**
 * A tracker of an ad beacon: how it is called (name) and its URL (value).
 */
@Serializable
data class LicenseServerTimelineAdTrackingUrl(
    val name: String,
    val value: String
)
