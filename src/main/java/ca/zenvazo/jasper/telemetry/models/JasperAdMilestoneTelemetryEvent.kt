/*
 * Bundles the single milestone event type with properties naming an ad and its milestones into one
 * telemetry event.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
data class JasperAdMilestoneTelemetryEvent(override val type: JasperAdMilestoneTelemetryEventType,
                                           override val properties: JasperAdMilestoneTelemetryEventProperties): JasperTelemetryEvent
