package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Platform Display Ad Error telemetry event properties.
 *
 * @property debugMessage - A message with additonal debugging information.
 * @property code - An error code.
 * @property message - An error message.
 */
@Instrumented
@JasperInternalAPI
public data class JasperPlatformDisplayAdErrorTelemetryEventProperties(
    override val debugMessage: String,
    public val code: String?,
    public val message: String?,
) : JasperTelemetryEventProperties
