package ca.zenvazo.jasper.telemetry.models

/**
 * Player lifecycle event properties.
 */
data class JasperPlayerLifecycleTelemetryEventProperties(
    override val debugMessage: String
) : JasperTelemetryEventProperties
