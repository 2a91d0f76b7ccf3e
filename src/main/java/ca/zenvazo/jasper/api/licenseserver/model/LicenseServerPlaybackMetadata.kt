/*
 * Holds license-server playback metadata that kotlinx.serialization maps to short serialized key
 * names.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only "playback" and "timeline" lack defaults, so decoding fails without them; the other keys may
 * be absent and decode as null.
 */
@Serializable
public data class LicenseServerPlaybackMetadata(
    @SerialName("playback") val playbackManifestUrl: String,
    @SerialName("trickplay") val trickPlayManifestUrl: String? = null,
    @SerialName("keyid") val keyId: String? = null,
    @SerialName("timeline") val timeline: List<LicenseServerPlaybackMetadataSection>,
    @SerialName("status") val status: LicenseServerPlaybackMetadataStatus? = null,
)
