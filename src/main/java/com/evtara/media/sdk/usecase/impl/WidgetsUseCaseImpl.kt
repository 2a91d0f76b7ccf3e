/*
 * Builds the live list of widget view models for a page from its configured widgets and their UI
 * state. getWidgets loads the event's status, and combineWidgetsChanges drops unknown or hidden
 * widgets and wraps each remaining widget's type-specific fetch in a RetryablePublisher. The
 * resulting list of (state, item, publisher) triples is moved onto customDispatchQueue, debounced
 * and passed through filterChangedWidgets. createWidgetsPublisher then combines that list with
 * tabs, pages, collapsed periods, picker items, sort options, configuration, device width and
 * default logo type to create view models, reporting invalid ones to the internal listener. Picker
 * items and tabs feed both stages, because some fetches take them as request parameters.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.debounceAfterFirst
import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.extensions.safeCombineList
import com.evtara.media.sdk.model.configuration.navigation.page.widget.AdWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.AdvancedBettingWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.AtBatWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.BettingRecordWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.BettingWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.BioWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ComparativeStatsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.DivisionStandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.FieldPerformanceWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.GolfScorecardWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.GameFlowChartWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.GameLogWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.LastGamesWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.LeaderboardStandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.LeadersWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.MatchUpsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.MostProfitableTeamsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerActivityReportWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerAwardsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerCareerWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerGameLogWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerNewsReportWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerPropsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerScoutingReportWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerStatsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PodiumWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PreviousMatchupsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PreviousWinnersWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.RaceLeadersWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.RacingResultsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.RacingStandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScheduleWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoreByPeriodWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoringSummaryWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SeasonMatchUpsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SeasonStatsPerPeriodWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ShotsChartWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SoccerCardsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SoccerSubstitutionsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StartingGridWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StartingLineupWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.TeamLeadersWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.TestWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.TournamentOddsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.TrackInfoWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.UnknownWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.WinProbabilityWidget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.CollectedWidgetsState
import com.evtara.media.sdk.model.domain.WidgetsState
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper
import com.evtara.media.sdk.streams.PublisherWatcher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.StandingsUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.usecase.WidgetsUseCase
import com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCaseImpl
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.OperationDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher
import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds

/**
 * Created once by Koin. customDispatchQueue defaults to a new OperationDispatchQueue, so callers
 * may omit it; all downstream widget work runs on that queue.
 */
@Instrumented

