package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.telemetry.dispatchers.JasperAdSegment
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration

/**
 * adSegment is required and non-null; debugMessage is whatever text the caller supplies.
 */
@JasperInternalAPI
@Instrumented
data class JasperAdSegmentTelemetryEventProperties(override val debugMessage: String,
                                                   val adSegment : JasperAdSegment,
                                                   /** Where the playhead is as the event goes out: by default the segment's start. */
                                                   val playheadPosition: Duration = adSegment.startPosition
): JasperTelemetryEventProperties
