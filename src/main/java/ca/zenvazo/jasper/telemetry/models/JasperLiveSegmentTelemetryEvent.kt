/*
 * Bundles a live-segment event type and its properties into one immutable telemetry event value.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * The internal constructor limits creation to this module.
 */
@JasperInternalAPI
data class JasperLiveSegmentTelemetryEvent internal constructor(override val type: JasperLiveSegmentTelemetryEventType,
                                                                override val properties: JasperLiveSegmentTelemetryEventProperties) : JasperTelemetryEvent
