/*
 * Picks an image variant, falling back to universal when dark is requested but absent.
 */
package com.evtara.media.sdk.model.configuration.icon

import kotlinx.serialization.Serializable

@Serializable
data class ConfigImage(
    val universal: ConfigImageVariant,
    val dark: ConfigImageVariant? = null
) {
    fun variant(isDark: Boolean = false) = if (isDark) dark ?: universal else universal
}
