package com.evtara.media.sdk.viewmodel

import com.dralanor.pilot.components.PilotTextStyleResource

/**
 * Text styles of the sports components drawn through Pilot. Each value is mapped to a text style
 * by the app's text style resource provider.
 */
enum class SportsTextStyleResource : PilotTextStyleResource {
    /**
     * The score of a play in the scoring summary.
     */
    SCORING_SUMMARY_SCORE
}
