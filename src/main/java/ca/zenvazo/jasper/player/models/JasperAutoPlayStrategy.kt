package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The type used to define the autoplay behavior for the player
 * on startup.
 */
@Instrumented
public enum class JasperAutoPlayStrategy(public val autoPlayStrategy: String) : JasperPickerValue {
    /**
     * AutoPlay is enabled.
     */
    ALWAYS("always"),

    /**
     * AutoPlay is enabled.
     */
    WITH_SOUND("withSound"),

    /**
     * AutoPlay is disabled.
     */
    NEVER("never");

    /**
     * Display name for picker value.
     */
    override fun displayName(): String = name.lowercase()

    /**
     * Returns`true` if this strategy implies that the AutoPlay is enabled
     * for a given player session.
     */
    public val isAutoPlayEnabled: Boolean
        get() = listOf(ALWAYS, WITH_SOUND).contains(this)

    /**
     * Internal key for picker value.
     */
    override fun key(): String = name

    public companion object {
        /**
         * Returns an instance of [JasperAutoPlayStrategy] based on a given [configValue].
         *
         * @param configValue The configuration set for the autoplay strategy (ex. "always", "withSound", "never").
         *
         * The comparison is case-insensitive.
         */
        public fun fromConfigValue(configValue: String?): JasperAutoPlayStrategy {
            // A null configValue skips the lookup, so it reaches the NEVER fallback below along
            // with unknown strings.
            val value = configValue?.let { config ->
                JasperAutoPlayStrategy.values().find {
                    // Matches the config string rather than the enum name, ignoring case:
                    // "WITHSOUND" gives WITH_SOUND, while "WITH_SOUND" finds nothing.
                    it.autoPlayStrategy.equals(config, true)
                }
            }

            return if (value == null) {
                JasperLogger.instance.e(
                    "JasperAutoPlayStrategy",
                    "Invalid value '$configValue'. Defaulting to NEVER. Accepted values are ${JasperAutoPlayStrategy.entries.joinToString()}}",
                )
                // Falling back to NEVER leaves autoplay off, since isAutoPlayEnabled is false for
                // it.
                NEVER
            } else {
                value
            }
        }
    }
}
