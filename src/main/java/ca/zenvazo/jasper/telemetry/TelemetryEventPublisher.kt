/*
 * Pairs a read-only stream of telemetry events with a nullable listener that implementers must let
 * callers replace.
 */
package ca.zenvazo.jasper.telemetry

import ca.zenvazo.jasper.telemetry.models.JasperPlayerTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent

import org.reactivestreams.Publisher

interface TelemetryEventPublisher {
    val telemetryEventPublisher: Publisher<JasperTelemetryEvent>
    var telemetryListener: JasperPlayerTelemetryListener?
}
