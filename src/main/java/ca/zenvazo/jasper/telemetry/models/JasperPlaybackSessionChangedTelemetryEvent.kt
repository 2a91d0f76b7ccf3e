/*
 * Telemetry event pairing a playback-session change type with properties that hold optional
 * session info and context.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlaybackSessionChangedTelemetryEvent(
    override val type: JasperPlaybackSessionChangedTelemetryEventType,
    override val properties: JasperPlaybackSessionChangedTelemetryEventProperties
) : JasperTelemetryEvent
