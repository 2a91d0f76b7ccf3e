package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * How a web player reads manifests.
 */
@Serializable
data class JasperBrandPlayerStreamingWebPlaybackManifestConfiguration(
    val availabilityWindowOverride: Double? = null,
    val disableAudio: Boolean? = null,
    val disableVideo: Boolean? = null,
    val disableText: Boolean? = null,
    val disableThumbnails: Boolean? = null,
    val defaultPresentationDelay: Double? = null,
    val segmentRelativeVttTiming: Boolean? = null,
    val raiseFatalErrorOnManifestUpdateRequestFailure: Boolean? = null,
    val continueLoadingWhenPaused: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackManifestConfiguration()
    }
}
