/*
 * Enum of time-based exclusion modes parsed from config strings and exposed as picker values;
 * unknown input logs an error and falls back to DISABLED.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperTimeBasedExclusionRule(val type: String) : JasperPickerValue {
    DISABLED("disabled"),
    SKIP_PRE("skipPre");

    override fun key(): String = name

    /**
     * Lowercases the constant name, so SKIP_PRE shows as "skip_pre", not its config type
     * "skipPre".
     */
    override fun displayName(): String = name.lowercase()

    companion object {
        fun fromConfigValue(configValue: String?): JasperTimeBasedExclusionRule {
            return entries.firstOrNull {
                // Case-insensitive match on type, so "SKIPPRE" gives SKIP_PRE; null matches
                // nothing and falls back.
                it.type.equals(configValue, ignoreCase = true)
            } ?: run {
                JasperLogger.getInstance().e(
                    "JasperTimeBasedExclusionRule",
                    "Invalid value '$configValue'. Defaulting to disabled. Accepted values are ${entries.joinToString()}}"
                )

                DISABLED
            }
        }
    }
}
