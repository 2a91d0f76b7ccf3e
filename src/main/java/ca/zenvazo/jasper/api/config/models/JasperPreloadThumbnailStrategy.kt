/*
 * Maps a config string to a thumbnail preload strategy for a picker, matching case-insensitively;
 * null or unknown strings fall back to NEVER.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.JasperPickerValue

enum class JasperPreloadThumbnailStrategy(val value: String) : JasperPickerValue {
    ALWAYS("always"),
    NEVER("never"),
    ON_SCRUB("onScrub"),
    ;

    companion object {
        fun fromConfigValue(configValue: String?): JasperPreloadThumbnailStrategy {
            // "ONSCRUB" matches ON_SCRUB, while "on_scrub" matches nothing and yields NEVER.
            configValue?.let { value ->
                return entries.firstOrNull { strategy ->
                    strategy.value.equals(value, ignoreCase = true)
                } ?: NEVER
            } ?: return NEVER
        }
    }

    override fun key(): String {
        return this.name
    }

    override fun displayName(): String {
        return this.value
    }
}
