/*
 * Models the game details a banner shows as one of three phases: pregame, live or postgame. Each
 * phase carries the shared event title and series status.
 */
package com.evtara.media.sdk.viewmodel.gamestatus.content

import com.dralanor.pilot.components.content.PilotLocalImageContent

sealed interface GameInfoContent {

    /**
     * Every phase overrides these two fields, so callers can read them without checking the phase.
     * Either may be null.
     */
    val eventTitle: String?
    val seriesStatus: String?

    data class Pregame(
        val gameTime: String,
        override val eventTitle: String?,
        override val seriesStatus: String?,
        val hdrBadgeContent: PilotLocalImageContent? = null,
    ) : GameInfoContent

    /**
     * Scores arrive as display strings; status is required while statusTitle and both badges are
     * optional.
     */
    data class Live(
        val firstScore: String,
        val secondScore: String,
        override val eventTitle: String?,
        override val seriesStatus: String?,
        val statusTitle: String?,
        val status: String,
        val firstBadge: PilotLocalImageContent?,
        val secondBadge: PilotLocalImageContent?,
    ) : GameInfoContent

    /**
     * Unlike Live, postgame keeps only the scores and a required status label, with no badges or
     * status title.
     */
    data class Postgame(
        val firstScore: String,
        val secondScore: String,
        val gameStatusLabel: String,
        override val eventTitle: String?,
        override val seriesStatus: String?,
    ) : GameInfoContent
}
