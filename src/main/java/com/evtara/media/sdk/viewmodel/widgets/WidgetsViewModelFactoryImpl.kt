/*
 * Turns widget configuration entries into view models for an SDK page of widgets, with one
 * creation path each for headers, tab bars and widget bodies. Widget creation checks the runtime
 * type of the configured widget and picks a view-model class. Every branch that builds its own
 * parameter bundle goes through the shared createWidgetParams helper, and that bundle carries a
 * reference back to this factory. Per-widget UI state such as the selected tab, page, sort order
 * and chart cursor is read from CollectedWidgetsState by widget id. The constructor-injected use
 * cases and sub-factories are passed on unchanged to the branch that needs them.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.Configuration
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
import com.evtara.media.sdk.model.configuration.navigation.page.widget.GolfScorecardWidget
import com.evtara.media.sdk.usecase.widgets.golfscorecard.GolfScorecardWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContentFactory
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModelImpl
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
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.domain.CollectedWidgetsState
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.AtBatWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.BettingWidgetHeaderUseCase
import com.evtara.media.sdk.usecase.widgets.BettingWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.DivisionStandingsStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.GameFlowChartWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.LastGamesWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.LeaderboardStandingsStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.MatchUpsUseCase
import com.evtara.media.sdk.usecase.widgets.PlayerCareerStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.PlayerGameLogStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.PlayerNewsReportWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.PreviousWinnersStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.RaceLeadersWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.RacingResultsStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.RacingStandingsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ScoreByPeriodWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ShotsChartWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.StandingsStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.StartingLineupWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.TeamLeadersWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.TrackInfoWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.advancedbetting.AdvancedBettingWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.previousmatchups.PreviousMatchupsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.tournamentodds.TournamentOddsWidgetUseCase
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.widgets.ad.AdWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.fieldperformance.FieldPerformanceViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportWidgetViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.racingstanding.RacingStandingsWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.startinglineup.StartingLineupViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.startinglineup.StartingLineupWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.stats.DivisionStandingsStatsTableWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.stats.LeaderboardStandingsStatsTableWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.stats.PlayerCareerStatsTableWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.stats.PlayerGameLogStatsTableWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.stats.PreviousWinnersStatsTableWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.stats.RacingResultsStatsTableWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.stats.StandingsWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.test.TestWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityWidgetViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class WidgetsViewModelFactoryImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val brand: Brand,
    private val scoreByPeriodWidgetUseCase: ScoreByPeriodWidgetUseCase,
    private val i18N: I18N,
    private val bioInfoWidgetUseCase: BioInfoWidgetUseCase,
    private val scoringSummaryWidgetUseCase: ScoringSummaryWidgetUseCase,
    private val comparativeStatsWidgetUseCase: ComparativeStatsWidgetUseCase,
    private val comparativeStatsViewModelFactory: ComparativeStatsViewModelFactory,
    private val teamLeadersWidgetUseCase: TeamLeadersWidgetUseCase,
    private val teamLeadersViewModelFactory: TeamLeadersViewModelFactory,
    private val seasonMatchUpsViewModelFactory: SeasonMatchUpsViewModelFactory,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val seasonStatsPerPeriodViewModelFactory: SeasonStatsPerPeriodViewModelFactory,
    private val seasonStatsPerPeriodWidgetUseCase: SeasonStatsPerPeriodWidgetUseCase,
    private val lastGamesWidgetUseCase: LastGamesWidgetUseCase,
    private val substitutionsWidgetUseCase: SubstitutionsWidgetUseCase,
    private val soccerCardsWidgetUseCase: SoccerCardsWidgetUseCase,
    private val atBatWidgetUseCase: AtBatWidgetUseCase,
    private val startingLineupWidgetUseCase: StartingLineupWidgetUseCase,
    private val startingLineupViewModelFactory: StartingLineupViewModelFactory,
    private val winProbabilityViewModelFactory: WinProbabilityViewModelFactory,
    private val bettingWidgetUseCase: BettingWidgetUseCase,
    private val bettingWidgetHeaderUseCase: BettingWidgetHeaderUseCase,
    private val bettingViewModelFactory: BettingViewModelFactory,
    private val advancedBettingWidgetUseCase: AdvancedBettingWidgetUseCase,
    private val bettingRecordsWidgetUseCase: BettingRecordsWidgetUseCase,
    private val advancedBettingViewModelFactory: AdvancedBettingViewModelFactory,
    private val bettingRecordsViewModelFactory: BettingRecordsViewModelFactory,
    private val matchUpsViewModelFactory: MatchUpsViewModelFactory,
    private val matchUpsUseCase: MatchUpsUseCase,
    private val scheduleWidgetUseCase: ScheduleWidgetUseCase,
    private val scheduleWidgetViewModelFactory: ScheduleWidgetViewModelFactory,
    private val playerActivityReportWidgetUseCase: PlayerActivityReportWidgetUseCase,
    private val playerAwardsUseCase: PlayerAwardsWidgetUseCase,
    private val playerStatsWidgetUseCase: PlayerStatsWidgetUseCase,
    private val playerNewsReportUseCase: PlayerNewsReportWidgetUseCase,
    private val playerNewsReportWidgetViewModelFactory: PlayerNewsReportWidgetViewModelFactory,
    private val playerScoutingReportWidgetUseCase: PlayerScoutingReportWidgetUseCase,
    private val playerGameLogStatsTableWidgetUseCase: PlayerGameLogStatsTableWidgetUseCase,
    private val playerCareerStatsTableWidgetUseCase: PlayerCareerStatsTableWidgetUseCase,
    private val statsUseCase: StatsUseCase,
    private val statsTableViewModelFactory: StatsTableViewModelFactory,
    private val divisionStandingsStatsTableWidgetUseCase: DivisionStandingsStatsTableWidgetUseCase,
    private val leaderboardStandingsStatsTableWidgetUseCase: LeaderboardStandingsStatsTableWidgetUseCase,
    private val statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase,
    private val leadersWidgetUseCase: LeadersWidgetUseCase,
    private val podiumWidgetUseCase: PodiumWidgetUseCase,
    private val previousWinnersWidgetUseCase: PreviousWinnersStatsTableWidgetUseCase,
    private val startingGridUseCase: StartingGridWidgetUseCase,
    private val racingResultsStatsTableWidgetUseCase: RacingResultsStatsTableWidgetUseCase,
    private val raceLeadersViewModelFactory: RaceLeadersViewModelFactory,
    private val raceLeadersWidgetUseCase: RaceLeadersWidgetUseCase,
    private val emptyViewModelFactory: EmptyViewModelFactory,
    private val trackInfoWidgetUseCase: TrackInfoWidgetUseCase,
    private val trackInfoViewModelFactory: TrackInfoViewModelFactory,
    private val racingStandingsWidgetUseCase: RacingStandingsWidgetUseCase,
    private val shotsChartWidgetUseCase: ShotsChartWidgetUseCase,
    private val gameFlowChartWidgetUseCase: GameFlowChartWidgetUseCase,
    private val playerPropsWidgetUseCase: PlayerPropsWidgetUseCase,
    private val playerPropsViewModelFactory: PlayerPropsViewModelFactory,
    private val notablePlayFactory: NotablePlayViewModelFactory,
    private val previousMatchUpsUseCase: PreviousMatchupsWidgetUseCase,
    private val previousMatchUpsViewModelFactory: PreviousMatchupsViewModelFactory,
    private val mostProfitableTeamsWidgetUseCase: MostProfitableTeamsWidgetUseCase,
    private val mostProfitableTeamsWidgetFactory: MostProfitableTeamsViewModelFactory,
    private val tournamentOddsWidgetUseCase: TournamentOddsWidgetUseCase,
    private val tournamentOddsWidgetFactory: TournamentOddsViewModelFactory,
    private val fieldPerformanceWidgetUseCase: FieldPerformanceWidgetUseCase,
    private val standingsStatsTableWidgetUseCase: StandingsStatsTableWidgetUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val golfScorecardWidgetUseCase: GolfScorecardWidgetUseCase,
    private val golfScorecardContentFactory: GolfScorecardContentFactory,
) : WidgetsViewModelFactory {
    // True when the navigation's league is configured to use the next-gen sports API
    private val isNextGenSportsApi: (WidgetsNavigationData) -> Boolean = {
        configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(it.leagueDatacrunchId)
            ?.useNextGenSportsApi ?: false
    }

    // Builds the header view model by passing every argument unchanged to
    // WidgetHeaderViewModelImpl, in the same order. The header definition, title, parameters and
    // header listener may all be null, and they are forwarded as null. The method holds no state
    // of its own and does not read CollectedWidgetsState, so any pending state or parameter
    // substitution for the header must already be in the arguments. Each call builds a new
    // instance, so callers that rebuild a page get fresh header view models rather than reused
    // ones.
    override fun createHeader(
        header: Widget.Header?,
        title: String?,
        parameters: Map<String, String>?,
        isPending: Boolean,
        widgetsListener: WidgetsListener,
        widgetHeaderListener: WidgetHeaderListener?,
    ): WidgetHeaderViewModel =
        WidgetHeaderViewModelImpl(header, title, parameters, isPending, widgetsListener, widgetHeaderListener)

    // Creates the tab bar view model by forwarding the tab list, the currently selected tab id,
    // the owning widget item, the internal listener and the forceHidden flag unchanged to
    // WidgetTabsViewModelImpl. A null selectedTab is passed through as null, and any choice of a
    // default tab happens in that class rather than here. No per-widget state is looked up here,
    // unlike createWidget, so the caller must supply the selected tab it wants shown. Each call
    // builds a new instance.
    override fun createTabs(
        tabs: List<WidgetTabsViewModel.Tab>,
        selectedTab: String?,
        widgetItem: WidgetItem<Widget>,
        listener: WidgetsInternalListener,
        forceHidden: Boolean,
    ): WidgetTabsViewModel = WidgetTabsViewModelImpl(tabs, selectedTab, widgetItem, listener, forceHidden)

    // Produces one widget view model from the widget's current data snapshot, its retry publisher
    // and the page's collected state. Beyond the shared parameter bundle, each branch takes only
    // the arguments it needs. The configuration argument is read directly only for the ad and
    // shots-chart branches, and most others get configuration through configurationUseCase.
    // onUserLocationPermissionRequested reaches only the scoring summary, game log, win
    // probability, shots chart and game flow view models. cancellableManager supplies the
    // coroutine scopes for the betting state flows built here. logoType goes into every parameter
    // bundle, and the race leaders view model also receives it as a separate argument.
    override fun createWidget(
        dataState: DataState<Any, Throwable>,
        retryablePublisher: RetryablePublisher<DataState<Any, Throwable>>,
        widgetItem: WidgetItem<Widget>,
        widgetsNavigationData: WidgetsNavigationData,
        gameStatusNavigationData: GameStatusNavigationData,
        widgetsState: CollectedWidgetsState,
        listener: WidgetsListener,
        internalListener: WidgetsInternalListener,
        cancellableManager: CancellableManager,
        configuration: Configuration,
        deviceWidth: Int,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
        logoType: LogoType,
    ): IWidgetViewModel {
        // Branches are tested from top to bottom and the first matching `is` check wins, so a
        // branch for a subclass must come before any branch for its parent type. Lookups written
        // as selectedTabs[id] yield null when the map has no entry for that id. getValue(id), used
        // for collapsed periods, sort options and chart selections, throws NoSuchElementException
        // when the key is missing, unless the map was built with a default. The betting-related
        // branches map userBettingDataFlow to this event's bet set, with null data becoming an
        // empty set, and call stateIn with SharingStarted.Lazily. The initial value comes from the
        // synchronous userBettingData snapshot. Standings parses the selected tab as an Int, so
        // "2" gives 2 and null or "abc" gives 0. Any unmatched type throws
        // IllegalArgumentException.
        return when (widgetItem.widget) {
            is TestWidget -> TestWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
            )
            is ScoreByPeriodWidget -> ScoreByPeriodWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                configurationUseCase,
                brand,
                widgetsNavigationData.sportType,
                gameStatusNavigationData.leagueDatacrunchId,
                widgetsState.selectedTabs[widgetItem.id],
                scoreByPeriodWidgetUseCase,
                emptyViewModelFactory,
                internalListener,
            )
            is ScoringSummaryWidget -> ScoringSummaryWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                collapsedPeriods = widgetsState.collapsedPeriods.getValue(widgetItem.id),
                scoringSummaryWidgetUseCase,
                internalListener,
                cancellableManager,
                onUserLocationPermissionRequested,
                type = ScoringSummaryWidgetViewModel.Type.SCORING_SUMMARY,
                gameStatusNavigationData,
            )
            is GameLogWidget -> ScoringSummaryWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                collapsedPeriods = widgetsState.collapsedPeriods.getValue(widgetItem.id),
                scoringSummaryWidgetUseCase,
                internalListener,
                cancellableManager,
                onUserLocationPermissionRequested,
                type = ScoringSummaryWidgetViewModel.Type.GAME_LOG,
                gameStatusNavigationData,
            )
            is ComparativeStatsWidget -> ComparativeStatsWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                widgetsNavigationData.sportType,
                gameStatusNavigationData.leagueDatacrunchId,
                comparativeStatsWidgetUseCase,
                comparativeStatsViewModelFactory,
                listener,
            )
            is TeamLeadersWidget -> TeamLeadersWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                widgetsNavigationData.sportType,
                configurationUseCase,
                teamLeadersWidgetUseCase,
                gameStatusNavigationData.leagueDatacrunchId,
                teamLeadersViewModelFactory,
            )
            is SeasonMatchUpsWidget -> SeasonMatchUpsWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                gameStatusNavigationData.leagueDatacrunchId,
                seasonMatchUpsViewModelFactory,
                gameStatusNavigationData.eventId,
            )
            is SeasonStatsPerPeriodWidget -> SeasonStatsPerPeriodWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                configurationUseCase,
                widgetsNavigationData.sportType,
                gameStatusNavigationData.leagueDatacrunchId,
                genericTeamGameStatusUseCase,
                widgetsState.selectedTabs[widgetItem.id],
                widgetsState.selectedPickerItems[widgetItem.id],
                seasonStatsPerPeriodViewModelFactory,
                seasonStatsPerPeriodWidgetUseCase,
                internalListener,
            )
            is LastGamesWidget -> LastGamesWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                lastGamesWidgetUseCase,
                gameStatusNavigationData.leagueDatacrunchId,
                configurationUseCase,
            )
            is AtBatWidget -> AtBatWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                widgetsNavigationData.sportType,
                atBatWidgetUseCase,
            )
            is SoccerSubstitutionsWidget -> ListWidgetViewModelImpl(
                WidgetViewModelType.SOCCER_SUBSTITUTIONS,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                substitutionsWidgetUseCase,
                widgetsNavigationData.leagueDatacrunchId,
                listener = listener,
                eventId = widgetsNavigationData.eventId,
            )
            is SoccerCardsWidget -> ListWidgetViewModelImpl(
                WidgetViewModelType.SOCCER_CARDS,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                soccerCardsWidgetUseCase,
                widgetsNavigationData.leagueDatacrunchId,
                listener = listener,
                eventId = widgetsNavigationData.eventId,
            )
            is StartingLineupWidget -> StartingLineupWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                startingLineupWidgetUseCase,
                widgetsNavigationData.sportType,
                startingLineupViewModelFactory,
                gameStatusNavigationData.leagueDatacrunchId,
            )
            is WinProbabilityWidget -> WinProbabilityWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                winProbabilityViewModelFactory,
                onUserLocationPermissionRequested,
                cancellableManager,
                selectedPlay = widgetsState.winProbabilitySelectedPoints.getValue(widgetItem.id),
                cursorPosition = widgetsState.winProbabilityCursorPositions.getValue(widgetItem.id),
                isDraggingCursor = widgetsState.winProbabilityIsDraggingCursors.getValue(widgetItem.id),
                gameStatusNavigationData,
            )
            is BettingWidget -> BettingWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                widgetsState.selectedTabs[widgetItem.id],
                gameStatusNavigationData.leagueDatacrunchId,
                internalListener,
                bettingViewModelFactory,
                bettingWidgetUseCase,
                bettingWidgetHeaderUseCase,
                configurationUseCase,
            )
            is AdvancedBettingWidget -> AdvancedBettingWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                widgetsState.selectedTabs[widgetItem.id],
                selectedBetIds =
                    userPreferencesUseCase.userBettingDataFlow
                        .map { it?.gameBettingSlips?.get(widgetsNavigationData.eventId)?.bets ?: emptySet() }
                        .stateIn(
                            cancellableManager.createMainScope(),
                            SharingStarted.Lazily,
                            userPreferencesUseCase.userBettingData.gameBettingSlips[widgetsNavigationData.eventId]?.bets ?: emptySet(),
                        ),
                advancedBettingViewModelFactory,
                advancedBettingWidgetUseCase,
                configurationUseCase,
                gameStatusNavigationData.leagueDatacrunchId,
                internalListener,
                cancellableManager,
                userBettingData =
                    userPreferencesUseCase.userBettingDataFlow.filterNotNull().stateIn(
                        cancellableManager.createMainScope(),
                        SharingStarted.Lazily,
                        userPreferencesUseCase.userBettingData,
                    ),
            )
            is BettingRecordWidget -> BettingRecordWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                widgetsState.selectedTabs[widgetItem.id],
                bettingRecordsViewModelFactory,
                bettingRecordsWidgetUseCase,
                configurationUseCase,
                gameStatusNavigationData.leagueDatacrunchId,
                internalListener,
                cancellableManager,
            )
            is PreviousMatchupsWidget -> PreviousMatchupsViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                configuration = configurationUseCase.previousMatchupsWidgetConfiguration,
                selectedTab = widgetsState.selectedTabs[widgetItem.id] ?: "INIT_TAB_ID",
                selectedPageIndex = widgetsState.selectedPageIndex[widgetItem.id] ?: 0,
                previousMatchupsUseCase = previousMatchUpsUseCase,
                previousMatchupsViewModelFactory = previousMatchUpsViewModelFactory,
                internalListener = internalListener,
                configurationUseCase = configurationUseCase,
                cancellableManager = cancellableManager,
            )
            is BioWidget -> ListWidgetViewModelImpl(
                WidgetViewModelType.BIO,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                bioInfoWidgetUseCase,
                widgetsNavigationData.leagueDatacrunchId,
                listener = listener,
                eventId = widgetsNavigationData.eventId,
            )
            is AdWidget -> AdWidgetViewModelImpl(
                configuration.advertisement,
                widgetItem as WidgetItem<AdWidget>,
                widgetsNavigationData,
                deviceWidth,
                i18N,
            )
            is MatchUpsWidget -> MatchUpsViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                widgetsNavigationData.sportType,
                matchUpsUseCase,
                matchUpsViewModelFactory,
                gameStatusNavigationData.leagueDatacrunchId,
            )
            is ScheduleWidget -> ScheduleWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                scheduleWidgetUseCase,
                scheduleWidgetViewModelFactory,
                gameStatusNavigationData.leagueDatacrunchId,
                widgetsNavigationData.competitorId,
            )
            is PlayerActivityReportWidget -> ListWidgetViewModelImpl(
                WidgetViewModelType.PLAYER_ACTIVITY_REPORT,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                playerActivityReportWidgetUseCase,
                widgetsNavigationData.leagueDatacrunchId,
                listener = listener,
                eventId = widgetsNavigationData.eventId,
            )
            is PlayerStatsWidget -> ListWidgetViewModelImpl(
                WidgetViewModelType.PLAYER_STATS,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                playerStatsWidgetUseCase,
                widgetsNavigationData.leagueDatacrunchId,
                listener = listener,
                eventId = widgetsNavigationData.eventId,
            )
            is PlayerAwardsWidget -> ListWidgetViewModelImpl(
                WidgetViewModelType.PLAYER_AWARDS,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                playerAwardsUseCase,
                widgetsNavigationData.leagueDatacrunchId,
                listener = listener,
                eventId = widgetsNavigationData.eventId,
            )
            is PlayerNewsReportWidget -> PlayerNewsReportWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                widgetsState.collapsedPeriods.getValue(widgetItem.id),
                playerNewsReportUseCase,
                playerNewsReportWidgetViewModelFactory,
                internalListener,
            )
            is PlayerScoutingReportWidget -> ListWidgetViewModelImpl(
                WidgetViewModelType.PLAYER_SCOUTING_REPORT,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                playerScoutingReportWidgetUseCase,
                widgetsNavigationData.leagueDatacrunchId,
                listener = listener,
                eventId = widgetsNavigationData.eventId,
            )
            is PlayerCareerWidget -> PlayerCareerStatsTableWidgetViewModelImpl(
                WidgetViewModelType.PLAYER_CAREER,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                sportType = widgetsNavigationData.sportType,
                playerCareerStatsTableWidgetUseCase,
                leagueDatacrunchId = gameStatusNavigationData.leagueDatacrunchId,
                internalListener,
                statsUseCase,
                configurationUseCase,
                statsTableViewModelFactory,
                widgetsState.selectedSortOptions.getValue(widgetItem.id),
                statisticsTableConfigurationUseCase,
                isNextGen = isNextGenSportsApi(widgetsNavigationData),
            )
            is DivisionStandingsWidget -> DivisionStandingsStatsTableWidgetViewModelImpl(
                WidgetViewModelType.DIVISION_STANDINGS,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                internalListener,
                sportType = widgetsNavigationData.sportType,
                divisionStandingsStatsTableWidgetUseCase,
                leagueDatacrunchId = gameStatusNavigationData.leagueDatacrunchId,
                configurationUseCase,
                statsTableViewModelFactory,
                widgetsState.selectedSortOptions.getValue(widgetItem.id),
                brand,
                statisticsTableConfigurationUseCase,
            )
            is LeaderboardStandingsWidget -> LeaderboardStandingsStatsTableWidgetViewModelImpl(
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                internalListener = internalListener,
                sportType = widgetsNavigationData.sportType,
                statsTableWidgetUseCase = leaderboardStandingsStatsTableWidgetUseCase,
                leagueDatacrunchId = gameStatusNavigationData.leagueDatacrunchId,
                statsTableViewModelFactory = statsTableViewModelFactory,
                statisticsTableConfigurationUseCase = statisticsTableConfigurationUseCase,
            )
            is PlayerGameLogWidget -> PlayerGameLogStatsTableWidgetViewModelImpl(
                WidgetViewModelType.PLAYER_GAME_LOG,
                widgetParams = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                internalListener = internalListener,
                sportType = widgetsNavigationData.sportType,
                playerGameLogStatsTableWidgetUseCase,
                leagueDatacrunchId = gameStatusNavigationData.leagueDatacrunchId,
                configurationUseCase,
                statsTableViewModelFactory = statsTableViewModelFactory,
                widgetsState.selectedSortOptions.getValue(widgetItem.id),
                statisticsTableConfigurationUseCase,
                isNextGen = isNextGenSportsApi(widgetsNavigationData),
            )
            is LeadersWidget -> ListWidgetViewModelImpl(
                WidgetViewModelType.LEADERS,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                leadersWidgetUseCase,
                widgetsNavigationData.leagueDatacrunchId,
                listener = listener,
                eventId = widgetsNavigationData.eventId,
            )
            is PodiumWidget -> ListWidgetViewModelImpl(
                WidgetViewModelType.PODIUM,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                podiumWidgetUseCase,
                widgetsNavigationData.leagueDatacrunchId,
                listener = listener,
                eventId = widgetsNavigationData.eventId,
            )
            is PreviousWinnersWidget -> PreviousWinnersStatsTableWidgetViewModelImpl(
                WidgetViewModelType.PREVIOUS_WINNERS,
                widgetParams = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                internalListener = internalListener,
                sportType = widgetsNavigationData.sportType,
                previousWinnersWidgetUseCase,
                leagueDatacrunchId = gameStatusNavigationData.leagueDatacrunchId,
                configurationUseCase,
                statsTableViewModelFactory,
                statisticsTableConfigurationUseCase,
            )
            is RaceLeadersWidget -> RaceLeadersViewModelImpl(
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                raceLeadersWidgetUseCase,
                raceLeadersViewModelFactory,
                logoType,
            )
            is RacingResultsWidget -> RacingResultsStatsTableWidgetViewModelImpl(
                WidgetViewModelType.RACING_RESULTS,
                widgetParams = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                internalListener = internalListener,
                sportType = widgetsNavigationData.sportType,
                racingResultsStatsTableWidgetUseCase,
                leagueDatacrunchId = gameStatusNavigationData.leagueDatacrunchId,
                configurationUseCase,
                statsTableViewModelFactory,
                widgetsState.selectedSortOptions.getValue(widgetItem.id),
                statisticsTableConfigurationUseCase,
            )
            is StartingGridWidget -> ListWidgetViewModelImpl(
                WidgetViewModelType.STARTING_GRID,
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                startingGridUseCase,
                widgetsNavigationData.leagueDatacrunchId,
                listener = listener,
                eventId = widgetsNavigationData.eventId,
            )
            is TrackInfoWidget -> TrackInfoWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                trackInfoWidgetUseCase = trackInfoWidgetUseCase,
                trackInfoViewModelFactory = trackInfoViewModelFactory,
            )
            is RacingStandingsWidget -> RacingStandingsWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                sportType = widgetsNavigationData.sportType,
                racingStandingsWidgetUseCase = racingStandingsWidgetUseCase,
                selectedTab = widgetsState.selectedTabs[widgetItem.id],
                sortOptions = widgetsState.selectedSortOptions.getValue(widgetItem.id),
                internalListener = internalListener,
                statsUseCase = statsUseCase,
                emptyViewModelFactory = emptyViewModelFactory,
            )
            is ShotsChartWidget -> ShotsChartWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                configuration,
                notablePlayFactory,
                onUserLocationPermissionRequested,
                cancellableManager,
                leagueDatacrunchId = widgetsNavigationData.leagueDatacrunchId,
                brand = brand,
                selectedPlay = widgetsState.shotsChartSelectedPlayIds.getValue(widgetItem.id),
                selectedTab = widgetsState.selectedTabs[widgetItem.id],
                selectedPickerItems = widgetsState.selectedPickerItems[widgetItem.id],
                internalListener = internalListener,
                useCase = shotsChartWidgetUseCase,
                listener = listener,
            )
            is GameFlowChartWidget -> GameFlowChartWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                cancellableManager,
                widgetsNavigationData.leagueDatacrunchId,
                brand,
                widgetsState.gameFlowChartSelectedPlayIds.getValue(widgetItem.id),
                widgetsState.selectedTabs[widgetItem.id],
                internalListener,
                gameFlowChartWidgetUseCase,
                notablePlayFactory = notablePlayFactory,
                onUserLocationPermissionRequested,
            )
            is PlayerPropsWidget ->
                PlayerPropsWidgetViewModelImpl(
                    params =
                        createWidgetParams(
                            dataState,
                            retryablePublisher,
                            widgetItem,
                            widgetsState,
                            this,
                            listener,
                            deviceWidth,
                            visitWidgetSponsorUseCase,
                            logoType,
                        ),
                    selectedPickerItem = widgetsState.selectedPickerItems[widgetItem.id],
                    selectedPageIndex = MutableStateFlow(widgetsState.selectedPageIndex[widgetItem.id] ?: 0),
                    selectedBetIds =
                        userPreferencesUseCase.userBettingDataFlow
                            .map { it?.gameBettingSlips?.get(widgetsNavigationData.eventId)?.bets ?: emptySet() }
                            .stateIn(
                                cancellableManager.createMainScope(),
                                SharingStarted.Lazily,
                                userPreferencesUseCase.userBettingData.gameBettingSlips[widgetsNavigationData.eventId]?.bets ?: emptySet(),
                            ),
                    playerPropsViewModelFactory = playerPropsViewModelFactory,
                    playerPropsWidgetUseCase = playerPropsWidgetUseCase,
                    configurationUseCase = configurationUseCase,
                    leagueDatacrunchId = gameStatusNavigationData.leagueDatacrunchId,
                    internalListener = internalListener,
                    cancellableManager = cancellableManager,
                )
            is MostProfitableTeamsWidget -> MostProfitableTeamsViewModelImpl(
                params = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                selectedTab = widgetsState.selectedTabs[widgetItem.id],
                selectedPickerItem = widgetsState.selectedPickerItems[widgetItem.id],
                mostProfitableTeamsViewModelFactory = mostProfitableTeamsWidgetFactory,
                mostProfitableTeamsWidgetUseCase = mostProfitableTeamsWidgetUseCase,
                configurationUseCase = configurationUseCase,
                leagueDatacrunchId = gameStatusNavigationData.leagueDatacrunchId,
                internalListener = internalListener,
                cancellableManager = cancellableManager,
                selectedPageIndex =
                    widgetsState.selectedPageIndex[widgetItem.id]
                        ?: 0,
            )
            is TournamentOddsWidget -> TournamentOddsWidgetViewModelImpl(
                widgetParams = createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                selectedRoundIndex = widgetsState.selectedPageIndex[widgetItem.id] ?: 0,
                betsFlow =
                    userPreferencesUseCase.userBettingDataFlow
                        .map { it?.gameBettingSlips?.get(widgetsNavigationData.eventId)?.bets ?: emptySet() }
                        .stateIn(
                            cancellableManager.createMainScope(),
                            SharingStarted.Lazily,
                            userPreferencesUseCase.userBettingData.gameBettingSlips[widgetsNavigationData.eventId]?.bets ?: emptySet(),
                        ),
                tournamentOddsWidgetUseCase = tournamentOddsWidgetUseCase,
                tournamentOddsWidgetFactory = tournamentOddsWidgetFactory,
                widgetsListener = internalListener,
                configurationUseCase = configurationUseCase,
                scope = cancellableManager,
            )
            is FieldPerformanceWidget ->
                FieldPerformanceViewModelImpl(
                    params =
                        createWidgetParams(
                            dataState,
                            retryablePublisher,
                            widgetItem,
                            widgetsState,
                            this,
                            listener,
                            deviceWidth,
                            visitWidgetSponsorUseCase,
                            logoType,
                        ),
                    selectedTab = widgetsState.selectedTabs[widgetItem.id],
                    selectedPickerItem = widgetsState.selectedPickerItems[widgetItem.id],
                    internalListener = internalListener,
                    cancellableManager = cancellableManager,
                    fieldPerformanceWidgetUseCase = fieldPerformanceWidgetUseCase,
                )
            is StandingsWidget -> StandingsWidgetViewModelImpl(
                params =
                    createWidgetParams(
                        dataState,
                        retryablePublisher,
                        widgetItem,
                        widgetsState,
                        this,
                        listener,
                        deviceWidth,
                        visitWidgetSponsorUseCase,
                        logoType,
                    ),
                statsTableWidgetUseCase = standingsStatsTableWidgetUseCase,
                internalListener = internalListener,
                sportType = widgetsNavigationData.sportType,
                leagueDatacrunchId = widgetsNavigationData.leagueDatacrunchId,
                customTitle = widgetsNavigationData.customTitle ?: "",
                selectedTabIndex = widgetsState.selectedTabs[widgetItem.id]?.toIntOrNull() ?: 0,
                statsTableViewModelFactory = statsTableViewModelFactory,
                statisticsTableConfigurationUseCase = statisticsTableConfigurationUseCase,
            )
            is GolfScorecardWidget -> GolfScorecardWidgetViewModelImpl(
                createWidgetParams(
                    dataState,
                    retryablePublisher,
                    widgetItem,
                    widgetsState,
                    this,
                    listener,
                    deviceWidth,
                    visitWidgetSponsorUseCase,
                    logoType,
                ),
                selectedTab = widgetsState.selectedTabs[widgetItem.id],
                internalListener = internalListener,
                golfScorecardWidgetUseCase = golfScorecardWidgetUseCase,
                golfScorecardContentFactory = golfScorecardContentFactory,
            )
            else ->
                throw IllegalArgumentException("Unsupported widget type: ${widgetItem.widget.type}")
        }
    }

    // Keeps the parameter builder private and apart from instance state. Because a companion
    // function has no implicit instance of the outer class, each call site passes the factory
    // explicitly as `this`. Kotlin lets a companion reach its enclosing class's private members,
    // which is how the builder reads factory.i18N even though i18N is a private constructor
    // property. Any new shared field for the bundle can be read from the factory parameter in the
    // same way, with no need to make it public.
    companion object {
        /**
         * Packs the arguments shared by every branch into WidgetParams. It also adds
         * widgetsState.invalidWidgetIds, the factory's i18N instance and the factory itself. T and
         * W are inferred at each call site from the parameter type that the target view-model
         * constructor declares. Both casts are unchecked because of generic type erasure. The data
         * state and widget item are never checked against T and W here, so a mismatch shows up as
         * a ClassCastException only where the typed value is first used. The annotation silences
         * the compiler warnings for exactly these two casts.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T, W : Widget> createWidgetParams(
            dataState: DataState<Any, Throwable>,
            retryablePublisher: RetryablePublisher<DataState<Any, Throwable>>,
            widgetItem: WidgetItem<Widget>,
            widgetsState: CollectedWidgetsState,
            factory: WidgetsViewModelFactoryImpl,
            listener: WidgetsListener,
            deviceWidth: Int,
            visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
            logoType: LogoType,
        ): WidgetParams<T, W> =
            WidgetParams(
                dataState as DataState<T, Throwable>,
                retryablePublisher,
                widgetItem as WidgetItem<W>,
                widgetsState.invalidWidgetIds,
                factory.i18N,
                factory,
                listener,
                deviceWidth,
                visitWidgetSponsorUseCase,
                logoType,
            )
    }
}
