/*
 * Declares a mostly synchronous lookup surface over app configuration that also inherits every
 * member of ConfigurationRepository, so an implementation must provide both. Widget settings come
 * in two shapes: a whole configuration object exposed as a property, and a per-sport
 * SportConfiguration chosen by a Sport argument. Several widgets offer both shapes, such as
 * tournament odds, player props, advanced betting, betting record and most profitable teams. Team,
 * league and player lookups take a SportIdentifier or string ids, and return nullable results for
 * single items and lists for batches. A few values are reactive instead: refresh intervals are
 * Publishers, and bet slip availability is also offered as a Flow.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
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
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

/**
 * Because it extends ConfigurationRepository, a ConfigurationUseCase can be passed wherever the
 * repository type is expected, and implementations cannot leave out the repository's members.
 */
interface ConfigurationUseCase : ConfigurationRepository {
    /**
     * isNextGen defaults to false, so callers that omit it request the settings with the flag off;
     * getBioInfoConfiguration takes the same flag with no default.
     */
    fun getStandingsWidgetSportConfiguration(sportType: Sport, isNextGen: Boolean = false): StandingsConfiguration.SportConfiguration
    /**
     * statsType is a plain String that selects one StatTypeConfiguration under the sport; the
     * signature sets no rule for values that match nothing.
     */
    fun getComparativeStatsWidgetConfiguration(sportType: Sport, statsType: String): ComparativeStatsConfiguration.StatTypeConfiguration
    fun getLeadersWidgetConfiguration(sportType: Sport): LeadersConfiguration.SportConfiguration
    /**
     * Returns the slice for one sport; the property below exposes the full
     * TournamentOddsConfiguration when more than one sport is needed.
     */
    fun getTournamentOddsWidgetSportConfiguration(sportType: Sport): TournamentOddsConfiguration.SportConfiguration
    val tournamentOddsWidgetConfiguration: TournamentOddsConfiguration
    /**
     * Unlike getComparativeStatsWidgetConfiguration, the same Sport and statsType pair yields a
     * list here, so callers must handle zero or several entries.
     */
    fun getTeamLeadersWidgetConfiguration(sportType: Sport, statsType: String): List<TeamLeadersStatTypeConfiguration>
    val previousMatchupsWidgetConfiguration: PreviousMatchupsConfiguration
    fun getMatchUpsConfiguration(sportType: Sport): MatchUpsConfiguration.SportConfiguration
    val previousWinnerWidgetConfiguration: PreviousWinnersConfiguration
    /**
     * isNextGen has no default here, so every caller states the flag explicitly.
     */
    fun getBioInfoConfiguration(sportType: Sport, isNextGen: Boolean): BioInfoConfiguration.SportConfiguration
    fun getPlayerPropsSportConfiguration(sportType: Sport): PlayerPropsConfiguration.SportConfiguration
    val playerPropsConfiguration: PlayerPropsConfiguration
    val advancedBettingConfiguration: AdvancedBettingConfiguration
    fun getAdvancedBettingSportConfiguration(sportType: Sport): AdvancedBettingConfiguration.SportConfiguration
    fun getAtBatWidgetConfiguration(sportType: Sport): AtBatConfiguration.SportConfiguration
    fun getSeasonStatsPerPeriodConfiguration(sportType: Sport): SeasonStatsPerPeriodConfiguration.SportConfiguration
    fun getBettingRecordSportConfiguration(sportType: Sport): BettingRecordConfiguration.SportConfiguration
    val bettingRecordConfiguration: BettingRecordConfiguration
    val mostProfitableTeamsConfiguration: MostProfitableTeamsConfiguration
    fun getMostProfitableTeamsSportConfiguration(sportType: Sport): MostProfitableTeamsConfiguration.SportConfiguration
    fun getStartingLineupWidgetConfiguration(sportType: Sport): StartingLineupConfiguration.SportConfiguration
    fun getGolfScorecardWidgetSportConfiguration(sportType: Sport): GolfScorecardConfiguration.SportConfiguration
    /**
     * Both the argument and the result are nullable: a null identifier is accepted, and a null
     * result means no league came back, so callers must branch on it.
     */
    fun getLeague(sportIdentifier: SportIdentifier?): TeamEntity.League?
    fun getLeagueById(id: String): TeamEntity.League?
    fun getTeam(sportIdentifier: SportIdentifier?): TeamEntity.Team?
    fun getTeamById(id: String): TeamEntity.Team?
    fun getTeamByLeagueAndCompetitorId(leagueDatacrunchId: String?, competitorId: Int?): TeamEntity.Team?
    fun getTeamOrLeague(sportIdentifier: SportIdentifier): TeamEntity?
    fun getTeamOrLeagueById(id: String): TeamEntity?
    fun getTeamsOrLeagues(dataCrunchIds: List<String>): List<TeamEntity>
    /**
     * Both batch lookups return non-null lists of the common TeamEntity type: getTeamsOrLeagues is
     * keyed by dataCrunchIds and this one by teamIds, so pick the one that matches the kind of id
     * in hand.
     */
    fun getTeamsOrLeaguesByIds(teamIds: List<String>): List<TeamEntity>
    /**
     * Returns a PlayerIdentifier rather than a TeamEntity, and is nullable in both argument and
     * result like the team and league lookups.
     */
    fun getPlayer(sportIdentifier: SportIdentifier?): PlayerIdentifier?
    fun getPlayerStatsWidgetConfiguration(sportType: Sport): PlayerStatsWidgetConfiguration.SportConfiguration
    fun getPlayerActivityReportWidgetConfiguration(sportType: Sport): PlayerActivityReportWidgetConfiguration.SportConfiguration
    val playerCareerWidgetConfiguration: PlayerCareerConfiguration
    val lastGamesConfiguration: LastGamesConfiguration
    val playerGameLogStatsConfiguration: PlayerGameLogConfiguration
    /**
     * The game log and scoring summary lookups share the return type
     * PerPeriodWidgetConfiguration.SportConfiguration, so code written against one result type
     * accepts the other.
     */
    fun getGameLogSportConfiguration(sportType: Sport): PerPeriodWidgetConfiguration.SportConfiguration
    fun getScoringSummarySportConfiguration(sportType: Sport): PerPeriodWidgetConfiguration.SportConfiguration
    fun getScoreByPeriodSportConfiguration(sportType: Sport): ScoreByPeriodConfiguration.SportConfiguration
    val divisionStandingsWidgetConfiguration: DivisionStandingsConfiguration
    val racingResultsWidgetConfiguration: RacingResultsConfiguration
    val betSlipTutorialConfig: TutorialConfiguration
    /**
     * Splits leagues into next-gen and previous-gen id lists wrapped in ScoreboardLeagues; a null
     * list is accepted.
     */
    fun getScoreboardLeagues(leagues: List<TeamEntity.League>?): ScoreboardLeagues
    /**
     * Both navigability checks accept null, so a nullable result from getTeam or getLeague can be
     * passed in directly.
     */
    fun isTeamNavigable(team: TeamEntity.Team?): Boolean
    fun isLeagueNavigable(league: TeamEntity.League?): Boolean
    /**
     * Two overloads return collection URLs, one from full MultiplexNavigationData and one from a
     * bare multiplexCollectionId string.
     */
    fun getMultiplexCollectionUrls(navigationData: MultiplexNavigationData): List<String>
    fun getMultiplexCollectionUrls(multiplexCollectionId: String): List<String>
    val isAccountLinkingEnabled: Boolean
    /**
     * Maps each String key to an Int; reading an absent key from a Kotlin Map returns null, so
     * callers must handle that case.
     */
    val subscriptionPlanTiers: Map<String, Int>
    /**
     * Exposed as a reactive-streams Publisher, so subscribers can receive new millisecond values
     * over time instead of reading one fixed number. The immersive interval below is documented to
     * fall back to this one when it is unset.
     */
    val gameStatusEventHeaderRefreshIntervalMs: Publisher<Long>
    /** The players' (time slice, multiview) game status header interval; the header's own when unset. */
    val immersiveGameStatusEventHeaderRefreshIntervalMs: Publisher<Long>
    /** How long the multiview drawer stays shown in landscape before hiding again. */
    val immersiveLandscapeDrawerHideDelayMs: Publisher<Long>

