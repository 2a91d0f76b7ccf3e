/*
 * Holds the debug message and ad content for an ad break telemetry event; the enclosing break is
 * optional.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * adBreakContent defaults to null, so callers can omit it; adContent has no default.
 */
@JasperInternalAPI
@Instrumented
data class JasperAdBreakTelemetryEventProperties(override val debugMessage: String,
                                       val adBreakContent: JasperAdBreakContent? = null,
                                       val adContent: JasperAdContent): JasperTelemetryEventProperties
