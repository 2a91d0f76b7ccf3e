/*
 * Provides the season match-up factory as a single Koin-managed instance. It keeps the shared team
 * status use case, brand, match-ups use case and date formatter factory, and combines them with
 * each call's event-specific arguments.
 */
package com.evtara.media.sdk.viewmodel.widgets.seasonmatchups

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsUseCase
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class SeasonMatchUpsViewModelFactoryImpl(
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val brand: Brand,
    private val seasonMatchUpsUseCase: SeasonMatchUpsUseCase,
    private val dateFormatterFactory: DateFormatterFactory
) : SeasonMatchUpsViewModelFactory {

    /**
     * Each call builds a new row view model. All work, including resolving team results,
     * formatting dates and choosing the title, happens in that constructor, so the cost is paid
     * when a row is created, not when it is drawn.
     */
    override fun createEvent(
        event: SealedTeamEventStatus,
        action: ViewModelAction,
        leagueDatacrunchId: String,
        selected: Boolean,
        logoType: LogoType
    ): SeasonMatchUpsEventViewModel =
        SeasonMatchUpsEventViewModelImpl(
            event = event,
            action = action,
            genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
            brand = brand,
            dateFormatterFactory = dateFormatterFactory,
            seasonMatchUpsUseCase = seasonMatchUpsUseCase,
            leagueDatacrunchId = leagueDatacrunchId,
            selected = selected,
            logoType = logoType
        )
}
