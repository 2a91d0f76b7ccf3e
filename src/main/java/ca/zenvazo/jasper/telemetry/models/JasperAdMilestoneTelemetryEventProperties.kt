/*
 * Holds the debug message, ad and milestones for a milestone telemetry event, all required.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The milestones list is typed read-only but may hold several milestones or none.
 */
@JasperInternalAPI
@Instrumented
data class JasperAdMilestoneTelemetryEventProperties(override val debugMessage: String,
                                                     val adContent: JasperAdContent,
                                                     val milestones : List<JasperMilestone>
): JasperTelemetryEventProperties
