/*
 * Models one play placed on the pitch: who made it, its type, period, match clock text, coordinate
 * and optional highlight video. Nested types hold the coordinate, period and competitor. getTime
 * turns the clock text into an integer sort key.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.PlayDataType
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class EventLocationPlay(
    val playId: String,
    val competitor: Competitor,
    val player: Player?,
    val secondaryPlayer: Player?,
    val playType: PlayDataType,
    val isOwnGoal: Boolean,
    val period: Int,
    val periodType: PeriodType?,
    val formattedTime: String,
    val coordinate: Coordinate,
    val highlight: EventVideoInfo.Value?
) {
    @Instrumented
    data class Coordinate(
        val x: Float,
        val y: Float
    )

    @Instrumented
    enum class PeriodType {
        FIRST_HALF,
        SECOND_HALF
    }

    @Instrumented
    data class Competitor(
        val competitorId: Int,
        val seoIdentifier: String,
        val shortName: String?,
        val name: String?,
        val location: String?,
        val primaryColor: String?
    )

    // Minutes scaled by 1000 plus the added time after "+", for ordering plays.
    fun getTime(): Int {
        /**
         * Only digits before the first apostrophe count, so "45'+2'" gives 45; text with no digits
         * gives 0.
         */
        val minutes = formattedTime.substringBefore("'")
            .filter { it.isDigit() }
            .toIntOrNull() ?: 0

        /**
         * Without a "+", the default "0" gives 0; "45'+2'" gives "2'" and then 2.
         */
        val seconds = formattedTime.substringAfter("+", "0")
            .substringBefore("'")
            .filter { it.isDigit() }
            .toIntOrNull() ?: 0

        /**
         * For example, "45'+2'" gives 45002, which sorts after "45'" (45000) and before "46'"
         * (46000).
         */
        return minutes * 1000 + seconds
    }

    companion object
}
