/*
 * Names the three outcomes reported for an ad segment: started, completed or skipped.
 */
package ca.zenvazo.jasper.telemetry.models

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperAdSegmentTelemetryEventType: JasperTelemetryEventType {
    AD_SEGMENT_STARTED,
    AD_SEGMENT_COMPLETED,
    AD_SEGMENT_SKIPPED
}
