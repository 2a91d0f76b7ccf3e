/*
 * Lists the nine playback states a playback telemetry event's type can take.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperPlaybackTelemetryEventType : JasperTelemetryEventType {
    IDLE,
    BUFFERING,
    PAUSED,
    PLAYING,
    DESTROYED,
    ERROR,
    ENDED,
    READY_TO_PLAY,
    SWITCHING_CONTENT,
}
