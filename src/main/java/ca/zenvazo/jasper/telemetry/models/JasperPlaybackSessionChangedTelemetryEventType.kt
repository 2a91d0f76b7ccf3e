/*
 * Distinguishes three playback-session telemetry kinds: loading, an error, or a change.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperPlaybackSessionChangedTelemetryEventType : JasperTelemetryEventType {
    LOADING,
    ERROR,
    CHANGED
}
