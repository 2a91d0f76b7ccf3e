package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

/**
 * What the licence server is told about the playback: the content and package, the platform
 * (opco), the destination, the viewer's encrypted location and access token, and for offline
 * downloads the owner and device.
 */
@Serializable
data class LicenseServerPlaybackContext(
    val contentId: Int,
    val packageId: Int,
    val opco: Int,
    val destinationId: Int,
    val location: String?,
    val token: String?,
    val ownerName: String? = null,
    val playerId: String? = null,
    val bypassOpco: List<String>? = null
)
