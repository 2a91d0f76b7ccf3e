package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Platform Display Ad Loaded telemetry event properties.
 *
 * @property debugMessage - A message with additonal debugging information.
 */
@Instrumented
@JasperInternalAPI
public data class JasperPlatformDisplayAdLoadedTelemetryEventProperties(
    override val debugMessage: String,
) : JasperTelemetryEventProperties
