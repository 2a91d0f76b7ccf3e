package com.evtara.media.sdk.model.domain

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.kword.I18N

/**
 * The app's light/dark appearance, kept in the user's settings as [value]. A stored value that
 * names no entry reads as [DEFAULT_APPEARANCE], which follows the system.
 */
enum class AppearanceSetting(
    val value: Int,
    val icon: ZenvaZoImageResources,
    private val label: KWordTranslation,
) {
    LIGHT(0, ZenvaZoImageResources.SETTINGS_THEME_LIGHT, KWordTranslation.APPEARANCE_LIGHT),
    DARK(1, ZenvaZoImageResources.SETTINGS_THEME_DARK, KWordTranslation.APPEARANCE_DARK),
    SYSTEM(2, ZenvaZoImageResources.SETTINGS_THEME_SYSTEM, KWordTranslation.APPEARANCE_SYSTEM);

    fun getString(i18N: I18N): String = i18N[label]

    companion object {
        val DEFAULT_APPEARANCE = SYSTEM

        fun valueOf(value: Int): AppearanceSetting = entries.firstOrNull { it.value == value } ?: DEFAULT_APPEARANCE
    }
}
