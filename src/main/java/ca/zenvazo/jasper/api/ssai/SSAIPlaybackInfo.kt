/*
 * Describes which manifest and tracking URL to play and where to seek on a manifest switch.
 */
package ca.zenvazo.jasper.api.ssai

import kotlin.time.Duration

internal data class SSAIPlaybackInfo(
    val isSSAI: Boolean,
    val currentManifestUrl: String,
    val currentTrackingUrl: String?,
    val seekToPositionOnManifestSwitch: Duration,
    val includesInStreamAds: Boolean
)
