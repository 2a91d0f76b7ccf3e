/*
 * Pages contract that picks which pages to show, and which one is the default, from a status
 * stream and a pages-for-status stream. It has one entry point for game events and one for
 * tournaments.
 */
package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus
import com.evtara.media.sdk.viewmodel.eventdetails.PagesWithDefaultPageForStatus
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface GameStatusPagesUseCase {
    /**
     * The event status comes wrapped in DataState with out variance, so publishers of any status
     * subtype fit.
     */
    fun getPagesWithDefaultPage(
        gameStatusEvent: Publisher<out DataState<out SealedGameEventStatus, Throwable>>,
        pagesWithDefaultPageForStatus: Publisher<PagesWithDefaultPageForStatus>
    ): Publisher<PagesWithDefaultPage>

    fun getPagesWithDefaultPageForTournament(
        tournamentStatus: Publisher<DataState<NextGenTournamentStatus, Throwable>>,
        pagesWithDefaultPageForStatus: Publisher<PagesWithDefaultPageForStatus>
    ): Publisher<PagesWithDefaultPage>
}
