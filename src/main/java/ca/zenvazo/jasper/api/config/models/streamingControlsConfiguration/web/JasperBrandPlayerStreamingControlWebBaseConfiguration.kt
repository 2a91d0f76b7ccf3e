package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * Base configuration that apply to all medias for web
 *
 * @property preferredAudioChannelCount The preferredAudioChannelCount of the media.
 * @see STEREO_AUDIO_CHANNEL_COUNT
 * @see SURROUND_AUDIO_CHANNEL_COUNT
 */
@Serializable
data class JasperBrandPlayerStreamingControlWebBaseConfiguration(
    val preferredAudioChannelCount: Int? = null
) {
    companion object {
        const val STEREO_AUDIO_CHANNEL_COUNT = 2
        const val SURROUND_AUDIO_CHANNEL_COUNT = 6
        /**
         * Every field is null, so merging DEFAULT in as other leaves the receiver unchanged.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlWebBaseConfiguration()
        internal val SURROUND_SOUND_DEFAULT = JasperBrandPlayerStreamingControlWebBaseConfiguration(
            preferredAudioChannelCount = SURROUND_AUDIO_CHANNEL_COUNT
        )
        internal val STEREO_DEFAULT = JasperBrandPlayerStreamingControlWebBaseConfiguration(
            preferredAudioChannelCount = STEREO_AUDIO_CHANNEL_COUNT
        )
    }
}
/**
 * Merge this configuration with updated values from another configuration.
 *
 * @param other The new configuration
 * @return Merged configuration
 */
fun JasperBrandPlayerStreamingControlWebBaseConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlWebBaseConfiguration): JasperBrandPlayerStreamingControlWebBaseConfiguration {
    // With no base configuration, other is returned as is, nulls included.
    if (this == null) {
        return other
    }

    // A non-null value in other wins and a null keeps this value, so merging can never reset the
    // count back to null.
    return JasperBrandPlayerStreamingControlWebBaseConfiguration(
        preferredAudioChannelCount = other.preferredAudioChannelCount ?: this.preferredAudioChannelCount,
    )
}
