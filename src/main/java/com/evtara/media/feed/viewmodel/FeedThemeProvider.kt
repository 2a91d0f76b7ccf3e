/*
 * Holds a dark-mode flag in a state flow and maps it to a logo type, so collectors of
 * defaultLogoType see a new type whenever setDark changes the flag.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.model.FeedLogoType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

public data class FeedThemeProvider(
    public val isDark: MutableStateFlow<Boolean> = MutableStateFlow(false)
) {
    /**
     * Dark gives HIGH_CONTRAST and light gives REGULAR; each call returns a fresh mapped flow.
     */
    public fun defaultLogoType(): Flow<FeedLogoType> = isDark.map { state ->
        if (state) FeedLogoType.HIGH_CONTRAST else FeedLogoType.REGULAR
    }

    public fun setDark(dark: Boolean) {
        isDark.value = dark
    }

    public companion object {
        public fun create(): FeedThemeProvider = FeedThemeProvider()
    }
}
