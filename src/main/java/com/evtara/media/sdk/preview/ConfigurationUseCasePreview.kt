/*
 * Implements ConfigurationUseCase with no backing store, so nothing set or fetched is kept between
 * calls. Most members return whatever PREVIEW() yields, evaluated again on each call or, for
 * get()-based properties, on each read. A few return fixed values instead: fetchConfiguration
 * wraps a new default Configuration, the account-linking and bet-slip flags are false, and
 * searchCategories lists three categories. None of these values feed one another, so
 * setConfiguration, currentConfiguration, configuration and fetchConfiguration need not agree, and
 * no call order is required.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveFeaturesConfiguration
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.LegalUrlsConfiguration
import com.evtara.media.sdk.model.configuration.SponsoredSplash
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
import com.evtara.media.sdk.model.configuration.navigation.Navigation
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.privacyNotice.PrivacyNoticeSection
import com.evtara.media.sdk.model.configuration.search.SearchConfiguration
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.AtBatConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingRecordConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.BioInfoConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.ComparativeStatsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.DivisionStandingsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.GolfScorecardConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.LastGamesConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.LeadersConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.MatchUpsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerActivityReportWidgetConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerCareerConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerGameLogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerPropsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerStatsWidgetConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PreviousMatchupsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PreviousWinnersConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.RacingResultsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.ScoreByPeriodConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.SeasonStatsPerPeriodConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.StandingsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.StartingLineupConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.TeamLeadersStatTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.TournamentOddsConfiguration
import com.evtara.media.sdk.model.configuration.tutorial.TutorialConfiguration
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.reactivestreams.Publisher

/**
 * The Instrumented annotation comes from the New Relic Android agent. The class takes no
 * constructor parameters, and its only stored fields are the three fixed flags, so an instance
 * carries no configuration state.
 */
@Instrumented
class ConfigurationUseCasePreview : ConfigurationUseCase {
    /**
     * The argument is discarded because there is no field to hold it. A later read of
     * currentConfiguration or configuration therefore does not reflect what was passed, and the
     * Unit result comes from PREVIEW().
     */
    override fun setConfiguration(configuration: Configuration): Unit = PREVIEW()

    /**
     * Declared with get(), so PREVIEW() runs on every read rather than once at construction. It is
     * not derived from the default Configuration that fetchConfiguration builds.
     */
    override val currentConfiguration: Configuration? get() = PREVIEW()

    /**
     * This is the only place the class builds a Configuration. Each call constructs a new default
     * Configuration(), wraps it in DataState.data and passes it to Publishers.just, so two calls
     * never share one Configuration instance.
     */
    override fun fetchConfiguration(): Publisher<DataState<Configuration, Throwable>> = Publishers.just(DataState.data(Configuration()))

    /**
     * The sportIdentifier, null included, is ignored. This lookup and the team and league lookups
     * that follow do not consult any Configuration, including the one from fetchConfiguration.
     */
    override fun getTeam(sportIdentifier: SportIdentifier?): TeamEntity.Team? = PREVIEW()

    /**
     * The id string is not matched against anything, so an empty id takes the same path as a known
     * one; getLeagueById does the same.
     */
    override fun getTeamById(id: String): TeamEntity.Team? = PREVIEW()

    /**
     * Both nullable keys are unused, so a null league id or competitor id is handled exactly like
     * any other value.
     */
    override fun getTeamByLeagueAndCompetitorId(leagueDatacrunchId: String?, competitorId: Int?): TeamEntity.Team? = PREVIEW()

    override fun getLeague(sportIdentifier: SportIdentifier?): TeamEntity.League? = PREVIEW()

    override fun getLeagueById(id: String): TeamEntity.League? = PREVIEW()

    /**
     * Navigability is not computed from the team, so a null team gets the same PREVIEW() result as
     * a real one; isLeagueNavigable matches this for leagues.
     */
    override fun isTeamNavigable(team: TeamEntity.Team?): Boolean = PREVIEW()

    override fun isLeagueNavigable(league: TeamEntity.League?): Boolean = PREVIEW()

    override fun getTeamOrLeague(sportIdentifier: SportIdentifier): TeamEntity? = PREVIEW()

    /**
     * The id list is never iterated, so an empty list, duplicates or unknown ids do not change the
     * result; getTeamsOrLeaguesByIds behaves the same.
     */
    override fun getTeamsOrLeagues(dataCrunchIds: List<String>): List<TeamEntity> = PREVIEW()

    override fun getTeamOrLeagueById(id: String): TeamEntity? = PREVIEW()

