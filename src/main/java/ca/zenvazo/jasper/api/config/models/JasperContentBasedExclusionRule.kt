/*
 * Maps a configuration string to one of two exclusion rules by matching it against each entry's
 * type while ignoring case. When nothing matches, it falls back to DISABLED and logs an error.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

enum class JasperContentBasedExclusionRule(val type: String) : JasperPickerValue {
  DISABLED("disabled"),
  SKIP_PREVIOUS_ON_RESUME("skipPreviousOnResume");

  override fun displayName(): String = name.lowercase()

  override fun key(): String = name

  companion object {
    /**
     * Resolves the enum value from the configuration input.
     */
    fun fromConfigValue(configValue: String?): JasperContentBasedExclusionRule {
      // For example, "SKIPPREVIOUSONRESUME" matches SKIP_PREVIOUS_ON_RESUME, while null or "skip"
      // matches nothing and yields DISABLED.
      return entries.find { it.type.equals(configValue, ignoreCase = true) }
        ?: DISABLED.also {
          JasperLogger.getInstance().e(
            "JasperContentBasedExclusionRule",
            "Invalid value '$configValue'. " +
              "Defaulting to disabled. Accepted values are ${entries.joinToString()}}",
          )
        }
    }
  }
}
