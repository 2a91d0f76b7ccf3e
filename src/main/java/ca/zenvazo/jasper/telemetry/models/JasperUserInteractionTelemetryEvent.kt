/*
 * Pairs an interaction type with its properties as one telemetry event, filling the
 * JasperTelemetryEvent contract through both overridden values.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
public data class JasperUserInteractionTelemetryEvent(
    public override val type: JasperUserInteractionType,
    public override val properties: JasperUserInteractionTelemetryEventProperties
) : JasperTelemetryEvent
