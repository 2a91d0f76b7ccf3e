package ca.zenvazo.jasper.telemetry

/**
 * The player's telemetry event stream under the name the Adobe Heartbeat listener gives it.
 */
typealias JasperTelemetryEventPublisher = TelemetryEventPublisher
