/*
 * Holds optional light and dark image URLs and picks one by a theme flag.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

@Serializable
data class ThemedImageUrl(
    val light: String? = null,
    val dark: String? = null,
) {
    /**
     * No fallback: if the chosen theme's URL is missing, this returns null.
     */
    internal fun themedImageUrl(darkTheme: Boolean): String? {
        return if (darkTheme) dark else light
    }
}
