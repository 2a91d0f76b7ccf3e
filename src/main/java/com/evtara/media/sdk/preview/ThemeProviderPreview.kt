/*
 * Supplies a theme whose dark state comes from a flow given by the caller, false by default, and
 * derives the logo type from that same flow.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.sports.LogoType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Preview implementation of [ThemeProvider] whose dark/light state
 * is given at construction.
 */
internal class ThemeProviderPreview(
    isDark: Flow<Boolean> = flowOf(false)
) : ThemeProvider {
    private val darkFlow: Flow<Boolean> = isDark

    override fun isDark(): Flow<Boolean> = darkFlow
    /**
     * Maps each dark value to a logo type: true gives HIGH_CONTRAST, so the default flowOf(false)
     * yields REGULAR.
     */
    override fun defaultLogoType(): Flow<LogoType> = isDark().map {
        if (it) LogoType.HIGH_CONTRAST else LogoType.REGULAR
    }
}
