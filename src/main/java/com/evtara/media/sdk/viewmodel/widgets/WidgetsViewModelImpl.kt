/*
 * Builds and drives a page of configured widgets. Each configured widget gets a string id from its
 * list position. Per-widget UI state lives in behavior subjects keyed by that id: selected tab,
 * page index, collapsed periods, picker selections, sort order, chart and win-probability state,
 * and the set of invalid ids. The subject maps are bundled into a WidgetsState and handed, with
 * this object as listener, to WidgetsUseCase.getWidgets; the resulting stream becomes data. The
 * loading, error, empty and list view models all derive from data. Callbacks from the widgets
 * either write new values into the state subjects or pass the request on to the outer
 * WidgetsListener, the user-preferences use case or the analytics use case.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.dataStateValue
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.navigation.page.widget.AdWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.AdvancedBettingWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.AtBatWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.BettingRecordWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.BettingWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.BioWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ComparativeStatsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.DivisionStandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.FieldPerformanceWidget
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
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.WidgetsState
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.WidgetsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayCallback
import com.evtara.media.sdk.viewmodel.components.EmptyViewModel
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.home.article.RelatedArticle
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsNavigationData
import com.evtara.media.sdk.viewmodel.refresh.RefreshableDataViewModel
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * Acts as the widgets view model and also as the listener for its own widgets. State changes are
 * applied to the subjects it owns, and navigation requests go to the outer listener.
 */
