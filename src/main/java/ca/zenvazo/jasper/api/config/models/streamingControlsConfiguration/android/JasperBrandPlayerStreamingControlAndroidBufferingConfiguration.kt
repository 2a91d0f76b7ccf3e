package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

import kotlinx.serialization.Serializable

/**
 * Buffer durations in milliseconds, and the buffered fraction to the live edge needed to switch up.
 */
@Serializable
data class JasperBrandPlayerStreamingControlAndroidBufferingConfiguration(
    val minimumBufferDurationInMilliseconds: Int? = null,
    val maximumBufferDurationInMilliseconds: Int? = null,
    val bufferForInitialPlaybackInMilliseconds: Int? = null,
    val bufferForPlaybackAfterRebufferingInMilliseconds: Int? = null,
    val bufferingFractionToLiveEdge: Float? = null,
)

fun JasperBrandPlayerStreamingControlAndroidBufferingConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlAndroidBufferingConfiguration): JasperBrandPlayerStreamingControlAndroidBufferingConfiguration {
    if (this == null) return other
    return JasperBrandPlayerStreamingControlAndroidBufferingConfiguration(
        minimumBufferDurationInMilliseconds = other.minimumBufferDurationInMilliseconds ?: minimumBufferDurationInMilliseconds,
        maximumBufferDurationInMilliseconds = other.maximumBufferDurationInMilliseconds ?: maximumBufferDurationInMilliseconds,
        bufferForInitialPlaybackInMilliseconds = other.bufferForInitialPlaybackInMilliseconds ?: bufferForInitialPlaybackInMilliseconds,
        bufferForPlaybackAfterRebufferingInMilliseconds = other.bufferForPlaybackAfterRebufferingInMilliseconds ?: bufferForPlaybackAfterRebufferingInMilliseconds,
        bufferingFractionToLiveEdge = other.bufferingFractionToLiveEdge ?: bufferingFractionToLiveEdge,
    )
}
