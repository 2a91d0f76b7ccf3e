/*
 * Parses the up-next display mode from a config string by matching each entry's displayType while
 * ignoring case. A null or unknown value is logged as an error and falls back to DISABLED. Pickers
 * show the lowercased entry name, such as "enabled_with_ui", not the displayType.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperUpNextDisplayType(val displayType: String) : JasperPickerValue {
    DISABLED("disabled"),
    ENABLED_WITH_UI("enabledWithUi"),
    ENABLED_WITHOUT_UI("enabledWithoutUi"),
    ENABLED_WITH_UI_WITHOUT_END_SCREEN("enabledWithUiWithoutEndScreen"),
    PIP("pip");

    override fun displayName(): String = this.name.lowercase()
    override fun key(): String = this.name

    companion object {
        /**
         * Both null and unmatched input reach the run block, so "PiP" gives PIP while "off" is
         * logged and returns DISABLED.
         */
        fun fromConfigValue(configValue: String?): JasperUpNextDisplayType {
            return configValue?.let { value ->
                entries.firstOrNull { it.displayType.equals(value, ignoreCase = true) }
            } ?: run {
                JasperLogger.getInstance().run {
                    e("JasperUpNextDisplayType",
                        "Invalid value '$configValue'. Defaulting to DISABLED. Accepted values are ${entries.joinToString()}}")
                }
                return DISABLED
            }
        }
    }
}
