/*
 * Parses the up-next view layout from a config string and falls back to MODAL, with an error log,
 * on null or unknown values. It also decides whether a given layout is shown full screen.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperUpNextViewType(val viewType: String): JasperPickerValue {
    MODAL("modal"),
    FULLSCREEN_ONLY_UPSELLING("fullscreenonlyupselling"),
    FULLSCREEN_WITH_UPSELLING("fullscreenwithupselling");

    override fun displayName(): String = this.name.lowercase()
    override fun key(): String = this.name

    companion object {
        /**
         * Matching ignores case, so "Modal" gives MODAL, and a null value also takes the logging
         * fallback.
         */
        fun fromConfigValue(configValue: String?): JasperUpNextViewType {
            return configValue?.let { value ->
                entries.firstOrNull { it.viewType.equals(value, ignoreCase = true) }
            } ?: run {
                JasperLogger.getInstance().run {
                    e("JasperUpNextViewType",
                        "Invalid value '$configValue'. Defaulting to MODAL. Accepted values are ${entries.joinToString()}}")
                }
                return MODAL
            }
        }
    }
}

/**
 * The layout with upselling is always full screen, the upselling-only one only for locked content,
 * and the modal one never.
 */
fun JasperUpNextViewType.isFullScreen(isLocked: Boolean): Boolean =
    when (this) {
        JasperUpNextViewType.FULLSCREEN_WITH_UPSELLING -> true
        JasperUpNextViewType.FULLSCREEN_ONLY_UPSELLING -> isLocked
        JasperUpNextViewType.MODAL -> false
    }
