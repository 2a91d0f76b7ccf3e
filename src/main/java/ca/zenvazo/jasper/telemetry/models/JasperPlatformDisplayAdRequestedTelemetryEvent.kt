/*
 * Pairs a display-ad event type with its requested-state properties as one immutable telemetry
 * event value.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformDisplayAdRequestedTelemetryEvent(
    override val type: JasperPlatformDisplayAdTelemetryEventType,
    override val properties: JasperPlatformDisplayAdRequestedTelemetryEventProperties
) : JasperTelemetryEvent
