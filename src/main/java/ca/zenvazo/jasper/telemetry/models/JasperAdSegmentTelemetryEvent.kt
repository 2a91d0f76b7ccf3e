/*
 * Bundles an ad segment event type with segment properties, whose playhead defaults to the
 * segment's start, into one telemetry event.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
data class JasperAdSegmentTelemetryEvent(override val type: JasperAdSegmentTelemetryEventType,
                                         override val properties: JasperAdSegmentTelemetryEventProperties): JasperTelemetryEvent
