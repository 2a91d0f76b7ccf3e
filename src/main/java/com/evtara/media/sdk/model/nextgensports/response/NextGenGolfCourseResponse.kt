package com.evtara.media.sdk.model.nextgensports.response

import kotlinx.serialization.Serializable

/**
 * A golf tournament's course: club, venue, par and length, and per hole its par, length, difficulty
 * rank, average score and the field's results by round key ("1".."4", higher for the total).
 */
@Serializable
data class NextGenGolfCourseResponse(
    val clubName: String? = null,
    val venue: String? = null,
    val par: Int? = null,
    val yards: Int? = null,
    val holes: List<Hole>? = null,
) {
    @Serializable
    data class Hole(
        val hole: Int,
        val par: Int? = null,
        val yards: Int? = null,
        val rank: Double? = null,
        val averageScore: Double? = null,
        val holeStats: Map<String, Stats> = emptyMap(),
    ) {
        /** How the field played the hole: counts and whole-number percentages of each result. */
        @Serializable
        data class Stats(
            val totalRounds: Int = 0,
            val totalStrokes: Int = 0,
            val eagles: Int = 0,
            val eaglesPct: Int = 0,
            val birdies: Int = 0,
            val birdiesPct: Int = 0,
            val pars: Int = 0,
            val parsPct: Int = 0,
            val bogeys: Int = 0,
            val bogeysPct: Int = 0,
            val doubleBogeys: Int = 0,
            val doubleBogeysPct: Int = 0,
        )
    }
}
