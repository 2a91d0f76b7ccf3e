/*
 * Event types that mark a player's creation and destruction in telemetry.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperPlayerLifecycleTelemetryEventType : JasperTelemetryEventType {
    CREATED,
    DESTROYED,
}
