/*
 * Contract for telemetry listeners that begin monitoring when given the CancellableManager that
 * their subscriptions are bound to.
 */
package ca.zenvazo.jasper.telemetry.listeners

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TelemetryListener {
    fun startMonitoring(cancellableManager: CancellableManager)
}
