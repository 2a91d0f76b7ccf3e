/*
 * Holds the debug message, the live segment and an optional nextTmsId that together describe one
 * live-segment telemetry event.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLiveSegment

/**
 * nextTmsId defaults to null, so callers may leave it out.
 */
@JasperInternalAPI
data class JasperLiveSegmentTelemetryEventProperties internal constructor(override val debugMessage: String,
                                                                   val liveSegment: JasperLiveSegment,
                                                                   val nextTmsId: String? = null) : JasperTelemetryEventProperties
