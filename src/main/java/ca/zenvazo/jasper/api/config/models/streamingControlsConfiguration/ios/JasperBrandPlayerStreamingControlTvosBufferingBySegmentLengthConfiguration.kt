/*
 * Holds tvOS buffering settings keyed by segment length in an optional string-keyed map, and
 * merges two such configurations so the argument's map wins when it is set.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

import kotlinx.serialization.Serializable

@Serializable
public data class JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration(
    public val bufferingConfigurationBySegmentLength: Map<String, JasperBrandPlayerStreamingControlTvosBufferingConfiguration>? = null,
) {
    public companion object {
        public val DEFAULT: JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration = JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration()
    }
}

public fun JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration
): JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration {
    if (this == null) return other
    return JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration(
        bufferingConfigurationBySegmentLength = other.bufferingConfigurationBySegmentLength ?: this.bufferingConfigurationBySegmentLength,
    )
}
