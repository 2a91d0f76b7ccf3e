/*
 * Streams, as Kotlin flows, whether the dark theme is active and which logo type is the default.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

@Instrumented
interface ThemeProvider {
    fun isDark(): Flow<Boolean>

    fun defaultLogoType(): Flow<LogoType>
}
