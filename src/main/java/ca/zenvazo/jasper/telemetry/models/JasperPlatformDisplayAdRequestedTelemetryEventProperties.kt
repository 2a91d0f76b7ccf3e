/*
 * Holds a debug message and a boolean requested flag for display-ad telemetry events.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformDisplayAdRequestedTelemetryEventProperties(
    override val debugMessage: String,
    val isRequested: Boolean
) : JasperTelemetryEventProperties
