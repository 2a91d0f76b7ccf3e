/*
 * Lists the out-of-sight player behaviors, each with a lowercase config string, usable as picker
 * values keyed by constant name.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperOutOfSightBehaviorType(val type: String) : JasperPickerValue {
    OFF("off"),
    FLOAT("float"),
    PAUSE("pause");

    override fun displayName(): String = name.lowercase()
    override fun key(): String = name

    companion object {
        /**
         * Matches on type ignoring case, so "Float" gives FLOAT; null or unmatched input logs an
         * error and returns OFF.
         */
        fun fromConfigValue(configValue: String?): JasperOutOfSightBehaviorType = values().find {
            it.type.equals(configValue, true)
        } ?: OFF.also {
            JasperLogger.instance.e(
                "JasperOutOfSightBehaviorType",
                "Invalid value '$configValue'. Defaulting to OFF. Accepted values are ${
                    entries.joinToString()
                }}"
            )
        }
    }
}
