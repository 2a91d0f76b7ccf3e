package ca.zenvazo.jasper.telemetry.models

/**
 * Player lifecycle telemetry event.
 */
data class JasperPlayerLifecycleTelemetryEvent(
    override val type: JasperPlayerLifecycleTelemetryEventType,
    override val properties: JasperPlayerLifecycleTelemetryEventProperties,
) : JasperTelemetryEvent
