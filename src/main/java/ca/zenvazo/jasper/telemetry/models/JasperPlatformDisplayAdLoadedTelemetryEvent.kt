package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Platform Display Ad Loaded telemetry event.
 *
 * @property type - Platform Display Ad Loaded telemetry event type.
 * @property properties - Platform Display Ad Loaded telemetry event properties.
 */
@Instrumented
@JasperInternalAPI
public data class JasperPlatformDisplayAdLoadedTelemetryEvent(
    override val type: JasperPlatformDisplayAdTelemetryEventType,
    override val properties: JasperPlatformDisplayAdLoadedTelemetryEventProperties,
) : JasperTelemetryEvent