    override fun getTeamsOrLeaguesByIds(teamIds: List<String>): List<TeamEntity> = PREVIEW()

    /**
     * This is a separate source from fetchConfiguration and setConfiguration. A subscriber here
     * does not receive the default Configuration the first produces or anything the second is
     * given.
     */
    override val configuration: Publisher<Configuration> get() = PREVIEW()

    override fun getScoreboardLeagues(leagues: List<TeamEntity.League>?): ConfigurationUseCase.ScoreboardLeagues = PREVIEW()

    override fun getPlayer(sportIdentifier: SportIdentifier?): PlayerIdentifier? = PREVIEW()

    /**
     * Neither the id nor the sportType is used to pick a column, and
     * getStatisticsTableColumnsByTemplateId likewise returns PREVIEW()'s list for any template id.
     */
    override fun getColumn(id: String, sportType: Sport): StatisticsTableConfiguration.Column? = PREVIEW()

    override fun getStatisticsTableColumnsByTemplateId(id: String): List<StatisticsTableConfiguration.Column> = PREVIEW()

    override val legalUrls: Publisher<LegalUrlsConfiguration> get() = PREVIEW()

    override val accountWelcome: Publisher<AccountWelcomeConfiguration> get() = PREVIEW()

    override val sponsoredSplash: Publisher<SponsoredSplash> get() = PREVIEW()

    /**
     * Stored at construction rather than computed with get(), so every read returns false without
     * reaching PREVIEW().
     */
    override val isAccountLinkingEnabled: Boolean = false

    override val navigationValue: Publisher<Navigation.Value> get() = PREVIEW()

    override val commentsEnabled: Publisher<Boolean> get() = PREVIEW()

    override val immersiveFeatures: Publisher<ImmersiveFeaturesConfiguration> get() = PREVIEW()

    /**
     * Both overloads ignore their argument, whether a collection id string or a
     * MultiplexNavigationData, and resolve through PREVIEW() alike.
     */
    override fun getMultiplexCollectionUrls(multiplexCollectionId: String): List<String> = PREVIEW()

    override fun getMultiplexCollectionUrls(navigationData: MultiplexNavigationData): List<String> = PREVIEW()

    /**
     * isNextGen is not consulted, so the next-gen and other variants of a sport get one shared
     * result; getBioInfoConfiguration below behaves the same.
     */
    override fun getStandingsWidgetSportConfiguration(sportType: Sport, isNextGen: Boolean): StandingsConfiguration.SportConfiguration = PREVIEW()

    override val divisionStandingsWidgetConfiguration: DivisionStandingsConfiguration get() = PREVIEW()

    /**
     * Neither sportType nor the statsType string selects anything, so an empty or unknown
     * statsType is treated like any other.
     */
    override fun getTeamLeadersWidgetConfiguration(sportType: Sport, statsType: String): List<TeamLeadersStatTypeConfiguration> = PREVIEW()

    override fun getLeadersWidgetConfiguration(sportType: Sport): LeadersConfiguration.SportConfiguration = PREVIEW()

    override fun getBioInfoConfiguration(sportType: Sport, isNextGen: Boolean): BioInfoConfiguration.SportConfiguration = PREVIEW()

    override fun getMatchUpsConfiguration(sportType: Sport): MatchUpsConfiguration.SportConfiguration = PREVIEW()

    override fun getPlayerStatsWidgetConfiguration(sportType: Sport): PlayerStatsWidgetConfiguration.SportConfiguration = PREVIEW()

    override fun getScoreByPeriodSportConfiguration(sportType: Sport): ScoreByPeriodConfiguration.SportConfiguration = PREVIEW()

    override fun getAtBatWidgetConfiguration(sportType: Sport): AtBatConfiguration.SportConfiguration = PREVIEW()

    override fun getGameLogSportConfiguration(sportType: Sport): PerPeriodWidgetConfiguration.SportConfiguration = PREVIEW()

    override fun getScoringSummarySportConfiguration(sportType: Sport): PerPeriodWidgetConfiguration.SportConfiguration = PREVIEW()

    override val playerGameLogStatsConfiguration: PlayerGameLogConfiguration get() = PREVIEW()

    override val playerCareerWidgetConfiguration: PlayerCareerConfiguration get() = PREVIEW()

    override val racingResultsWidgetConfiguration: RacingResultsConfiguration get() = PREVIEW()

    /**
     * The statsType string is unused here too, so every stat type for a sport resolves to the same
     * PREVIEW() value.
     */
    override fun getComparativeStatsWidgetConfiguration(sportType: Sport, statsType: String): ComparativeStatsConfiguration.StatTypeConfiguration = PREVIEW()

