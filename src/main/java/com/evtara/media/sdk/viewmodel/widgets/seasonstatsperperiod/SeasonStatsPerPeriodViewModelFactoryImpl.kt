/*
 * Implements the team row factory by passing every argument straight to
 * SeasonStatsPerPeriodTeamViewModelImpl, together with the game status use case it holds, which
 * the row uses to look up the team image URL. The Koin @Single annotation declares one factory
 * instance, so every row it builds shares that one use case.
 */
package com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodTeamData
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class SeasonStatsPerPeriodViewModelFactoryImpl(
    private val teamGameStatusUseCase: GenericTeamGameStatusUseCase
) : SeasonStatsPerPeriodViewModelFactory {
    /**
     * Each call returns a new row view model, and nothing is cached between calls.
     */
    override fun createTeamViewModel(
        competitor: Competitor?,
        teamData: SeasonStatsPerPeriodTeamData,
        action: ViewModelAction,
        hidden: Boolean,
        logoType: LogoType
    ) =
        SeasonStatsPerPeriodTeamViewModelImpl(
            competitor,
            teamData,
            teamGameStatusUseCase,
            action,
            hidden,
            logoType
        )
}
