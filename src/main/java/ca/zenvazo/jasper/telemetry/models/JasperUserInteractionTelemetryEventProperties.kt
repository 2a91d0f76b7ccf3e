/*
 * Holds a user-interaction event's payload: a required debug message plus string key-value
 * context, which is an empty map when omitted.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
public data class JasperUserInteractionTelemetryEventProperties(
    public override val debugMessage: String,
    public val context: Map<String, String> = mapOf()
) : JasperTelemetryEventProperties
