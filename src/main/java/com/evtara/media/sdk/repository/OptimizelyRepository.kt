/*
 * Declares the Optimizely operations the SDK calls: activating an experiment, reading a flag
 * variable's decision, reading a variation name and tracking named events, with the string keys
 * those calls share kept in the companion object.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyDecisionForVariable
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyVariationResponse
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface OptimizelyRepository {
    fun activateABTest(experimentKey: String): Publisher<OptimizelyVariationResponse>

    fun getDecision(
        flagKey: String,
        variableKey: String,
    ): Publisher<OptimizelyDecisionForVariable>

    /**
     * Emits the variation key as a plain String, which callers can compare with the KEY_VARIATION_
     * constants below.
     */
    fun getABVariation(experimentKey: String): Publisher<String>

    /**
     * Returns Unit with no stream, so callers receive no result or error from tracking.
     */
    fun trackSpecificEvent(eventName: String)

    /**
     * Keys are grouped by prefix: KEY_FLAG_ for flagKey arguments, KEY_VARIATION_ for variation
     * strings, KEY_EVENT_ for trackSpecificEvent names, KEY_VARIABLE_ for variableKey and
     * KEY_VALUE_ for that variable's values.
     */
    companion object {
        const val KEY_FLAG_DEBUG_SECTION = "debug_section"

        const val KEY_VARIATION_DEBUG_SECTION_ON = "on"

        const val KEY_FLAG_SCOREBOARD_HIGHLIGHT = "scoreboard_highlight"

        const val KEY_VARIATION_SCOREBOARD_HIGHLIGHT_DEFAULT = "scoreboard_highlight_default"
        const val KEY_VARIATION_SCOREBOARD_HIGHLIGHT_A = "scoreboard_highlight_a"
        const val KEY_VARIATION_SCOREBOARD_HIGHLIGHT_B = "scoreboard_highlight_b"
        const val KEY_VARIATION_SCOREBOARD_HIGHLIGHT_C = "scoreboard_highlight_c"

        const val KEY_EVENT_HIGHLIGHT_BUTTON_CLICKED = "highlight_button_clicked"
        const val KEY_EVENT_FOREGROUND_BUTTON_CLICKED = "foreground_button_clicked"

        const val KEY_VARIABLE_CRASH_BUTTON_POSITION = "crash_button_position"
        const val KEY_VALUE_CRASH_BUTTON_POSITION_NORMAL = "normal"
        const val KEY_VALUE_CRASH_BUTTON_POSITION_REVERSE = "reverse"
    }
}
