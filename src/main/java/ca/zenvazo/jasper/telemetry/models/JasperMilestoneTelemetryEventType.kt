package ca.zenvazo.jasper.telemetry.models

enum class JasperMilestoneTelemetryEventType : JasperTelemetryEventType {
    MILESTONE_REACHED
}
