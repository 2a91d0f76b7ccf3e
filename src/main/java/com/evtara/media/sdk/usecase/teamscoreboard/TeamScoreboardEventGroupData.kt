/*
 * Pairs a year-month with a list of game statuses as a plain value, with no logic of its own.
 */
package com.evtara.media.sdk.usecase.teamscoreboard

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

import korlibs.time.YearMonth

@Instrumented
data class TeamScoreboardEventGroupData(
    val yearMonth: YearMonth,
    val games: List<SealedGameEventStatus.NextGenGameStatus>
)
