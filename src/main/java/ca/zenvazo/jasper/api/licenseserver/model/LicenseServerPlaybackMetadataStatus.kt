/*
 * Serializable status with a success flag and a message, both required when decoding.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

@Serializable
data class LicenseServerPlaybackMetadataStatus(
    val success: Boolean,
    val message: String
)
