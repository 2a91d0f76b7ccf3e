/*
 * Extends the base telemetry listener contract so that monitoring can also be stopped.
 */
package ca.zenvazo.jasper.telemetry.listeners.dlar

import ca.zenvazo.jasper.telemetry.listeners.TelemetryListener

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DLARBeaconingTelemetryListener : TelemetryListener {
    fun stopMonitoring()
}
