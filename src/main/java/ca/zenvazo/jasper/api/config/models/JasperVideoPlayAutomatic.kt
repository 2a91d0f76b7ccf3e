/*
 * Enum of video autoplay modes parsed from config strings and exposed as picker values; parsing
 * yields null when nothing matches.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperVideoPlayAutomatic(val type: String) : JasperPickerValue {
    AUTO("auto"),
    CLICK("click");

    override fun key(): String = name

    override fun displayName(): String = name.lowercase()

    companion object {
        fun fromConfigValue(configValue: String?): JasperVideoPlayAutomatic? {
            // A missing value returns null silently, without the error log that an unrecognised
            // value gets.
            configValue ?: return null

            return entries.firstOrNull {
                // Case-insensitive, so "Auto" gives AUTO.
                it.type.equals(configValue, ignoreCase = true)
            } ?: run {
                JasperLogger.getInstance().e(
                    "JasperVideoPlayAutomatic",
                    "Invalid value '$configValue'. Defaulting to null. Accepted values are ${entries.joinToString()}"
                )
                // Same null as a missing value, so callers can't tell the two apart.
                null
            }
        }
    }
}
