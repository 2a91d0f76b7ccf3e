/*
 * Keeps the dark-mode flag in a state flow and maps it to a logo type: HIGH_CONTRAST while the
 * flag is true, REGULAR otherwise.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

@Instrumented
data class MutableThemeProviderImpl(
    private val dark: MutableStateFlow<Boolean> = MutableStateFlow(false)
) : MutableThemeProvider {
    /**
     * Returns the backing flow object itself, so writing to it changes what defaultLogoType emits.
     */
    override fun isDark() = dark

    override fun defaultLogoType(): Flow<LogoType> =
        isDark().map { dark -> if (dark) LogoType.HIGH_CONTRAST else LogoType.REGULAR }

}
