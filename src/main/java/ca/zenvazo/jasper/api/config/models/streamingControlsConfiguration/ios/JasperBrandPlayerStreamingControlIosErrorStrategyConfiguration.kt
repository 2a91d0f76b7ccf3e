/*
 * Models an iOS error-strategy configuration that has no fields and can be serialized, with a
 * merge that accepts a null receiver.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

import kotlinx.serialization.Serializable

@Serializable
public class JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration(
) {
    public companion object {
        public val DEFAULT: JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration = JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration()
    }
}

public fun JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration
): JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration {
    // A null receiver returns other itself; otherwise a new instance with no fields is built,
    // neither this nor other.
    if (this == null) return other
    return JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration(
    )
}
