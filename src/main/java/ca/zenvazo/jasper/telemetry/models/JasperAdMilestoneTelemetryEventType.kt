/*
 * Offers a single telemetry event type, used when an ad milestone is reached.
 */
package ca.zenvazo.jasper.telemetry.models

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperAdMilestoneTelemetryEventType: JasperTelemetryEventType {
    AD_MILESTONE_REACHED
}
