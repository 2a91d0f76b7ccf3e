/*
 * Keeps the ad use case's current video ad error in step with telemetry. Ad error events are
 * passed through as they are, non-critical ad events are turned into an AD_ERROR event, and an ad
 * start clears the error. startMonitoring subscribes to the publisher's event stream, and that
 * subscription lasts until the given CancellableManager cancels it. Each call to startMonitoring
 * adds another subscription.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdNonCriticalTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class VideoAdErrorTelemetryListener(private val telemetryEventPublisher: TelemetryEventPublisher, private val gamAdsUseCase: GAMAdsUseCase) : TelemetryListener {
    override fun startMonitoring(cancellableManager: CancellableManager) {
        subscribeToEvents(cancellableManager)
    }

    private fun subscribeToEvents(cancellableManager: CancellableManager) {
        // distinctUntilChanged drops an event that equals the one just before it, so an event
        // repeated back to back reaches setVideoAdError only once.
        telemetryEventPublisher.telemetryEventPublisher
            .distinctUntilChanged()
            .subscribe(cancellableManager) { event: JasperTelemetryEvent ->
                if (event is JasperPlatformAdErrorTelemetryEvent) {
                    gamAdsUseCase.setVideoAdError(event)
                } else if (event is JasperPlatformAdNonCriticalTelemetryEvent) {
                    // A non-critical event carries debugMessage and code. Its debugMessage fills
                    // both the first and third property slots of the built error event.
                    gamAdsUseCase.setVideoAdError(
                        JasperPlatformAdErrorTelemetryEvent(
                            JasperPlatformAdTelemetryEventType.AD_ERROR,
                            JasperPlatformAdErrorTelemetryEventProperties(
                                event.properties.debugMessage,
                                event.properties.code,
                                event.properties.debugMessage,
                            ),
                        ),
                    )
                } else if (event.type == JasperAdEventType.AD_STARTED) {
                    // An ad start clears any stored error. Any other event type leaves the stored
                    // error untouched.
                    gamAdsUseCase.setVideoAdError(null)
                }
            }
    }
}
