/*
 * Turns every user interaction from the given publisher into a telemetry event, in the same order,
 * using each interaction's own conversion to a telemetry event.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent

import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
object UserInteractionTelemetryDispatcher {

    fun userInteractionEvents(userInteractionPublisher: Publisher<JasperUserInteraction>): Publisher<JasperTelemetryEvent> =
        userInteractionPublisher
            .map { it.toTelemetryEvent() }
}