    val privacyNoticeSections: List<PrivacyNoticeSection>

    /**
     * Retrieves the statistics table column with the specified [id] for the given [sportType].
     *
     * @param [id] The Id of the requested column.
     * @param [sportType] The sport type for which the column is retrieved.
     * @return The column with matched id, or null.
     */
    fun getColumn(id: String, sportType: Sport): StatisticsTableConfiguration.Column?

    /**
     * Retrieves the statistics table columns with the specified [id].
     *
     * @param [id] The Id of the requested columns.
     * @return A list of columns with matched id.
     */
    fun getStatisticsTableColumnsByTemplateId(id: String): List<StatisticsTableConfiguration.Column>

    val bettingConfiguration: BettingConfiguration
    /**
     * Bet slip availability comes in two forms: this Flow for collectors that must react to
     * changes, and isBetSlipEnabled below for a one-off read of the current value.
     */
    val isBetSlipEnabledFlow: Flow<Boolean>
    val isBetSlipEnabled: Boolean

    val localNotificationsConfiguration: LocalNotificationsConfiguration

    val searchCategories: List<SearchConfiguration.SearchCategory>

    /**
     * Both lists default to empty, so ScoreboardLeagues() stands for no leagues of either kind. As
     * a data class it gets equals and copy, and it destructures in the order nextGenLeagues,
     * previousGenLeagues.
     */
    data class ScoreboardLeagues(
        val nextGenLeagues: List<String> = emptyList(),
        val previousGenLeagues: List<String> = emptyList()
    )
}
