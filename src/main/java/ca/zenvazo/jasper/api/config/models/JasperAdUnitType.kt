/*
 * Maps an ad-unit config string to an enum constant by case-insensitive match on its type string.
 * Null or unknown input logs an error and yields DEFAULT.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperAdUnitType(val type: String) : JasperPickerValue {
    DEFAULT("default"),
    HIERARCHY("hierarchy"),

    ;

    /**
     * Lowercased constant name, e.g. HIERARCHY gives "hierarchy", which here equals the type
     * string.
     */
    override fun displayName(): String = name.lowercase()
    override fun key(): String = name

    companion object {
        fun fromConfigValue(configValue: String?): JasperAdUnitType {
            // "Hierarchy" matches HIERARCHY, while null or "tree" logs and falls back to DEFAULT.
            return values().find { it.type.equals(configValue, ignoreCase = true) }
                ?: DEFAULT.also {
                    JasperLogger.instance.e(
                        "JasperAdUnitType",
                        "Invalid value '$configValue'. " +
                            "Defaulting to default. " +
                            "Accepted values are ${entries.joinToString()}}"
                    )
                }
        }
    }
}
