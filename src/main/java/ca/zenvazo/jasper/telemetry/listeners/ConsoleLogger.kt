/*
 * Declares a single-method sink that prints one console message string per call.
 */
package ca.zenvazo.jasper.telemetry.listeners

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ConsoleLogger {
    fun println(message: String)
}