internal class WidgetsViewModelImpl(
    private val navigationData: WidgetsNavigationData,
    private val analyticsContextPublisher: MutablePublisher<AnalyticsContext>,
    widgetsUseCase: WidgetsUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    emptyViewModelFactory: EmptyViewModelFactory,
    errorUseCase: ErrorUseCase,
    private val listener: WidgetsListener,
    cancellableManager: CancellableManager,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    themeProvider: ThemeProvider,
    i18N: I18N
) : MutableViewModel(), WidgetsViewModel, WidgetsListener, WidgetsInternalListener, RefreshableDataViewModel<List<IWidgetViewModel>> {
    /**
     * Default values shared by the state maps, plus the widget types that allow single-widget
     * rendering.
     */
    companion object {
        /**
         * Starting page for every widget whose hasPages is true.
         */
        const val INITIAL_PAGE_INDEX_VALUE: Int = 0
        /**
         * Starting tab for GameFlowChart, ShotsChart, AdvancedBetting, BettingRecord and Standings
         * widgets.
         */
        const val INITIAL_TAB_VALUE: String = "0"

        /**
         * Read only by singleWidgetRendering, and only when the page has exactly one widget.
         */
        private val singleWidgetTypes =
            setOf(
                "ScoringSummary",
                "GameLog",
                "PlayerGameLog",
                "RacingStandings",
                "LeaderboardStandings",
            )
    }

    /**
     * Assigned in the init block, so every property initializer below that reads data must stay
     * after that block.
     */
    override val data: IRetryablePublisher<DataState<List<IWidgetViewModel>, Throwable>>
    /**
     * Starts at -1 until a width is written; it is passed to getWidgets as a publisher, so later
     * writes reach the use case.
     */
    override val deviceWidth: MutablePublisher<Int> = Publishers.behaviorSubject(-1)

    /**
     * Ids are list positions as strings, so the third widget gets "2"; two widgets of the same
     * type still get distinct ids. Every state map below is keyed by these ids.
     */
    private val widgetItems = navigationData.widgets.mapIndexed { index, widget ->
        WidgetItem(
            index.toString(),
            widget
        )
    }

    /**
     * Starts empty and changes only through onWidgetsInvalid.
     */
    private val invalidWidgetIds: MutablePublisher<Set<String>> = Publishers.behaviorSubject(setOf())

    /**
     * Only widgets with hasTabs true whose initial tab resolves to non-null get an entry. For
     * example, a BettingWidget with no tabs gets none, and onSelectedTabChanged would then throw
     * for its id because it uses getValue.
     */
    private val selectedTabs =
        widgetItems.filter { it.widget.hasTabs }.mapNotNull { widgetItem ->
            getWidgetInitialTab(widgetItem.widget)?.let {
                // Pairs the widget id with its resolved initial tab before the pairs become
                // subjects.
                widgetItem.id to it
            }
        }.associate { item -> item.first to Publishers.behaviorSubject(item.second) }

    /**
     * One subject per paged widget, each starting at INITIAL_PAGE_INDEX_VALUE.
     */
    private val selectedPageIndices =
        widgetItems.filter { it.widget.hasPages }.associate { widgetItem ->
            widgetItem.id to Publishers.behaviorSubject(INITIAL_PAGE_INDEX_VALUE)
        }

    /**
     * Only ScoringSummary, GameLog and PlayerNewsReport widgets get an entry, each starting with
     * no collapsed periods; onPeriodCollapsed toggles members.
     */
    private val collapsedPeriods =
        widgetItems.filter {
            setOf(
                "ScoringSummary",
                "GameLog",
                "PlayerNewsReport"
            ).contains(it.widget.type)
        }.associate { widgetItem ->
            widgetItem.id to Publishers.behaviorSubject(emptySet<String>())
        }

    /**
     * Entries exist only for the five listed types, and only when getDefaultSelections returns
     * non-null. PlayerProps, SeasonStatsPerPeriod or MostProfitableTeams get no entry when their
     * sport configuration has no first category or stat.
     */
    private val selectedPickerItems =
        widgetItems.filter {
            setOf(
                "SeasonStatsPerPeriod",
                "ShotsChart",
                "PlayerProps",
                "MostProfitableTeams",
                "FieldPerformance"
            ).contains(it.widget.type)
        }.mapNotNull { widgetItem ->
            getDefaultSelections(widgetItem.widget)?.let {
                // Pairs the widget id with its default selection map.
                widgetItem.id to it
            }
        }.associate { item ->
            item.first to Publishers.behaviorSubject(item.second)
        }

    /**
     * The three WinProbability maps share the same keys; their subjects are created without an
     * initial argument.
     */
    private val winProbabilityStates =
        widgetItems.filter { it.widget.type == "WinProbability" }
            .associate { it.id to Publishers.behaviorSubject<WinProbabilityGraphData.Point?>() }

    private val winProbabilityViews =
        widgetItems.filter { it.widget.type == "WinProbability" }
            .associate { it.id to Publishers.behaviorSubject<Float?>() }

    private val winProbabilityFilters =
        widgetItems.filter { it.widget.type == "WinProbability" }
            .associate { it.id to Publishers.behaviorSubject<Boolean?>() }

    /**
     * One string subject per ShotsChart widget, created without an initial argument.
     */
    private val shotsChartStates =
        widgetItems.filter { it.widget.type == "ShotsChart" }
            .associate { it.id to Publishers.behaviorSubject<String>() }

    /**
     * Matches the type string "GameFlow" exactly.
     */
    private val gameFlowStates =
        widgetItems.filter { it.widget.type == "GameFlow" }
            .associate { it.id to Publishers.behaviorSubject<String>() }

    /**
     * Every sortable widget starts at StatsSortOptions.NotSet; onSortOptionChanged replaces the
     * value.
     */
    private val sortOptions =
        widgetItems.filter {
            setOf(
                "PlayerCareer",
                "DivisionStandings",
                "PlayerGameLog",
                "RacingResults",
                "RacingStandings",
                "LeaderboardStandings"
            ).contains(it.widget.type)
        }.associate { widgetItem ->
            widgetItem.id to Publishers.behaviorSubject<StatsSortOptions>(StatsSortOptions.NotSet)
        }

    /**
     * Holds the same subject instances that the callbacks below write to, so every change made
     * here is visible to whatever getWidgets builds from this object.
     */
    private val widgetsState =
        WidgetsState(
            selectedTabs,
            selectedPageIndices,
            collapsedPeriods,
            selectedPickerItems,
            sortOptions,
            invalidWidgetIds,
            winProbabilityStates,
            winProbabilityViews,
            winProbabilityFilters,
            shotsChartStates,
            gameFlowStates
        )

    init {
        // The block passed to RetryablePublisher builds the whole widget stream from the state
        // prepared above.
        this.data = RetryablePublisher {
            // this is passed twice because the class implements both WidgetsListener and
            // WidgetsInternalListener. The game-status data is built from the league and event ids
            // of the navigation data.
            widgetsUseCase.getWidgets(
                navigationData,
                widgetItems,
                widgetsState,
                this,
                this,
                cancellableManager,
                onUserLocationPermissionRequested,
                deviceWidth,
                GameStatusNavigationData(navigationData.leagueDatacrunchId, navigationData.eventId),
                themeProvider
            ).map {
                // Each emission is converted through dataStateValue into the DataState type that
                // data declares.
                it.dataStateValue
            }
        }
    }

    /**
     * Created on first access. It is hidden whenever data is not in the pending state.
     */
    override val loadingViewModel: LoadingViewModel by lazy {
        MutableLoadingViewModel(
            just(i18N.get(KWordTranslation.LOADING_TITLE)),
        ).apply {
            // Any value or error state hides the loader.
            this.hidden = data.map {
                !it.isPending()
            }
        }
    }

    /**
     * Created on first access. The "widgets" string is passed alongside the analytics use case,
     * and the error view model reads the same data stream.
     */
    override val retryableError: MutableRetryableErrorViewModel<List<IWidgetViewModel>> by lazy {
        MutableRetryableErrorViewModel(
            just(i18N),
            errorUseCase,
            data,
            just(ViewModelAction.None),
            analyticsUseCase,
            "widgets"
        )
    }

    /**
     * The super<RefreshableDataViewModel> qualifier selects that interface's implementation among
     * the supertypes.
     */
    override fun refresh() {
        super<RefreshableDataViewModel>.refresh()
    }

    /**
     * Evaluated eagerly during construction, so it must stay after the init block. Only value
     * states reach it, and it is given true when the list is non-empty; an empty list gives false.
     */
    override val emptyView: EmptyViewModel =
        emptyViewModelFactory.createDefaultEmptyViewModel(data.filterValue().map {
            it.isNotEmpty()
        })

    /**
     * True only for exactly one widget of a listed type. For example, [GameLog] gives true, while
     * [GameLog, Bio] or [Bio] gives false.
     */
    override val singleWidgetRendering: Boolean =
        navigationData.widgets.size == 1 &&
            singleWidgetTypes.contains(navigationData.widgets.first().type)

    /**
     * Both properties read only value states of data, so pending and error states neither hide nor
     * replace the list.
     */
    override val widgets: ListViewModel<IWidgetViewModel> = list {
        // An empty list hides the list view model.
        hidden = data.filterValue().map { widgets -> widgets.isEmpty() }
        elements = data.filterValue()
    }

    /**
     * Called only for widgets whose hasTabs is true. A null result means the widget gets no
     * selectedTabs entry. Values come from the sport configuration, from the widget's own tabs, or
     * from the fixed defaults "0" and "1".
     */
    private fun getWidgetInitialTab(widget: Widget): String? {
        return when (widget) {
            is ScoreByPeriodWidget -> {
                getScoreByPeriodTabKey()
            }
            is SeasonStatsPerPeriodWidget -> {
                getDefaultSeasonPeriod()
            }
            is BettingWidget -> {
                getBettingInitialTabKey(widget)
            }
            is PreviousMatchupsWidget -> {
                getPreviousMatchupsInitialTab()
            }
            is MostProfitableTeamsWidget -> {
                getMostProfitableTeamsTabKey()
            }
            is FieldPerformanceWidget -> {
                getFieldPerformanceTabKey()
            }
            is GameFlowChartWidget,
            is ShotsChartWidget,
            is AdvancedBettingWidget,
            is BettingRecordWidget,
            is StandingsWidget -> {
                INITIAL_TAB_VALUE
            }
            is AdWidget,
            is AtBatWidget,
            is ComparativeStatsWidget,
            is GameLogWidget,
            is LastGamesWidget,
            is MatchUpsWidget,
            is PlayerPropsWidget,
            is ScheduleWidget,
            is ScoringSummaryWidget,
            is SeasonMatchUpsWidget,
            is StartingLineupWidget,
            is BioWidget,
            is DivisionStandingsWidget,
            is LeaderboardStandingsWidget,
            is LeadersWidget,
            is PlayerActivityReportWidget,
            is PlayerAwardsWidget,
            is PlayerCareerWidget,
            is PlayerGameLogWidget,
            is PlayerNewsReportWidget,
            is PlayerScoutingReportWidget,
            is PlayerStatsWidget,
            is PodiumWidget,
            is PreviousWinnersWidget,
            is RaceLeadersWidget,
            is RacingResultsWidget,
            is RacingStandingsWidget,
            is SoccerCardsWidget,
            is SoccerSubstitutionsWidget,
            is StartingGridWidget,
            is TeamLeadersWidget,
            is TestWidget,
            is TrackInfoWidget,
            is UnknownWidget,
            is WinProbabilityWidget,
            is TournamentOddsWidget -> null
            else -> null
        }
    }

    /**
     * Uses the first configured tab's custom key. When there is no tab or no key, orDefault
     * supplies "0".
     */
    private fun getMostProfitableTeamsTabKey(): String {
        val mostProfitableTeamsSportConfiguration =
            configurationUseCase.getMostProfitableTeamsSportConfiguration(
                navigationData.sportType
            )

        return mostProfitableTeamsSportConfiguration.tabs.firstOrNull()?.apiKey?.customKey
            .orDefault("0")
    }

    /**
     * Picker key is "MostProfitableTeams", mapped to the first category key; it returns null when
     * there are no categories.
     */
    private fun getMostProfitableTeamsSelections(): Map<String, String>? {
        val mostProfitableTeamsSportConfiguration =
            configurationUseCase.getMostProfitableTeamsSportConfiguration(
                navigationData.sportType
            )
        return mostProfitableTeamsSportConfiguration.categories.firstOrNull()?.key?.let {
            mapOf("MostProfitableTeams" to it)
        }
    }

    /**
     * Fixed tab key, paired with the fixed picker selection below.
     */
    private fun getFieldPerformanceTabKey(): String {
        return "1"
    }

    /**
     * Fixed default with no configuration lookup.
     */
    private fun getFieldPerformanceSelections(): Map<String, String> {
        return mapOf("FieldPerformance" to "1")
    }

    /**
     * Chooses by the type string rather than by class, unlike getWidgetInitialTab. Types outside
     * the five listed return null.
     */
    private fun getDefaultSelections(widget: Widget): Map<String, String>? {
        return when (widget.type) {
            "PlayerProps" -> getPlayerPropsSelections()
            "ShotsChart" -> getShotsChartSelections()
            "SeasonStatsPerPeriod" -> getSeasonStatsSelections()
            "FieldPerformance" -> getFieldPerformanceSelections()
            "MostProfitableTeams" -> getMostProfitableTeamsSelections()
            else -> null
        }
    }

    /**
     * Returns null when the sport's player-props configuration has no categories.
     */
    private fun getPlayerPropsSelections(): Map<String, String>? {
        val playerPropsSportConfiguration =
            configurationUseCase.getPlayerPropsSportConfiguration(navigationData.sportType)
        return playerPropsSportConfiguration.categories.firstOrNull()?.key?.let {
            mapOf("PlayerProps" to it)
        }
    }

    /**
     * Uses the first stat's value; it returns null when there are no stats or the first value is
     * null.
     */
    private fun getSeasonStatsSelections(): Map<String, String>? {
        val seasonStatsSportConfiguration =
            configurationUseCase.getSeasonStatsPerPeriodConfiguration(navigationData.sportType)
        return seasonStatsSportConfiguration.stats.firstOrNull()?.value?.let {
            mapOf("SeasonStatsPerPeriod" to it)
        }
    }

    /**
     * These defaults are used both as the initial picker state and as the reset in
     * onSelectedTabChanged, so changing them affects both.
     */
    private fun getShotsChartSelections(): Map<String, String> =
        mapOf(
            "Players" to "-1",
            "PlayType" to "-1",
            "Periods" to "-1"
        )

    /**
     * Picks the first period whose default is exactly true; null or false flags are skipped. When
     * none match, the widget gets no tab entry.
     */
    private fun getDefaultSeasonPeriod(): String? {
        val seasonStatsSportConfiguration =
            configurationUseCase.getSeasonStatsPerPeriodConfiguration(navigationData.sportType)
        return seasonStatsSportConfiguration.periods.firstOrNull { it.default == true }?.value
    }

    /**
     * Returns null when the score-by-period configuration has no tabs.
     */
    private fun getScoreByPeriodTabKey(): String? {
        val scoreByPeriodSportConfiguration =
            configurationUseCase.getScoreByPeriodSportConfiguration(navigationData.sportType)
        return scoreByPeriodSportConfiguration.tabs.firstOrNull()?.key
    }

    /**
     * Comes straight from configuration and is never null, so PreviousMatchups widgets with tabs
     * always get an entry.
     */
    private fun getPreviousMatchupsInitialTab(): String {
        return configurationUseCase.previousMatchupsWidgetConfiguration.initialTabKey
    }

    /**
     * Uses the widget's own first tab rather than sport configuration.
     */
    private fun getBettingInitialTabKey(widget: BettingWidget): String? {
        val initialTab = widget.tabs.firstOrNull()?.key
        return initialTab
    }

    /**
     * Each of the navigation and authentication callbacks below passes its arguments unchanged to
     * the outer listener.
     */
    override fun authenticationFlowClosed() {
        listener.authenticationFlowClosed()
    }

    override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        listener.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
    }

    override fun clearPendingAutoPlayCallback() {
        listener.clearPendingAutoPlayCallback()
    }

    override fun navigateToTab(tab: String) {
        listener.navigateToTab(tab)
    }

    override fun navigateToStatisticsTable(tableNavigationData: TableNavigationData) {
    }

    override fun navigateToEventDetails(eventId: String, leagueDatacrunchId: String) {
        listener.navigateToEventDetails(eventId, leagueDatacrunchId)
    }

    override fun navigateToArticleDetails(relatedArticles: List<RelatedArticle>, articleId: String) {
        listener.navigateToArticleDetails(relatedArticles, articleId)
    }

    /**
     * Only contentId, categories and videoWidgetAnalyticsData are passed on to the listener.
     */
    override fun launchVideo(
        contentId: String,
        categories: List<String>,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?
    ) {
        listener.launchVideo(contentId, categories, videoWidgetAnalyticsData)
    }

    /**
     * Handled through user preferences instead of the outer listener.
     */
    override fun clearBettingSelection() {
        userPreferencesUseCase.clearBettingSelection()
    }

    override fun navigateToBetSlip() {
        listener.navigateToBetSlip()
    }

    override fun navigateToDeepLink(deepLink: String, title: String?) {
        listener.navigateToDeepLink(deepLink, title)
    }

    override fun navigateToUniversalLink(universalLink: String, packageName: String?) {
        listener.navigateToUniversalLink(universalLink, packageName)
    }

    override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData) {
        listener.navigateToBettingConfirmationDialog(navigationData)
    }

    /**
     * Does nothing when the tab is unchanged; getValue throws if the widget has no tab entry. The
     * picker reset runs before the new tab is published, so anything reacting to the tab sees the
     * default filters. For example, switching from "0" to "1" while Players is "12" publishes the
     * ShotsChart defaults first, then "1".
     */
    override fun onSelectedTabChanged(widgetId: String, selectedTab: String) {
        if (selectedTabs.getValue(widgetId).value != selectedTab) {
            // Reset the shots chart filters to their defaults when the tab changes.
            selectedPickerItems[widgetId]?.let {
                // All three keys must be present, so only picker maps shaped like the ShotsChart
                // selection are reset.
                if (it.value?.containsKey("Players") == true &&
                    it.value?.containsKey("PlayType") == true &&
                    it.value?.containsKey("Periods") == true
                ) {
                    it.value = getShotsChartSelections()
                }
            }
            selectedTabs.getValue(widgetId).value = selectedTab
        }
    }

    /**
     * Publishes even when the index is unchanged; throws for ids without a page entry.
     */
    override fun onSelectedPageIndexChanged(widgetId: String, selectedPageIndex: Int) {
        selectedPageIndices.getValue(widgetId).value = selectedPageIndex
    }

    /**
     * Toggles one period. For example, with {"Q1"} collapsed, "Q1" gives {} and "Q2" gives
     * {"Q1","Q2"}. A new set is always published; orEmpty covers a null current value.
     */
    override fun onPeriodCollapsed(widgetId: String, period: String) {
        val updatedCollapsedPeriods =
            collapsedPeriods.getValue(widgetId)
                .value
                .orEmpty()
                .toMutableSet()
        if (updatedCollapsedPeriods.contains(period)) {
            updatedCollapsedPeriods.remove(period)
        } else {
            updatedCollapsedPeriods.add(period)
        }
        collapsedPeriods.getValue(widgetId).value = updatedCollapsedPeriods
    }

    /**
     * Replaces the whole selection map rather than merging keys, so callers must pass every key
     * the widget needs.
     */
    override fun onSelectedPickerItemChanged(
        widgetId: String,
        selectedPickerItem: Map<String, String>
    ) {
        selectedPickerItems.getValue(widgetId).value = selectedPickerItem
    }

    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        listener.navigateToPlayerDetails(playerIdentifier)
    }

    override fun navigateToWebPage(url: String) {
        listener.navigateToWebPage(url)
    }

    /**
     * Every call saves the selection and turns the bet-slip button visibility on, even when bets
     * are removed. Analytics fires only when the count grows: 2 to 3 fires, while 3 to 2 or a swap
     * at 2 does not. It is also skipped when no analytics context value is set.
     */
    override fun onBetSelectionChanged(selectedBetsData: Set<BetData>) {
        // Captured before the new selection is written; events with no stored slip count as zero
        // bets.
        val previousGameBets =
            userPreferencesUseCase.userBettingData.gameBettingSlips[navigationData.eventId]?.bets
                ?: emptySet()
        // The third argument is the negation of isBetSlipEnabled.
        userPreferencesUseCase.setBettingSelection(
            navigationData.eventId,
            selectedBetsData,
            !configurationUseCase.isBetSlipEnabled
        )
        userPreferencesUseCase.setFanDuelBetSlipFABVisibility(true)
        if (selectedBetsData.size > previousGameBets.size) {
            analyticsContextPublisher.value?.let {
                analyticsUseCase.onBetSelectionAdded(it)
            }
        }
    }

    override fun navigateToPlayerDetails(navigationData: PlayerDetailsNavigationData) {
    }

    /**
     * this.sortOptions names the field, because the parameter shadows it.
     */
    override fun onSortOptionChanged(widgetId: String, sortOptions: StatsSortOptions) {
        this.sortOptions.getValue(widgetId).value = sortOptions
    }

    /**
     * Set equality is used, so {"1","2"} after {"2","1"} is skipped, and subscribers see only real
     * changes.
     */
    override fun onWidgetsInvalid(widgetIds: Set<String>) {
        if (invalidWidgetIds.value == widgetIds) {
            return
        }
        invalidWidgetIds.value = widgetIds
    }

    /**
     * Permission requests are passed to the outer listener.
     */
    override fun requestLocationPermission() {
        listener.requestLocationPermission()
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        listener.navigateToTeamDetails(teamEntity)
    }

    /**
     * The callback and previous step are passed through unchanged.
     */
    override fun requireAuthentication(
        callback: AutoPlayCallback,
        previousStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?
    ) {
        listener.requireAuthentication(callback, previousStep)
    }

    /**
     * Highlight playback is passed through with all three arguments.
     */
    override fun playRegularVideoHighlight(
        contentId: String,
        isLive: Boolean,
        providedContentIds: List<String>
    ) {
        listener.playRegularVideoHighlight(contentId, isLive, providedContentIds)
    }
}
