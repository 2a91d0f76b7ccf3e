/*
 * Carries a debug message and the playback session info for one playback telemetry event.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo

@JasperInternalAPI
data class JasperPlaybackTelemetryEventProperties(
    override val debugMessage: String,
    val playbackSessionInfo: JasperPlaybackSessionInfo,
) : JasperTelemetryEventProperties
