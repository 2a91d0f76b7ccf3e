/*
 * Defines fixed colours, each made by passing a six-character hex string with no leading "#" to
 * the toColor extension. The colours cover stat bars, scoring summary backgrounds, the win
 * probability graph, text and the immersive banner. Being vals of an object, they are built once,
 * when Colors is first accessed.
 */
package com.evtara.media.sdk.constants

import com.evtara.media.sdk.extensions.toColor
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object Colors {
    val FOOTBALL_GAME_STATUS_TIMEOUT_DISABLED_HEX_COLOR: Color = "CECECE".toColor()

    val DEFAULT_STAT_BAR_COLOR: Color = "363636".toColor()

    /**
     * This list holds two colours, and its "ffffff" entry matches
     * SCORING_SUMMARY_WIDGET_LIGHT_BACKGROUND.
     */
    val STAT_BAR_COLOR_EXCEPTIONS: List<Color> = listOf("ffffff".toColor(), "e4e4e4".toColor())

    val SCORING_SUMMARY_WIDGET_DARK_BACKGROUND: Color = "eceff0".toColor()

    val SCORING_SUMMARY_WIDGET_LIGHT_BACKGROUND: Color = "ffffff".toColor()

    val DEFAULT_WIN_PROBABILITY_GRAPH_COLOR: Color = "000000".toColor()

    val DEFAULT_TEXT_COLOR: Color = "323232".toColor()

    /** The immersive feature banner when the configuration gives no colours: white text on black. */
    val IMMERSIVE_FEATURE_BANNER_DEFAULT_BACKGROUND_HEX_COLOR: Color = "000000".toColor()

    val IMMERSIVE_FEATURE_BANNER_DEFAULT_TEXT_HEX_COLOR: Color = "ffffff".toColor()
}
