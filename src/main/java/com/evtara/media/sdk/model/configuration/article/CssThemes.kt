/*
 * Serializable pair of optional light and dark CSS theme strings, null when missing.
 */
package com.evtara.media.sdk.model.configuration.article

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class CssThemes(
    val lightTheme: String? = null,
    val darkTheme: String? = null
)