    override fun getStartingLineupWidgetConfiguration(sportType: Sport): StartingLineupConfiguration.SportConfiguration = PREVIEW()

    override fun getGolfScorecardWidgetSportConfiguration(sportType: Sport): GolfScorecardConfiguration.SportConfiguration = PREVIEW()

    override val localNotificationsConfiguration: LocalNotificationsConfiguration get() = PREVIEW()

    override val privacyNoticeSections: List<PrivacyNoticeSection> get() = PREVIEW()

    override val bettingConfiguration: BettingConfiguration get() = PREVIEW()

    override val lastGamesConfiguration: LastGamesConfiguration get() = PREVIEW()

    override val bettingRecordConfiguration: BettingRecordConfiguration get() = PREVIEW()

    /**
     * This per-sport accessor does not read its entry out of bettingRecordConfiguration above, so
     * the two can return unrelated values. The same holds for the other property and per-sport
     * pairs below.
     */
    override fun getBettingRecordSportConfiguration(sportType: Sport): BettingRecordConfiguration.SportConfiguration = PREVIEW()

    override val mostProfitableTeamsConfiguration: MostProfitableTeamsConfiguration get() = PREVIEW()

    override fun getMostProfitableTeamsSportConfiguration(sportType: Sport): MostProfitableTeamsConfiguration.SportConfiguration = PREVIEW()

    override val previousMatchupsWidgetConfiguration: PreviousMatchupsConfiguration get() = PREVIEW()

    override val advancedBettingConfiguration: AdvancedBettingConfiguration get() = PREVIEW()

    override fun getAdvancedBettingSportConfiguration(sportType: Sport): AdvancedBettingConfiguration.SportConfiguration = PREVIEW()

    override val betSlipTutorialConfig: TutorialConfiguration get() = PREVIEW()

    /**
     * This flag and the Flow below both report false, so code reading the Boolean and code
     * collecting the Flow reach the same answer. Changing one without the other would split them.
     */
    override val isBetSlipEnabled: Boolean = false
    /**
     * flowOf emits false once and then completes, so a collector gets a single value and never
     * sees a later update.
     */
    override val isBetSlipEnabledFlow: Flow<Boolean> = flowOf(false)

    override val playerPropsConfiguration: PlayerPropsConfiguration get() = PREVIEW()

    override fun getPlayerPropsSportConfiguration(sportType: Sport): PlayerPropsConfiguration.SportConfiguration = PREVIEW()

    override fun getPlayerActivityReportWidgetConfiguration(sportType: Sport): PlayerActivityReportWidgetConfiguration.SportConfiguration = PREVIEW()

    override fun getTournamentOddsWidgetSportConfiguration(sportType: Sport): TournamentOddsConfiguration.SportConfiguration = PREVIEW()

    override val tournamentOddsWidgetConfiguration: TournamentOddsConfiguration get() = PREVIEW()

    override val previousWinnerWidgetConfiguration: PreviousWinnersConfiguration get() = PREVIEW()
    override fun getSeasonStatsPerPeriodConfiguration(sportType: Sport): SeasonStatsPerPeriodConfiguration.SportConfiguration = PREVIEW()
    override val inAppPurchase: Publisher<InAppPurchaseConfiguration> get() = PREVIEW()

    /**
     * The getter builds a new list of three new category objects on every read, in the order
     * TopResults, News, LeaguesAndTeams. A caller that caches the list keeps its own copy, and
     * reordering the listOf arguments reorders the result.
     */
    override val searchCategories: List<SearchConfiguration.SearchCategory> get() = listOf(SearchConfiguration.SearchCategory.TopResults(), SearchConfiguration.SearchCategory.News(), SearchConfiguration.SearchCategory.LeaguesAndTeams())
    /**
     * The tier map comes from PREVIEW() on each read, and no tier names or ranks are defined in
     * this class.
     */
    override val subscriptionPlanTiers: Map<String, Int> get() = PREVIEW()
    /**
     * These three interval Publishers, like the other Publisher properties, come from PREVIEW() on
     * each read, so repeated reads may return different Publisher instances.
     */
    override val gameStatusEventHeaderRefreshIntervalMs: Publisher<Long> get() = PREVIEW()
    override val immersiveGameStatusEventHeaderRefreshIntervalMs: Publisher<Long> get() = PREVIEW()
    override val immersiveLandscapeDrawerHideDelayMs: Publisher<Long> get() = PREVIEW()
}
