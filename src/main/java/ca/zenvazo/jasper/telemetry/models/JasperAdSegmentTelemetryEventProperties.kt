package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.telemetry.dispatchers.JasperAdSegment
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * adSegment is required and non-null; debugMessage is whatever text the caller supplies.
 */
@JasperInternalAPI
@Instrumented
data class JasperAdSegmentTelemetryEventProperties(override val debugMessage: String,
                                                   val adSegment : JasperAdSegment
): JasperTelemetryEventProperties
