package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-critical Platform Ad telemetry event properties.
 *
 * @property debugMessage - A message with additonal debugging information.
 * @property code - An error code.
 */
@Instrumented
@JasperInternalAPI
public data class JasperPlatformAdNonCriticalTelemetryEventProperties(
    override val debugMessage: String,
    public val code: String,
) : JasperTelemetryEventProperties
