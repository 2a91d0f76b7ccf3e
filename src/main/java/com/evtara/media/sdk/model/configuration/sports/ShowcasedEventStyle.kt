package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.Serializable

/**
 * How a showcased event is drawn: its logo, an optional name image, and its text colour (hex) for
 * each theme.
 */
@Serializable
data class ShowcasedEventStyle(
    val logo: LogoEntity,
    val name: LogoEntity? = null,
    val lightColor: String? = null,
    val darkColor: String? = null,
) : java.io.Serializable {
    /**
     * The text colour for the theme; null when the configuration gives none for it.
     */
    fun color(dark: Boolean): String? = if (dark) darkColor else lightColor
}
