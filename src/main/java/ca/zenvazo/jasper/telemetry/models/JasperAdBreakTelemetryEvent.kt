/*
 * Bundles an ad event type and ad break properties into one telemetry event with data-class value
 * equality.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
data class JasperAdBreakTelemetryEvent(override val type: JasperAdEventType,
                                       override val properties: JasperAdBreakTelemetryEventProperties): JasperTelemetryEvent
