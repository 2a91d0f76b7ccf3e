/*
 * Names the three kinds of Platform Ad telemetry event, used as the type of
 * JasperPlatformAdTelemetryEvent.
 */
package ca.zenvazo.jasper.telemetry.models

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Platform Ad telemetry event types.
 */
@Instrumented
public enum class JasperPlatformAdTelemetryEventType : JasperTelemetryEventType {
    AD,
    AD_ERROR,
    NON_CRITICAL_AD_ERROR,
}
