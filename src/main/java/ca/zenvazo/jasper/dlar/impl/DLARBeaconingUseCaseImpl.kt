/*
 * Drives DLAR beaconing by combining the live flag with the brand configuration to start or stop a
 * telemetry listener. It also sends individual beacon events through the DLAR repository. The
 * subscription set up by startDLARBeaconing lives as long as the caller's cancellable manager.
 * sendBeacon returns nothing and reports its outcome only through the logger.
 */
package ca.zenvazo.jasper.dlar.impl

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdDLARConfiguration
import ca.zenvazo.jasper.api.dlar.DLAREventType
import ca.zenvazo.jasper.api.dlar.DLARRepository
import ca.zenvazo.jasper.dlar.DLARBeaconingUseCase
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.listeners.dlar.DLARBeaconingTelemetryListener

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

import kotlin.time.Duration

@Instrumented
class DLARBeaconingUseCaseImpl(private val dlarRepository: DLARRepository): DLARBeaconingUseCase {
    override fun startDLARBeaconing(
        dlarBrandConfiguration: Publisher<JasperBrandAdvertisingVideoAdDLARConfiguration>,
        dlarBeaconingTelemetryListener: DLARBeaconingTelemetryListener,
        isLive: Publisher<Boolean>,
        cancellableManager: CancellableManager
    ) {
        isLive
            .safeCombine(dlarBrandConfiguration)
            .subscribe(cancellableManager) {
                val liveState = it.first
                val configuration = it.second
                // Monitoring is stopped on every combined emission before the check, so each
                // emission starts from a stopped listener. A switch to not-live or a disabled
                // configuration therefore leaves it stopped.
                dlarBeaconingTelemetryListener.stopMonitoring()
                // A missing enabledForLive counts as disabled.
                val enabledForLive = configuration.enabledForLive ?: false
                // Both must hold. For example, live true with enabledForLive false returns here
                // with monitoring already stopped.
                if (!enabledForLive || !liveState) {
                    return@subscribe
                }
                // The listener is handed the same cancellableManager that owns this subscription.
                dlarBeaconingTelemetryListener.startMonitoring(cancellableManager)
            }
    }

    override fun sendBeacon(
        eventType: DLAREventType,
        timestamp: Duration,
        dlarParameters: JasperDLARManifestQueryParameters
    ) {
        // The Duration is truncated to whole milliseconds for the repository, so 1.9999 s becomes
        // 1999 ms. Because nothing is returned, callers see success or failure only in the logs.
        dlarRepository
            .sendBeaconingEvent(
                eventType = eventType,
                timestamp = timestamp.inWholeMilliseconds,
                dlarManifestQueryParameters = dlarParameters
            )
            .onSuccess {
                JasperLogger.instance.d(TAG, "Successfully sent DLAR beaconing event: $eventType, timestamp: $timestamp, dlarParameters: $dlarParameters")
            }.onError {
                JasperLogger.instance.e(TAG, "Error when sending DLAR beaconing event: $eventType, timestamp: $timestamp, dlarParameters: $dlarParameters, error: ${it.message}")
            }
    }

    companion object {
        private const val TAG = "DLARBeaconingUseCase"
    }
}
