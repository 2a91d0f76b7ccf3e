package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * Buffering configurations keyed by the segment length of a stream.
 *
 * @param bufferingConfigurationBySegmentLength A map of JasperBrandPlayerStreamingControlWebBufferingConfiguration objects keyed by segment length
 */
@Serializable
data class JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration(
    val bufferingConfigurationBySegmentLength: Map<String, JasperBrandPlayerStreamingControlWebBufferingConfiguration>? = null
) {
    companion object {
        val DEFAULT = JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration()
    }
}
/**
 * Merge this configuration with updated values from another configuration.
 *
 * @param other The new configuration
 * @return Merged configuration
 */
fun JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration): JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration {
    // With no base configuration, other is returned unchanged, even when its map is null.
    if (this == null) {
        return other
    }

    // The map from other replaces this map whole rather than merging per key, so keys only present
    // here are dropped whenever other has a map.
    return JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration(
        bufferingConfigurationBySegmentLength = other.bufferingConfigurationBySegmentLength ?: this.bufferingConfigurationBySegmentLength,
    )
}
