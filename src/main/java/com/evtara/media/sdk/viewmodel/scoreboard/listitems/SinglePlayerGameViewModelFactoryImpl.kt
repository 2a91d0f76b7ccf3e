package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.viewmodel.eventdetails.EventTemplates
import com.evtara.media.sdk.viewmodel.gamestatus.BaseGameViewModelParams
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

/**
 * Registered as one shared instance. It keeps only injected dependencies, so every call returns a
 * new view model.
 */
@Single
@Instrumented
class SinglePlayerGameViewModelFactoryImpl(
    private val gameStatusUseCases: GameStatusUseCases,
    private val configurationUseCase: ConfigurationUseCase,
    private val brand: Brand,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val i18N: I18N
) : SinglePlayerGameViewModelFactory {
    /**
     * Builds the racing row from a competitor list rather than from an event status. No highlight
     * list is passed into the params here.
     */
    override fun createRacingViewModel(
        eventId: String,
        leagueDatacrunchId: String,
        competitors: List<NextGenRacingTournamentCompetitor>,
        action: ViewModelAction?,
        identifier: String,
        titlePrefix: String?,
        notablePlayerIds: List<String>,
    ): SinglePlayerGameViewModel {
        // Rows built by this factory always observe game updates, in both methods.
        val params = BaseGameViewModelParams(
            eventId = eventId,
            leagueDatacrunchId = leagueDatacrunchId,
            brand = brand,
            supportLightContrast = true,
            userPreferencesUseCase = userPreferencesUseCase,
            timezoneOffsetProvider = timezoneOffsetProvider,
            i18N = i18N,
            titlePrefix = titlePrefix,
            notablePlayerIds = notablePlayerIds,
        )

        return NextGenRacingViewModelImpl(
            params = params,
            action = action,
            competitors = competitors,
            identifier = identifier,
            i18N = i18N,
            brand = brand,
            singlePlayerGameUseCase = gameStatusUseCases.racingGameUseCase,
        )
    }

    override fun createViewModel(
        leagueSportType: Sport,
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        action: ViewModelAction?,
        displayProjectedCutDivider: Boolean,
        horizontalHighlightList: HorizontalHighlightListViewModel,
        shouldHideMetadata: Boolean,
        identifier: String,
        titlePrefix: String?,
        notablePlayerIds: List<String>,
    ): SinglePlayerGameViewModel {
        // The event id is read from the status event itself, so the params and the initial event
        // always refer to the same event.
        val params = BaseGameViewModelParams(
            eventId = gameStatusEvent.eventId,
            leagueDatacrunchId = leagueDatacrunchId,
            brand = brand,
            supportLightContrast = true,
            userPreferencesUseCase = userPreferencesUseCase,
            timezoneOffsetProvider = timezoneOffsetProvider,
            i18N = i18N,
            horizontalHighlightList = horizontalHighlightList,
            titlePrefix = titlePrefix,
            notablePlayerIds = notablePlayerIds,
        )
        // Only the RACING template gets the racing view model. Every other template, not just
        // golf, falls through to the golf view model.
        return when (EventTemplates.forLeagueSportType(leagueSportType)) {
            EventTemplates.RACING -> {
                // displayProjectedCutDivider is not passed here, so racing rows never get the cut
                // divider, whatever the caller asks for.
                RacingGameViewModelImpl(
                    params = params,
                    racingGameUseCase = gameStatusUseCases.racingGameUseCase,
                    configurationUseCase = configurationUseCase,
                    gameStatusEvent = gameStatusEvent,
                    action = action,
                    shouldHideMetadata = shouldHideMetadata,
                    identifier = identifier,
                )
            }
            else -> {
                GolfingGameViewModelImpl(
                    params = params,
                    golfGameUseCase = gameStatusUseCases.golfGameUseCase,
                    configurationUseCase = configurationUseCase,
                    gameStatusEvent = gameStatusEvent,
                    action = action,
                    displayProjectedCutDivider = displayProjectedCutDivider,
                    shouldHideMetadata = shouldHideMetadata,
                    identifier = identifier,
                )
            }
        }
    }
}
