/*
 * Decodes JSON text with the JSON settings shared by HttpConfiguration and returns null on any
 * failure after logging it.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.http.HttpConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.DeserializationStrategy

@JasperInternalAPI
@Instrumented
object JasperHttpConfigurationUtils {
    private const val TAG = "JasperHttpConfigurationUtils"

    fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T? {
        // Throwable is caught, so errors as well as exceptions yield null, and the log line
        // contains the whole input string.
        return try {
            HttpConfiguration.json.decodeFromString(deserializer, string)
        } catch (e: Throwable) {
            JasperLogger.instance.e(TAG, "Failed to deserialize string: \"$string\". Reason: \"${e.message}\"")
            null
        }
    }
}
