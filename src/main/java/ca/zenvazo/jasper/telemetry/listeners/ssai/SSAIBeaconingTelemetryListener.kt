/*
 * Declares a listener contract whose monitoring starts with no arguments.
 */
package ca.zenvazo.jasper.telemetry.listeners.ssai

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface SSAIBeaconingTelemetryListener {
    fun startMonitoring()
}
