/*
 * Properties for playback-session telemetry: a debug message plus session info and context, either
 * of which may be null, so readers must handle absence.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo

@JasperInternalAPI
data class JasperPlaybackSessionChangedTelemetryEventProperties(
    override val debugMessage: String,
    val playbackSessionInfo: JasperPlaybackSessionInfo?,
    val playbackSessionContext: JasperPlaybackSessionContext?,
) : JasperTelemetryEventProperties
