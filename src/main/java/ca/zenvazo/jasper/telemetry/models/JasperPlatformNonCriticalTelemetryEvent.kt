/*
 * Internal telemetry event that binds a platform event type to properties carrying a playerId
 * string.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
internal data class JasperPlatformNonCriticalTelemetryEvent(
    override val type: JasperPlatformTelemetryEventType,
    override val properties: JasperPlatformNonCriticalTelemetryEventProperties
) : JasperTelemetryEvent
