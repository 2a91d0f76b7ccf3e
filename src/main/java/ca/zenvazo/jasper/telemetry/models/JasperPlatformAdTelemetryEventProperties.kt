package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Platform Ad telemetry event properties.
 *
 * @property debugMessage - A message with additonal debugging information.
 * @property event - Platform event object.
 */
@Instrumented
@JasperInternalAPI
public data class JasperPlatformAdTelemetryEventProperties(
    override val debugMessage: String,
    public val event: Any,
) : JasperTelemetryEventProperties
