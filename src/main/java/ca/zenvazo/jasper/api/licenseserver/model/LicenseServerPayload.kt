/*
 * Pairs an optional payload string with its playback context for serialization.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LicenseServerPayload(
    val payload: String?,
    val playbackContext: LicenseServerPlaybackContext
)