@Single
class WidgetsUseCaseImpl(
    private val publisherWatcher: PublisherWatcher,
    private val widgetsViewModelFactory: WidgetsViewModelFactory,
    private val widgetsRepositoryMapper: WidgetsRepositoryMapper,
    private val sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    private val configurationUseCase: ConfigurationUseCase,
    private val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    private val customDispatchQueue: TrikotDispatchQueue = OperationDispatchQueue(),
    private val standingsUseCase: StandingsUseCase,
    private val statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase,
) : WidgetsUseCase {

    /**
     * Emits only valid view models; the ids of invalid ones go to
     * internalListener.onWidgetsInvalid instead. The listeners, cancellableManager and state
     * passed here are captured by the chain and handed to every view model it builds.
     */
    override fun <W : Widget> getWidgets(
        widgetsNavigationData: WidgetsNavigationData,
        widgets: List<WidgetItem<W>>,
        widgetsState: WidgetsState,
        listener: WidgetsListener,
        internalListener: WidgetsInternalListener,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        deviceWidth: Publisher<Int>,
        gameStatusNavigationData: GameStatusNavigationData,
        themeProvider: ThemeProvider,
    ): Publisher<List<IWidgetViewModel>> {
        // The step order matters. distinctUntilChanged keeps repeated equal values of the watched
        // publisher from restarting the status fetch, and switchMap drops the previous fetch when
        // a new value arrives. observeOn moves everything below, including view model creation,
        // onto customDispatchQueue. The 500 ms debounce comes before filterChangedWidgets, so only
        // settled lists are compared. shared() lets subscribers of the result use one upstream
        // subscription instead of each starting their own fetches.
        return publisherWatcher.getPublisher(gameStatusNavigationData.eventId)
            .distinctUntilChanged()
            .switchMap {
                // Without an event there is no game status to filter the widgets with
                if (gameStatusNavigationData.eventId.isEmpty()) {
                    // A null status makes isWidgetVisible treat every widget as visible, so with
                    // no event id nothing is hidden by game status.
                    just(DataState.data<EventStatus?, Throwable>(null))
                } else {
                    // Only the status of the event is kept. Every emission of this fetch, even one
                    // with an unchanged status, reaches the switchMap in combineWidgetsChanges and
                    // rebuilds all widget fetches.
                    sportEventsRepositoryMapper.getEvent(
                        gameStatusNavigationData.leagueDatacrunchId,
                        gameStatusNavigationData.eventId,
                        null,
                    ).mapData { it.status }
                }
            }
            .combineWidgetsChanges(
                widgets,
                widgetsState,
                widgetsNavigationData.sportType,
                gameStatusNavigationData.leagueDatacrunchId,
                gameStatusNavigationData.eventId,
                widgetsNavigationData.playerId,
                widgetsNavigationData.competitorId,
            )
            .observeOn(customDispatchQueue)
            .debounceAfterFirst(debounceDuration)
            .filterChangedWidgets()
            .createWidgetsPublisher(
                widgetsNavigationData,
                widgetsState,
                listener,
                internalListener,
                cancellableManager,
                onUserLocationPermissionRequested,
                deviceWidth,
                gameStatusNavigationData,
                themeProvider,
            )
            .shared()
    }

    /**
     * Turns each emitted list of triples into view models. safeCombine uses the triple list as its
     * first source, so a new widget list, or a change in any UI state, configuration, device width
     * or logo type, rebuilds every view model through widgetsViewModelFactory. Each state map
     * becomes, per widget id, a publisher of (id, value) pairs; after combining, associate turns
     * the pairs back into maps keyed by widget id for CollectedWidgetsState. The unchecked cast
     * gives the factory a WidgetItem<Widget>, which the star-projected list cannot express.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Publisher<List<Triple<DataState<Any, Throwable>, WidgetItem<*>, RetryablePublisher<DataState<Any, Throwable>>>?>>.createWidgetsPublisher(
        widgetsNavigationData: WidgetsNavigationData,
        widgetsState: WidgetsState,
        listener: WidgetsListener,
        internalListener: WidgetsInternalListener,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        deviceWidth: Publisher<Int>,
        gameStatusNavigationData: GameStatusNavigationData,
        themeProvider: ThemeProvider,
    ): Publisher<List<IWidgetViewModel>> {
        return safeCombine(
            combineSelectedTabs(widgetsState.selectedTabs).safeCombineList(),
            combineSelectedPageIndex(widgetsState.selectedPageIndex).safeCombineList(),
            combineCollapsedPeriods(widgetsState.collapsedPeriods).safeCombineList(),
            combineSelectedPickerItems(widgetsState.selectedPickerItems).safeCombineList(),
            combineSelectedSortOptions(widgetsState.selectedSortOptions).safeCombineList(),
            configurationUseCase.configuration,
            deviceWidth,
            themeProvider.defaultLogoType().asPublisher(),
        ).map { (downloadableWidgets, tabs, pages, periods, items, options, configuration, width, defaultLogoType) ->
            val viewModels = downloadableWidgets.filterNotNull().map { downloadableWidget ->
                widgetsViewModelFactory.createWidget(
                    downloadableWidget.first,
                    downloadableWidget.third,
                    downloadableWidget.second as WidgetItem<Widget>,
                    widgetsNavigationData,
                    gameStatusNavigationData,
                    CollectedWidgetsState(
                        tabs.associate { it },
                        pages.associate { it },
                        periods.associate { it },
                        items.associate { it },
                        options.associate { it },
                        widgetsState.invalidWidgetIds.value ?: emptySet(),
                        widgetsState.winProbabilitySelectedPoints,
                        widgetsState.winProbabilityCursorPositions,
                        widgetsState.winProbabilityIsDraggingCursors,
                        widgetsState.shotsChartSelectedPlayIds,
                        widgetsState.gameFlowChartSelectedPlayIds,
                    ),
                    listener,
                    internalListener,
                    cancellableManager,
                    configuration,
                    width,
                    onUserLocationPermissionRequested,
                    visitWidgetSponsorUseCase,
                    defaultLogoType,
                )
            }

            // Runs on every emission, even with an empty set, so the listener receives the invalid
            // ids of each rebuilt list; those view models are then left out of the output. The
            // invalid id set passed into CollectedWidgetsState above is read from widgetsState at
            // this moment rather than combined, so a change to it alone triggers no rebuild.
            internalListener.onWidgetsInvalid(viewModels.filter { it.isInvalid }.map { it.widgetId }.toSet())
            viewModels.filter { !it.isInvalid }
        }
    }

    // Drops an emission when every widget keeps the same id and data as in the previous one
    private fun Publisher<List<Triple<DataState<Any, Throwable>, WidgetItem<*>, RetryablePublisher<DataState<Any, Throwable>>>?>>.filterChangedWidgets(): Publisher<List<Triple<DataState<Any, Throwable>, WidgetItem<*>, RetryablePublisher<DataState<Any, Throwable>>>?>> {
        // withPreviousValue pairs each list with the upstream list before it, including lists this
        // filter dropped. A missing previous or current list always passes, which lets the first
        // emission through.
        return withPreviousValue().filter {
            val previousItems = it.first
            val latestItems = it.second
            if (previousItems != null && latestItems != null) {
                val previous = previousItems.filterNotNull()
                val items = latestItems.filterNotNull()
                // Different counts of non-null entries always pass; null entries are removed
                // before counting and are never compared.
                if (previous.size == items.size) {
                    // Entries are compared by position, so the same widgets in a new order also
                    // pass. A pair counts as unchanged when the ids match and either the data is
                    // the same, or the new state is pending while the old one had data. Example:
                    // three widgets where only the second goes from data to pending are all
                    // unchanged. The list is dropped, and the view models built from the earlier
                    // list stay.
                    previous.zip(items).firstOrNull { (previousValue, current) ->
                        !previousValue.isSameWidgetData(current)
                    } != null
                } else {
                    true
                }
            } else {
                true
            }
        }.map {
            it.second
        }
    }

    // A pending reload of a widget that already had data counts as unchanged
    private fun Triple<DataState<Any, Throwable>, WidgetItem<*>, RetryablePublisher<DataState<Any, Throwable>>>.isSameWidgetData(
        otherDownloadableWidget: Triple<DataState<Any, Throwable>, WidgetItem<*>, RetryablePublisher<DataState<Any, Throwable>>>,
    ) = otherDownloadableWidget.second.id == second.id &&
        (
            otherDownloadableWidget.first.haveTheSameData(first) ||
                otherDownloadableWidget.first.isPending(false) && first.hasData()
            )

    /**
     * Turns each widget id's selected-tab publisher into a publisher of (id, tab) pairs, so the
     * combined list can be matched back to its widget; an empty map gives an empty list. The four
     * functions below do the same for page indexes, collapsed periods, picker selections and sort
     * options.
     */
    private fun combineSelectedTabs(
        selectedTabs: Map<String, Publisher<String>>,
    ): List<Publisher<Pair<String, String>>> {
        return selectedTabs.map { (key, value) ->
            value.map { selectedTabValue ->
                Pair(key, selectedTabValue)
            }
        }
    }

    private fun combineSelectedPageIndex(
        selectedPageIndex: Map<String, Publisher<Int>>,
    ): List<Publisher<Pair<String, Int>>> {
        return selectedPageIndex.map { (key, value) ->
            value.map { pageIndexValue ->
                Pair(key, pageIndexValue)
            }
        }
    }

    private fun combineCollapsedPeriods(
        collapsedPeriods: Map<String, Publisher<Set<String>>>,
    ): List<Publisher<Pair<String, Set<String>>>> {
        return collapsedPeriods.map { (key, value) ->
            value.map { collapsedPeriodsValue ->
                Pair(key, collapsedPeriodsValue)
            }
        }
    }

    /**
     * The inner map is keyed by widget type, as the lookups for PlayerPropsWidget and
     * MostProfitableTeamsWidget read it with widget.type.
     */
    private fun combineSelectedPickerItems(
        selectedPickerItems: Map<String, Publisher<Map<String, String>>>,
    ): List<Publisher<Pair<String, Map<String, String>>>> {
        return selectedPickerItems.map { (key, value) ->
            value.map { selectedPickerItemValue ->
                Pair(key, selectedPickerItemValue)
            }
        }
    }

    private fun combineSelectedSortOptions(
        selectedSortOptions: Map<String, Publisher<StatsSortOptions>>,
    ): List<Publisher<Pair<String, StatsSortOptions>>> {
        return selectedSortOptions.map { (key, value) ->
            value.map { sortOptionValue ->
                Pair(key, sortOptionValue)
            }
        }
    }

    /**
     * Fetch side of the pipeline. The receiver, carrying the event status, is combined with the
     * picker and tab selections, and any emission of the three restarts the switchMap. Each
     * restart gives every visible widget a new RetryablePublisher and fetches the whole list
     * again; filterChangedWidgets downstream then drops lists whose data did not change.
     * sportType, leagueDatacrunchId, eventId, playerId and competitorId stay fixed for the life of
     * the chain.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Publisher<DataState<EventStatus?, Throwable>>.combineWidgetsChanges(
        widgets: List<WidgetItem<*>>,
        widgetsState: WidgetsState,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?,
        competitorId: Int?,
    ): Publisher<List<Triple<DataState<Any, Throwable>, WidgetItem<*>, RetryablePublisher<DataState<Any, Throwable>>>?>> {
        // UnknownWidget entries are skipped before fetching, so they never reach the else branch
        // below. The rest are kept only if isWidgetVisible accepts the current status, and the
        // combined list keeps the configured order of the remaining widgets.
        return safeCombine(
            combineSelectedPickerItems(widgetsState.selectedPickerItems).safeCombineList(),
            combineSelectedTabs(widgetsState.selectedTabs).safeCombineList(),
        ).switchMap { (gameStatus, selectedPickerItems, selectedTabs) ->
            widgets
                .filter { it.widget !is UnknownWidget && isWidgetVisible(it.widget, gameStatus.value()) }
                .map { item ->
                    val retryablePublisher = RetryablePublisher {
                        // The branch runs when RetryablePublisher invokes this lambda, so the else
                        // branch throws IllegalArgumentException at that point, not while the list
                        // is built. Several types share one repository call: betting and advanced
                        // betting; the three player report types; podium, starting grid and racing
                        // results; last games and match-ups; and golf scorecard with leaderboard
                        // standings. Those last two calls return a Flow, converted with
                        // asPublisher. TestWidget and AdWidget make no request and emit the
                        // current epoch milliseconds as a string, which differs on each call.
                        when (val widget = item.widget as Widget) {
                            is TestWidget ->
                                just(getDataStateValue(Clock.System.now().toEpochMilliseconds().toString()))
                            is ScoreByPeriodWidget ->
                                widgetsRepositoryMapper.getScoreByPeriod(widget.url, sportType, leagueDatacrunchId, eventId)
                            is ScoringSummaryWidget ->
                                widgetsRepositoryMapper.getScoringSummary(widget.url, sportType, leagueDatacrunchId, eventId)
                            is ComparativeStatsWidget ->
                                widgetsRepositoryMapper.getComparativeStats(widget.url, sportType, leagueDatacrunchId, eventId)
                            is TeamLeadersWidget ->
                                widgetsRepositoryMapper.getTeamLeaders(widget.url, sportType, leagueDatacrunchId, eventId)
                            is SeasonMatchUpsWidget ->
                                widgetsRepositoryMapper.getMatchUps(widget.responseType, widget.url, sportType, leagueDatacrunchId, eventId, competitorId)
                            is SeasonStatsPerPeriodWidget ->
                                widgetsRepositoryMapper.getSeasonStatsPerPeriod(widget.url, sportType, leagueDatacrunchId, eventId)
                            is LastGamesWidget ->
                                widgetsRepositoryMapper.getMatchUpGaming(widget.url, sportType, leagueDatacrunchId, eventId)
                            is SoccerSubstitutionsWidget ->
                                widgetsRepositoryMapper.getSubstitutions(widget.url, sportType, leagueDatacrunchId, eventId)
                            is SoccerCardsWidget ->
                                widgetsRepositoryMapper.getCards(widget.url, sportType, leagueDatacrunchId, eventId)
                            is AtBatWidget ->
                                widgetsRepositoryMapper.getAtBat(widget.url, sportType, leagueDatacrunchId, eventId)
                            is StartingLineupWidget ->
                                widgetsRepositoryMapper.getStartingLineup(widget.url, sportType, leagueDatacrunchId, eventId)
                            is GameLogWidget ->
                                widgetsRepositoryMapper.getGameLog(widget.url, sportType, leagueDatacrunchId, eventId)
                            is WinProbabilityWidget ->
                                widgetsRepositoryMapper.getWinProbability(widget.url, sportType, leagueDatacrunchId, eventId)
                            is BettingWidget ->
                                widgetsRepositoryMapper.getBettingInfo(widget.url, sportType, leagueDatacrunchId, eventId)
                            is AdvancedBettingWidget ->
                                widgetsRepositoryMapper.getBettingInfo(widget.url, sportType, leagueDatacrunchId, eventId)
                            is BettingRecordWidget ->
                                widgetsRepositoryMapper.getBettingRecords(widget.url, sportType, leagueDatacrunchId, eventId)
                            is BioWidget ->
                                widgetsRepositoryMapper.getBioInfo(widget.url, sportType, leagueDatacrunchId, eventId, playerId)
                            is AdWidget ->
                                just(getDataStateValue(Clock.System.now().toEpochMilliseconds().toString()))
                            is MatchUpsWidget ->
                                widgetsRepositoryMapper.getMatchUpGaming(widget.url, sportType, leagueDatacrunchId, eventId)
                            is ScheduleWidget ->
                                widgetsRepositoryMapper.getSchedule(widget.url, sportType, leagueDatacrunchId, competitorId)
                            is PlayerActivityReportWidget ->
                                widgetsRepositoryMapper.getPlayerActivityReport(widget.url, sportType, leagueDatacrunchId, eventId, playerId)
                            is PlayerScoutingReportWidget ->
                                widgetsRepositoryMapper.getPlayerActivityReport(widget.url, sportType, leagueDatacrunchId, eventId, playerId)
                            is PlayerAwardsWidget ->
                                widgetsRepositoryMapper.getPlayerActivityReport(widget.url, sportType, leagueDatacrunchId, eventId, playerId)
                            is PlayerNewsReportWidget ->
                                widgetsRepositoryMapper.getPlayerNewsReport(widget.url, sportType, leagueDatacrunchId, playerId)
                            is PlayerStatsWidget ->
                                widgetsRepositoryMapper.getPlayerStats(widget.url, sportType, leagueDatacrunchId, playerId)
                            is PlayerGameLogWidget ->
                                widgetsRepositoryMapper.getPlayerGameLog(widget.url, sportType, leagueDatacrunchId, playerId)
                            is PlayerCareerWidget ->
                                widgetsRepositoryMapper.getPlayerCareerStatsBySeason(widget.url, sportType, leagueDatacrunchId, eventId, playerId)
                            is PreviousWinnersWidget ->
                                widgetsRepositoryMapper.getPreviousWinners(widget.url, sportType, leagueDatacrunchId, eventId)
                            is DivisionStandingsWidget ->
                                widgetsRepositoryMapper.getDivisionStandings(widget.url, sportType, leagueDatacrunchId, competitorId)
                            is LeaderboardStandingsWidget ->
                                widgetsRepositoryMapper.getLeaderboardStandings(widget.statsTableConfiguration.url.orEmpty(), sportType, leagueDatacrunchId, eventId).asPublisher()
                            is LeadersWidget ->
                                widgetsRepositoryMapper.getLeaders(widget.url, sportType, leagueDatacrunchId, competitorId)
                            is PodiumWidget ->
                                widgetsRepositoryMapper.getRacingTournament(widget.url, sportType, leagueDatacrunchId, eventId)
                            is StartingGridWidget ->
                                widgetsRepositoryMapper.getRacingTournament(widget.url, sportType, leagueDatacrunchId, eventId)
                            is RacingResultsWidget ->
                                widgetsRepositoryMapper.getRacingTournament(widget.url, sportType, leagueDatacrunchId, eventId)
                            is RaceLeadersWidget ->
                                widgetsRepositoryMapper.getRaceLeaders(widget.url, sportType, leagueDatacrunchId, eventId)
                            is TrackInfoWidget ->
                                widgetsRepositoryMapper.getTrackInfo(widget.url, sportType, leagueDatacrunchId, eventId)
                            is RacingStandingsWidget ->
                                widgetsRepositoryMapper.getRacingStandings(widget.url, sportType, leagueDatacrunchId)
                            is ShotsChartWidget ->
                                widgetsRepositoryMapper.getEventLocationPlays(widget.url, sportType, leagueDatacrunchId, eventId)
                            is GameFlowChartWidget ->
                                widgetsRepositoryMapper.getEventScoringChances(widget.url, sportType, leagueDatacrunchId, eventId)
                            is PlayerPropsWidget ->
                                widgetsRepositoryMapper.getPlayerProps(
                                    widget.url,
                                    sportType,
                                    leagueDatacrunchId,
                                    eventId,
                                    selectedPickerItems.find { it.first == item.id }?.second?.get(widget.type).orEmpty(),
                                )
                            is PreviousMatchupsWidget ->
                                widgetsRepositoryMapper.getPreviousMatchups(widget.url, sportType, leagueDatacrunchId, eventId)
                            is MostProfitableTeamsWidget -> {
                                // The picker selection for this widget is looked up by widget id
                                // and then by widget.type, falling back to an empty string; the
                                // PlayerPropsWidget branch above uses the same lookup.
                                val selectedPickerItemValue = selectedPickerItems.find { it.first == item.id }?.second?.get(widget.type).orEmpty()
                                // The selected tab is read by widget id alone; a widget with no
                                // recorded tab sends an empty string.
                                val selectedTabValue = selectedTabs.find { it.first == item.id }?.second.orEmpty()
                                // The fetched data is paired with the key that
                                // MostProfitableTeamsWidgetUseCaseImpl.generateKey builds from the
                                // two selections, so each emitted value carries the selection it
                                // was fetched for.
                                widgetsRepositoryMapper.getMostProfitableTeams(widget.url, sportType, leagueDatacrunchId, eventId, selectedPickerItemValue, selectedTabValue)
                                    .mapData { MostProfitableTeamsWidgetUseCaseImpl.generateKey(selectedPickerItemValue, selectedTabValue) to it }
                            }
                            is TournamentOddsWidget ->
                                widgetsRepositoryMapper.getTournamentOdds(widget.url, sportType, leagueDatacrunchId, eventId)
                            is GolfScorecardWidget ->
                                widgetsRepositoryMapper.getLeaderboardStandings(widget.url, sportType, leagueDatacrunchId, eventId).asPublisher()
                            is FieldPerformanceWidget ->
                                widgetsRepositoryMapper.getGolfCourse(widget.url, sportType, leagueDatacrunchId, eventId)
                            is StandingsWidget -> {
                                // The selected tab of a standings widget holds the index of its table configuration
                                val selectedIdx = selectedTabs.find { it.first == item.id }
                                    ?.second?.toIntOrNull() ?: 0
                                // The index picks one of the resolved table configurations; a
                                // missing or non-numeric tab means 0. Example: with two resolved
                                // configurations, tab "1" loads the second and no tab loads the
                                // first. Tab "2" or "-1" finds nothing and emits an error
                                // DataState holding an empty Throwable instead of fetching.
                                statisticsTableConfigurationUseCase
                                    .resolveConfigurations(widget.statisticsTableConfigurations)
                                    .getOrNull(selectedIdx)
                                    ?.let { config ->
                                        standingsUseCase.getParsedStandings(config, leagueDatacrunchId, sportType, widget.useNextGenSportsApi)
                                    } ?: just(DataState.error(Throwable()))
                            }
                            else ->
                                throw IllegalArgumentException("Unsupported widget type: ${item.widget.type}")
                        } as Publisher<DataState<Any, Throwable>>
                    }
                    // Each widget's stream becomes (state, item, retryablePublisher) triples. The
                    // item and the publisher are constants, so only the fetched state moves the
                    // combined value. The publisher itself is passed on so that
                    // createWidgetsPublisher can hand it to widgetsViewModelFactory along with the
                    // state.
                    retryablePublisher.safeCombine(just(item), just(retryablePublisher))
                }
                .combine()
        }
    }

    /**
     * Example: a widget whose visibilityByGameStatusEvent lists a single status is shown only
     * while the event has that status, and also whenever the status is unknown (null). An empty
     * list means the widget is always shown.
     */
    private fun isWidgetVisible(widget: Widget, gameStatus: EventStatus?): Boolean =
        gameStatus == null || widget.visibilityByGameStatusEvent.isEmpty() || widget.visibilityByGameStatusEvent.contains(gameStatus)

    companion object {
        // Window handed to debounceAfterFirst in getWidgets, applied after the switch to
        // customDispatchQueue and before filterChangedWidgets.
        private val debounceDuration = 500.milliseconds
    }
}
