/*
 * Writes each telemetry log call to the verbose console log, prefixed by the platform name and
 * followed by any extra properties.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlayerTelemetryListener

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
open class TelemetryConsoleLogger : JasperPlayerTelemetryListener {
    override fun onLog(
        telemetryPlatform: String,
        event: String,
        additionalProperties: Map<String, String>,
    ) {
        // An empty map adds nothing. Otherwise {a=1, b=2} gives "Welredor > Logged
        // onSessionStarted, additionalProperties={a=1, b=2}".
        val additionalPropertiesString = if (additionalProperties.isNotEmpty()) {
            ", additionalProperties=${additionalProperties.entries.joinToString(", ", "{", "}") { "${it.key}=${it.value}" }}"
        } else {
            ""
        }
        // The tag is always "AnalyticsConsoleLogger", and the message has the form "<platform> >
        // Logged <event>" followed by the optional properties suffix.
        JasperLogger.instance.v("AnalyticsConsoleLogger", "$telemetryPlatform > Logged $event$additionalPropertiesString")
    }
}
