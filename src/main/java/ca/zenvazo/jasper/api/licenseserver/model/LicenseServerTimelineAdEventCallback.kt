package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

/**
 * A beacon of an ad: the event it reports, its URL and the trackers called with it.
 */
@Serializable
data class LicenseServerTimelineAdEventCallback(
    val name: String? = null,
    val url: String,
    val type: String,
    val use: String,
    val showBrowser: Boolean = false,
    val trackingUrls: List<LicenseServerTimelineAdTrackingUrl> = emptyList()
)
