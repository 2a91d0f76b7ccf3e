/*
 * Builds the per-game view models for the schedule widget. Each method combines the game status,
 * league id, competitor id, listener and logo type it is given with the collaborators injected
 * once into this factory, and returns a new main or other game view model. Koin's @Single keeps
 * one factory instance, so every widget shares these collaborators.
 */
package com.evtara.media.sdk.viewmodel.widgets.schedule

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
class ScheduleWidgetViewModelFactoryImpl(
    private val i18n: I18N,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val scheduleWidgetUseCase: ScheduleWidgetUseCase,
    private val brand: Brand,
    private val dateFormatterFactory: DateFormatterFactory
) : ScheduleWidgetViewModelFactory {

    override fun createMainGameViewModel(
        gameStatusEvent: SealedGameEventStatus.NextGenGameStatus,
        leagueDatacrunchId: String,
        competitorId: Int?,
        widgetsListener: WidgetsListener,
        logoType: LogoType
    ): ScheduleMainGameViewModel {
        // The arguments are positional, and the two constructors take them in different orders
        // (here the listener comes before i18n), so check each constructor's parameter list when
        // adding or reordering one.
        return ScheduleMainGameViewModelImpl(
            gameStatusEvent,
            leagueDatacrunchId,
            competitorId,
            widgetsListener,
            i18n,
            genericTeamGameStatusUseCase,
            scheduleWidgetUseCase,
            brand,
            dateFormatterFactory,
            logoType
        )
    }

    override fun createOtherGameViewModel(
        gameStatusEvent: SealedGameEventStatus.NextGenGameStatus,
        leagueDatacrunchId: String,
        competitorId: Int?,
        widgetsListener: WidgetsListener,
        logoType: LogoType
    ): ScheduleOtherGameViewModel {
        // Here i18n comes before the listener, and the listener follows brand, unlike the
        // main-game call above.
        return ScheduleOtherGameViewModelImpl(
            gameStatusEvent,
            leagueDatacrunchId,
            competitorId,
            genericTeamGameStatusUseCase,
            scheduleWidgetUseCase,
            brand,
            i18n,
            widgetsListener,
            dateFormatterFactory,
            logoType
        )
    }
}
