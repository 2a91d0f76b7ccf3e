package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * How a web player retries a failed request: attempts, delays (ms), backoff and timeouts.
 */
@Serializable
data class JasperBrandPlayerStreamingControlWebErrorRetryParameters(
    val maxAttempts: Int? = null,
    val baseDelay: Int? = null,
    val backoffFactor: Double? = null,
    val fuzzFactor: Double? = null,
    val timeout: Int? = null,
    val stallTimeout: Int? = null,
    val connectionTimeout: Int? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerStreamingControlWebErrorRetryParameters()
    }
}
