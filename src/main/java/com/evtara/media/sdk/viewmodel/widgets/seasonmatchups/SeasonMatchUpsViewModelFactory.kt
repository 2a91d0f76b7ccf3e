/*
 * Creates season match-up rows from a team event, the row's action, the league id used to resolve
 * team results, the selected flag and the logo type.
 */
package com.evtara.media.sdk.viewmodel.widgets.seasonmatchups

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SeasonMatchUpsViewModelFactory {
    fun createEvent(
        event: SealedTeamEventStatus,
        action: ViewModelAction,
        leagueDatacrunchId: String,
        selected: Boolean,
        logoType: LogoType
    ): SeasonMatchUpsEventViewModel
}
