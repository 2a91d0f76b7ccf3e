package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Interface that a telemetry event should conform to.
 */
@JasperInternalAPI
interface JasperTelemetryEvent {
    val type: JasperTelemetryEventType
    /**
     * Typed as Any so each event kind can narrow its own properties.
     */
    val properties: Any
}
