package ca.zenvazo.jasper.telemetry.models

/**
 * Player control event properties.
 */
data class JasperPlayerControlTelemetryEventProperties(
    override val debugMessage: String
) : JasperTelemetryEventProperties
