/*
 * Builds and owns the content view model for a single game's advanced betting widget, feeding it
 * view data merged from several flows. A 30-second clock restarts the betting-info fetch on every
 * tick, and the fetched data is combined with the user's stored bet selections, the selected tab
 * and the dark-mode flag. The holder also serves as the view model's selection listener: tab
 * changes go into a local state flow, and bet changes are written to user preferences, from which
 * they flow back. All flows share the caller's coroutine scope.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.tickerFlow
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.widgets.advancedbetting.AdvancedBettingWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetSelectionListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper
import korlibs.time.DateTimeTz
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Property initializers run in declaration order, so every injected use case and flow must be
 * declared above the view model that consumes them.
 */
class AdvancedBettingWidgetContentViewModelHolder(
    league: String,
    private val gameId: String,
    isDark: Flow<Boolean>,
    coroutineScope: CoroutineScope,
    listener: BettingWidgetNavigationListener,
) : AdvancedBettingWidgetSelectionListener,
    KoinComponent {
    private val configurationUseCase: ConfigurationUseCase by inject()
    private val userPreferencesUseCase: UserPreferencesUseCase by inject()
    private val widgetUseCase: AdvancedBettingWidgetUseCase by inject()
    private val viewModelFactory: AdvancedBettingViewModelFactory by inject()
    private val widgetsRepositoryMapper: WidgetsRepositoryMapper by inject()

    /**
     * Starts as null, so combine has a tab value from the start and no tab is selected until the
     * view reports one.
     */
    private val selectedTabFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * Once the first subscriber arrives, this keeps collecting for the life of the scope. It
     * yields an empty set when there is no user data, no slip for this game, or no bets in it.
     */
    private val selectedBetsFlow: StateFlow<Set<BetData>> =
        userPreferencesUseCase.userBettingDataFlow
            .map {
                it?.gameBettingSlips?.get(gameId)?.bets ?: emptySet()
            }.stateIn(coroutineScope, SharingStarted.Lazily, emptySet())

    /**
     * The same league string is passed as both parts of the identifier.
     */
    private val leagueEntity = configurationUseCase.getLeague(LeagueIdentifier(league, league))
    private val advancedBettingConfiguration = configurationUseCase.advancedBettingConfiguration
    private val sport = leagueEntity?.sportType.orEmpty()
    private val datacrunchId = leagueEntity?.datacrunchId.orDefault(league)

    // Reloads the betting info every 30 seconds.
    private val currentTimeFlow: StateFlow<DateTimeTz> =
        tickerFlow(30.toDuration(DurationUnit.SECONDS)) { DateTimeTz.nowLocal() }
            .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), DateTimeTz.nowLocal())

    /**
     * transformLatest cancels an unfinished fetch whenever a new tick arrives, so only the latest
     * response is emitted. The clock's initial value triggers a fetch as soon as collection
     * starts, and later fetches follow every 30 seconds.
     */
    private val bettingInfoFlow =
        currentTimeFlow.transformLatest {
            // getBettingInfo returns a reactive-streams publisher, and asFlow bridges it into the
            // flow.
            emitAll(
                widgetsRepositoryMapper
                    .getBettingInfo(
                        url = advancedBettingConfiguration.gameBettingUrl.orEmpty(),
                        sportType = sport,
                        leagueDatacrunchId = datacrunchId,
                        eventId = gameId,
                    ).asFlow(),
            )
        }

    /**
     * combine emits only after each of the five sources has produced a value, so the view sees
     * LOADING_VIEW_DATA until the first betting response arrives. After that, any change in
     * selections, tab or theme rebuilds the view data from the latest cached values.
     */
    private val viewDataFlow: StateFlow<AdvancedBettingWidgetViewData> =
        combine(
            bettingInfoFlow,
            selectedBetsFlow,
            userPreferencesUseCase.userBettingDataFlow,
            selectedTabFlow,
            isDark,
        ) { dataState, selectedBets, userBettingData, selectedTab, isDark ->
            widgetUseCase.createAdvancedBettingWidgetViewData(
                selectedTabId = selectedTab,
                selectedBets = selectedBets,
                bettingInfoResponse = dataState,
                leagueDatacrunchId = datacrunchId,
                fanDuelLinksConfiguration = advancedBettingConfiguration.fanDuelLinksConfiguration,
                userBettingData = userBettingData ?: UserBettingData(),
                logoType = if (isDark) LogoType.HIGH_CONTRAST else LogoType.REGULAR,
                showBetSlipButton = true,
            )
        }.stateIn(coroutineScope, SharingStarted.Lazily, AdvancedBettingWidgetViewData.LOADING_VIEW_DATA)

    /**
     * Declared last because it needs viewDataFlow and selectedBetsFlow to be initialized already.
     * Passing this makes the holder receive the view model's selection and tab callbacks.
     */
    private val viewModel: AdvancedBettingWidgetContentViewModel =
        viewModelFactory.createAdvancedBettingWidgetContentViewModel(
            configuration = advancedBettingConfiguration,
            viewData = viewDataFlow,
            selectedBetsData = selectedBetsFlow,
            internalListener = this,
            widgetsListener = listener,
            widgetId = gameId,
            coroutineScope = coroutineScope,
        )

    val advancedBettingWidgetContentViewModel: AdvancedBettingWidgetContentViewModel
        get() = viewModel

    override fun clearBettingSelection() {
        userPreferencesUseCase.clearBettingSelection()
    }

    /**
     * Selections are not kept locally. They are saved to user preferences and come back through
     * selectedBetsFlow and userBettingDataFlow. When the bet slip is disabled,
     * clearOtherBettingSlips is true, so picking a bet here clears the slips stored for other
     * games.
     */
    override fun onBetSelectionChanged(selectedBetsData: Set<BetData>) {
        userPreferencesUseCase.setBettingSelection(
            key = gameId,
            value = selectedBetsData,
            clearOtherBettingSlips = !configurationUseCase.isBetSlipEnabled,
        )
        userPreferencesUseCase.setFanDuelBetSlipFABVisibility(true)
    }

    override fun onSelectedTabChanged(
        widgetId: String,
        selectedTab: String,
    ) {
        // Writing to the state flow re-runs the combine, which rebuilds the view data for the new
        // tab.
        selectedTabFlow.value = selectedTab
    }

    companion object {
        const val WIDGET_ID = "bmw-betting-info"
    }
}
