/*
 * Cells of the team scoreboard grid, each one an empty filler, a date header or a single game.
 */
package com.evtara.media.sdk.usecase.impl.teamscoreboard

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz

@Instrumented
sealed class TeamScoreboardItem {
    data object Blank : TeamScoreboardItem()
    data class Date(val date: DateTimeTz) : TeamScoreboardItem()
    data class Game(val game: SealedGameEventStatus.NextGenGameStatus) : TeamScoreboardItem()
}
