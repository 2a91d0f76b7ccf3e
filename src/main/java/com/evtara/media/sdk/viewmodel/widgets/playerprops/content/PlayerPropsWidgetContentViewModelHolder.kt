/*
 * Builds and holds the player-props content view model for one game, driving it from reactive
 * state. A 30-second ticker and the picker selection both trigger a fetch of props from the
 * mapper, and the newest trigger cancels any fetch still running. Each result is combined with
 * this game's stored bets, the dark-mode flag and the page index to produce view data. Callbacks
 * from the content view model write back into the picker and page state or into user preferences,
 * which feeds that combination again. Properties initialize in declaration order, so configuration
 * lookups must stay above the flows that read them.
 */
package com.evtara.media.sdk.viewmodel.widgets.playerprops.content

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.tickerFlow
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerPropsConfiguration
import com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCase
import com.evtara.media.sdk.viewmodel.leagues.PlayerPropsListener
import com.evtara.media.sdk.viewmodel.widgets.PlayerProsWidgetListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsWidgetViewData
import com.newrelic.agent.android.instrumentation.Instrumented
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

@Instrumented
class PlayerPropsWidgetContentViewModelHolder (
    league: String,
    private val gameId: String,
    isDark: Flow<Boolean>,
    coroutineScope: CoroutineScope,
    listener: PlayerPropsListener,
) : KoinComponent, PlayerProsWidgetListener {
    private val configurationUseCase: ConfigurationUseCase by inject()
    private val viewModelFactory: PlayerPropsViewModelFactory by inject()
    private val widgetUseCase: PlayerPropsWidgetUseCase by inject()
    private val userPreferencesUseCase: UserPreferencesUseCase by inject()
    private val widgetsRepositoryMapper: WidgetsRepositoryMapper by inject()


    /**
     * Keeps only this game's bets, and a missing betting record, slip or bet set becomes an empty
     * set. Lazily sharing starts on the first collector and then stays active for the scope's
     * lifetime.
     */
    private val selectedBets: StateFlow<Set<BetData>> =
        userPreferencesUseCase.userBettingDataFlow
            .map { it?.gameBettingSlips?.get(gameId)?.bets ?: emptySet() }
            .stateIn(coroutineScope, SharingStarted.Lazily, initialValue = emptySet())

    /**
     * The league string fills both identifier fields. A null league yields an empty sport and
     * falls back to the league string as the datacrunch id.
     */
    private val leagueEntity: TeamEntity.League? =
        configurationUseCase.getLeague(LeagueIdentifier(league, league))

    private val sport: Sport = leagueEntity?.sportType.orEmpty()
    private val datacrunchId = leagueEntity?.datacrunchId.orDefault(league)
    private val playerPropsConfiguration: PlayerPropsConfiguration =
        configurationUseCase.playerPropsConfiguration
    private val sportConfiguration: PlayerPropsConfiguration.SportConfiguration =
        configurationUseCase.getPlayerPropsSportConfiguration(sport)

    /**
     * The picker map has the single key "PlayerProps". It starts on the sport's first category
     * key, or an empty string when the sport has no categories.
     */
    private val selectedPickerItems = MutableStateFlow(mapOf("PlayerProps" to (sportConfiguration.categories.firstOrNull()?.key ?: "")))
    private val selectedPageIndex = MutableStateFlow(0)

    /**
     * WhileSubscribed stops the ticker once no collector remains. Seeding with the current time
     * lets the first fetch start at once instead of waiting 30 seconds.
     */
    private val tickerDateTime = tickerFlow(30.toDuration(DurationUnit.SECONDS)) { currentDateTime() }
        .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), DateTimeTz.nowLocal())

    // Reloads the player props on every tick and whenever the picker selection changes
    private val playerPropsFlow = tickerDateTime.transformLatest {
        // The inner transformLatest restarts the fetch on a picker change within the current tick.
        // The outer one discards that inner flow on each tick, so a stale category or tick result
        // never keeps emitting.
        emitAll(
            selectedPickerItems.transformLatest { selectedPickerItemsMap ->
                emitAll(
                    widgetsRepositoryMapper
                        .getPlayerProps(
                            url = playerPropsConfiguration.gameBettingUrl.orEmpty(),
                            sportType = sport,
                            leagueDatacrunchId = datacrunchId,
                            eventId = gameId,
                            category = selectedPickerItemsMap["PlayerProps"] ?: ""
                        )
                        .asFlow()
                )
            }
        )
    }

    /**
     * combine emits only once all five inputs have a value, and re-emits when any of them changes.
     * Until then, collectors see the invalid placeholder sized by maxPlayersPerPage.
     */
    private val viewData =
        combine(
            playerPropsFlow,
            selectedBets,
            selectedPickerItems,
            isDark,
            selectedPageIndex
        ) { dataState, selectedBets, selectedPickerItems, isDarkMode, pageIndex ->
            widgetUseCase.createPlayerPropsWidgetViewData(
                dataState,
                selectedPickerItems,
                datacrunchId,
                playerPropsConfiguration,
                selectedBets,
                if (isDarkMode) LogoType.HIGH_CONTRAST else LogoType.REGULAR,
                pageIndex,
                true
            )
        }.stateIn(
            coroutineScope, SharingStarted.Lazily,
            PlayerPropsWidgetViewData.invalidViewData(playerPropsConfiguration.maxPlayersPerPage, betSlipEnabled = true)
        )

    /**
     * The holder passes itself as the widget listener, so the callbacks below feed the flows that
     * were built above.
     */
    private val contentViewModel = viewModelFactory.createPlayerPropsWidgetContentViewModel(
        playerPropsConfiguration,
        viewData,
        selectedBets,
        this,
        listener,
        WIDGET_ID,
        "PlayerProps",
        coroutineScope
    )

    private fun currentDateTime() = DateTimeTz.nowLocal()

    fun getPlayerPropsWidgetContentViewModel(): PlayerPropsWidgetContentViewModel {
        return contentViewModel
    }

    /**
     * The third argument is the negation of the bet-slip setting. The floating action button is
     * made visible on every change, including when the set is empty.
     */
    override fun onBetSelectionChanged(selectedBetsData: Set<BetData>) {
        userPreferencesUseCase.setBettingSelection(
            gameId,
            selectedBetsData,
            !configurationUseCase.isBetSlipEnabled)
        userPreferencesUseCase.setFanDuelBetSlipFABVisibility(true)
    }

    /**
     * widgetId is ignored, and setting an equal index emits nothing new.
     */
    override fun onSelectedPageIndexChanged(widgetId: String, selectedPageIndex: Int) {
        this.selectedPageIndex.value = selectedPageIndex
    }

    override fun onSelectedPickerItemChanged(
        widgetId: String,
        selectedPickerItem: Map<String, String>
    ) {
        // The whole map is replaced. A new category restarts the fetch through playerPropsFlow,
        // while an equal map is not re-emitted by the state flow.
        this.selectedPickerItems.value = selectedPickerItem
    }

    companion object {
        const val WIDGET_ID = "widgets-bms-player-props"
    }
}
