/*
 * Declares a listener contract whose monitoring starts within a caller-supplied
 * CancellableManager.
 */
package ca.zenvazo.jasper.telemetry.listeners.ssai

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface OpenMeasurementTelemetryListener {
    fun startMonitoring(cancellableManager: CancellableManager)
}
