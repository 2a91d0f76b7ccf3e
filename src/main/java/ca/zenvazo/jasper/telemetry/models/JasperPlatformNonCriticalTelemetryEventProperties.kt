/*
 * Internal telemetry properties that hold a debug message alongside a playerId string.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
internal data class JasperPlatformNonCriticalTelemetryEventProperties(
    override val debugMessage: String,
    val playerId: String
) : JasperTelemetryEventProperties
