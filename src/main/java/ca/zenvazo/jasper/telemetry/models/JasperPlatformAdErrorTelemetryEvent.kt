package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * An ad error the platform player reports; [criticality] tells a failed ad from a non-critical one.
 */
@JasperInternalAPI
data class JasperPlatformAdErrorTelemetryEvent(
    val criticality: JasperPlatformAdTelemetryEventType,
    override val properties: JasperPlatformAdErrorTelemetryEventProperties
) : JasperTelemetryEvent {
    override val type: JasperTelemetryEventType
        get() = criticality
}
