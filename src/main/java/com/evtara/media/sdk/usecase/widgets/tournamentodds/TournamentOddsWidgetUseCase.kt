/*
 * Declares how tournament odds view data is built from a DataState of the odds response, the
 * widget configuration, the current page, the selected bets and whether to offer a bet slip
 * button, and how a response is judged to have content.
 */
package com.evtara.media.sdk.usecase.widgets.tournamentodds

import com.evtara.media.sdk.model.configuration.sports.widgets.TournamentOddsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsWidgetViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TournamentOddsWidgetUseCase {
    fun createTournamentOddsWidgetViewData(
        tournamentOddsConfiguration: TournamentOddsConfiguration,
        tournamentsOddsResponse: DataState<NextGenBettingTournamentOddsResponse, Throwable>,
        selectedPageIndex: Int,
        selectedBetIds: Set<BetData>,
        showBetSlipButton: Boolean,
    ): TournamentOddsWidgetViewData

    /**
     * The parameter is nullable, so a missing response can be checked as well as an empty one.
     */
    fun isContentValid(tournamentsOddsResponse: NextGenBettingTournamentOddsResponse?): Boolean
}
