/*
 * Declares how single-player game view models are created, either from a league sport and one
 * player event status or, for racing, from an event id and a competitor list.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.viewmodel.highlights.list.HiddenHorizontalHighlightListViewModel
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SinglePlayerGameViewModelFactory {
    /**
     * Only the sport, league id, status, cut-divider flag and identifier must be given; the rest
     * default to no action, a hidden highlight list, metadata not hidden, no title prefix and no
     * notable players.
     */
    fun createViewModel(
        leagueSportType: Sport,
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        action: ViewModelAction? = null,
        displayProjectedCutDivider: Boolean,
        horizontalHighlightList: HorizontalHighlightListViewModel = HiddenHorizontalHighlightListViewModel(),
        shouldHideMetadata: Boolean = false,
        identifier: String,
        titlePrefix: String? = null,
        notablePlayerIds: List<String> = emptyList()
    ): SinglePlayerGameViewModel

    /**
     * Takes no status or sport; the caller supplies the competitors directly, and the same
     * defaults apply to action, title prefix and notable players.
     */
    fun createRacingViewModel(
        eventId: String,
        leagueDatacrunchId: String,
        competitors: List<NextGenRacingTournamentCompetitor>,
        action: ViewModelAction? = null,
        identifier: String,
        titlePrefix: String? = null,
        notablePlayerIds: List<String> = emptyList()
    ): SinglePlayerGameViewModel
}
