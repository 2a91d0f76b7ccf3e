package ca.zenvazo.jasper.api.config.models

/**
 * Whether the player's advanced settings (the debug and performance overlays) can be opened with
 * their secret remote sequences.
 */
enum class JasperAdvancedSettingsAvailability(val value: String) {
    ALWAYS("always"),
    NEVER("never"),
    ;

    companion object {
        /** Matching ignores case; null or unrecognised values fall back to ALWAYS. */
        fun fromConfigValue(configValue: String?): JasperAdvancedSettingsAvailability =
            entries.firstOrNull { it.value.equals(configValue, ignoreCase = true) } ?: ALWAYS
    }
}

fun JasperBrandPlayerConfiguration?.getAdvancedSettingsAvailabilityOrDefault(): JasperAdvancedSettingsAvailability =
    JasperAdvancedSettingsAvailability.fromConfigValue(this?.advancedSettingsAvailability)
