package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Platform Ad telemetry event.
 *
 * @property type - Platform Ad telemetry event type.
 * @property properties - Platform Ad telemetry event properties.
 */
@Instrumented
@JasperInternalAPI
public data class JasperPlatformAdTelemetryEvent(
    override val type: JasperPlatformAdTelemetryEventType,
    override val properties: JasperPlatformAdTelemetryEventProperties,
) : JasperTelemetryEvent
