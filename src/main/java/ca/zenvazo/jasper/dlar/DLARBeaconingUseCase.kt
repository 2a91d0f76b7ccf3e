/*
 * Declares the contract for DLAR beaconing. One call wires the live-state and brand configuration
 * streams to a telemetry listener under a cancellable manager. The other sends a single beacon
 * event with its timestamp and manifest query parameters.
 */
package ca.zenvazo.jasper.dlar

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdDLARConfiguration
import ca.zenvazo.jasper.api.dlar.DLAREventType
import ca.zenvazo.jasper.telemetry.listeners.dlar.DLARBeaconingTelemetryListener

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

import kotlin.time.Duration

@Instrumented
interface DLARBeaconingUseCase {
    fun startDLARBeaconing(
        dlarBrandConfiguration: Publisher<JasperBrandAdvertisingVideoAdDLARConfiguration>,
        dlarBeaconingTelemetryListener: DLARBeaconingTelemetryListener,
        isLive: Publisher<Boolean>,
        cancellableManager: CancellableManager
    )

    /**
     * timestamp arrives as a Duration, so converting it to the unit the backend needs is left to
     * the implementation.
     */
    fun sendBeacon(
        eventType: DLAREventType,
        timestamp: Duration,
        dlarParameters: JasperDLARManifestQueryParameters
    )
}
