package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * The retry parameters of a web player, by kind of request.
 */
@Serializable
data class JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration(
    val drmRetryParameters: JasperBrandPlayerStreamingControlWebErrorRetryParameters? = null,
    val manifestRetryParameters: JasperBrandPlayerStreamingControlWebErrorRetryParameters? = null,
    val streamingRetryParameters: JasperBrandPlayerStreamingControlWebErrorRetryParameters? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration()
    }
}
