/*
 * Makes the theme's dark flag a writable state flow, so setDark changes it and the default logo
 * type follows.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.model.configuration.sports.LogoType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

internal interface MutableThemeProvider : ThemeProvider {
    override fun isDark(): MutableStateFlow<Boolean>

    /**
     * Derived from the flag, so it updates whenever setDark changes the value.
     */
    override fun defaultLogoType(): Flow<LogoType> =
        isDark().map { if (it) LogoType.HIGH_CONTRAST else LogoType.REGULAR }

    fun setDark(dark: Boolean) {
        isDark().value = dark
    }
}
