/*
 * Holds optional minimum and maximum bounds for width, height, pixels, frame rate, bandwidth and
 * channel count, deserialized from configuration, where an absent key stays null.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration(
    val minWidth: Int? = null,
    val maxWidth: Int? = null,
    val minHeight: Int? = null,
    val maxHeight: Int? = null,
    val minPixels: Int? = null,
    val maxPixels: Int? = null,
    val minFrameRate: Int? = null,
    val maxFrameRate: Int? = null,
    val minBandwidth: Int? = null,
    val maxBandwidth: Int? = null,
    val minChannelsCount: Int? = null,
    val maxChannelsCount: Int? = null
) {
    companion object {
        /**
         * Shared instance with every bound left null, for use when no restrictions object is
         * supplied.
         */
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration()
    }
}
