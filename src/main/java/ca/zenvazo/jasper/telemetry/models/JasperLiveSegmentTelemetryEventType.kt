package ca.zenvazo.jasper.telemetry.models

enum class JasperLiveSegmentTelemetryEventType : JasperTelemetryEventType {
    LIVE_SEGMENT_STARTED,
    LIVE_SEGMENT_COMPLETED,
    LIVE_SEGMENT_SKIPPED
}
