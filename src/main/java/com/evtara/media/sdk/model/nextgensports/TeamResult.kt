/*
 * Carries one competitor's score, shootout score, timeouts and outcome.
 */
package com.evtara.media.sdk.model.nextgensports

import com.evtara.media.sdk.model.datacrunch.Competitor

data class TeamResult(
    val competitor: Competitor? = null,
    val score: Int? = null,
    val shootoutScore: Int? = null,
    private val rawOutcome: String? = null,
    val timeoutsLeft: String? = null
) {
    /**
     * Parsed once at construction by GameEventStatusOutcome.valueFrom, while rawOutcome stays
     * private.
     */
    val outcome: GameEventStatusOutcome = GameEventStatusOutcome.valueFrom(rawOutcome)
}
