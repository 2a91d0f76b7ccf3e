/*
 * Records which HDR formats are supported; both flags default to false.
 */
package ca.zenvazo.jasper.player.models

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class JasperSupportedHDRFormat(
    val isHDR10Supported: Boolean = false,
    val isDolbyVisionSupported: Boolean = false
)
