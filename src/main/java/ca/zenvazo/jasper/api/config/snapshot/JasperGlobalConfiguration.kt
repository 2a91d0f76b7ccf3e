/*
 * Holds optional global log level and UI language, each null when absent.
 */
package ca.zenvazo.jasper.api.config.snapshot

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class JasperGlobalConfiguration(
    val logLevel: String? = null,
    val uiLanguage: String? = null,
)
