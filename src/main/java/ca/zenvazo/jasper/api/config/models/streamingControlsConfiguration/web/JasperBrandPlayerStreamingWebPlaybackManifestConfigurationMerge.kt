/*
 * Builds one web playback manifest configuration from two, field by field: each of the nine
 * properties comes from the override when it is non-null and from the receiver otherwise.
 */
@file:JvmName("JasperBrandPlayerStreamingWebPlaybackManifestConfigurationKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

// Values set in [other] take precedence; a null receiver yields [other] itself.
internal fun JasperBrandPlayerStreamingWebPlaybackManifestConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackManifestConfiguration
):
    JasperBrandPlayerStreamingWebPlaybackManifestConfiguration = this?.let {
    // The arguments are positional, so they must follow the constructor's parameter order. Only
    // null falls through, so an explicit false still wins: an override disableAudio of false over
    // a receiver's true gives false.
    JasperBrandPlayerStreamingWebPlaybackManifestConfiguration(
        other.availabilityWindowOverride ?: it.availabilityWindowOverride,
        other.disableAudio ?: it.disableAudio,
        other.disableVideo ?: it.disableVideo,
        other.disableText ?: it.disableText,
        other.disableThumbnails ?: it.disableThumbnails,
        other.defaultPresentationDelay ?: it.defaultPresentationDelay,
        other.segmentRelativeVttTiming ?: it.segmentRelativeVttTiming,
        other.raiseFatalErrorOnManifestUpdateRequestFailure
            ?: it.raiseFatalErrorOnManifestUpdateRequestFailure,
        other.continueLoadingWhenPaused ?: it.continueLoadingWhenPaused
    )
} ?: other
