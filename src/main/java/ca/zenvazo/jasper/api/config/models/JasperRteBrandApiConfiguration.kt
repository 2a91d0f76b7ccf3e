/*
 * Holds a brand's optional endpoint URLs and bookmark interval fallback, each null unless set.
 */
package ca.zenvazo.jasper.api.config.models

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class JasperRteBrandApiConfiguration(
    val baseUrl: String? = null,
    val bookmarkBaseUrl: String? = null,
    val preferencesBaseUrl: String? = null,
    val bookmarkIntervalFallbackInSeconds: Int? = null
) {
    internal companion object {
        /**
         * The constructor does not use this; baseUrl still defaults to null.
         */
        internal const val RTE_BASE_URL_DEFAULT = "unconfiguredBaseUrl"
    }
}
