/*
 * Pairs a playback state type with its properties to form one telemetry event.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlaybackTelemetryEvent(
    override val type: JasperPlaybackTelemetryEventType,
    override val properties: JasperPlaybackTelemetryEventProperties,
) : JasperTelemetryEvent
