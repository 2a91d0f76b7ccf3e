/*
 * Maps an ad-mode config string to an enum constant by case-insensitive match on its type string.
 * Null or unknown input logs an error and yields MASTER_TAG.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperAdMode(val type: String) : JasperPickerValue {
    MASTER_TAG("masterTag"),
    INDEX_EXCHANGE("indexExchange"),

    ;

    /**
     * Lowercased constant name, e.g. INDEX_EXCHANGE gives "index_exchange", not the type string.
     */
    override fun displayName(): String = name.lowercase()
    override fun key(): String = name

    companion object {
        fun fromConfigValue(configValue: String?): JasperAdMode {
            // "IndexExchange" matches INDEX_EXCHANGE, but "index_exchange" matches nothing and
            // falls back.
            return values().find { it.type.equals(configValue, ignoreCase = true) }
                ?: MASTER_TAG.also {
                    JasperLogger.instance.e(
                        "JasperAdMode",
                        "Invalid value '$configValue'. " +
                            "Defaulting to masterTag. " +
                            "Accepted values are ${entries.joinToString()}}"
                    )
                }
        }
    }
}
