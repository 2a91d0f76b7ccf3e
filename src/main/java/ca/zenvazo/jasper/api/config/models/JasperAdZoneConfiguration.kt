/*
 * Serializable ad zone settings whose fields default to null, so keys missing from input decode as
 * null.
 */
package ca.zenvazo.jasper.api.config.models

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class JasperAdZoneConfiguration(
    val enabled: Boolean? = null,
    val adCategories: String? = null,
) {
    companion object {
        /**
         * Value for callers to use when enabled is null; the class never applies it itself.
         */
        const val AD_ZONE_ENABLED_DEFAULT = false
    }
}
