package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Platform Display Ad Error telemetry event.
 *
 * @property type - Platform Display Ad telemetry event type.
 * @property properties - Platform Display Ad Error telemetry event properties.
 */
@Instrumented
@JasperInternalAPI
public data class JasperPlatformDisplayAdErrorTelemetryEvent(
    override val type: JasperPlatformDisplayAdTelemetryEventType,
    override val properties: JasperPlatformDisplayAdErrorTelemetryEventProperties,
) : JasperTelemetryEvent
