/*
 * Holds optional media source settings for web playback, where null means unset so a merge can
 * fall back to another value.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration(
    val codecSwitchingStrategy: String? = null,
    val forceTransmux: Boolean? = null,
    val insertFakeEncryptionInInit: Boolean? = null
) {
    companion object {
        /**
         * All fields are null, so merging this into a non-null receiver keeps every receiver
         * value.
         */
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration()
    }
}
