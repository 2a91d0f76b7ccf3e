/*
 * Fetches league leaders statistics and turns them into section view models for a leaders screen.
 * getLeadersData reads the league's configuration flag to choose between the next-gen and the
 * legacy sports API, then converts the repository's response into a DataState, or into an error
 * when no leaders exist. getLeaders takes that result and the user's selected season type and
 * stats group, and follows the configured stat order to build one section view model per stat that
 * has players. Both response shapes are mapped to LeaderData in the same way, and the class keeps
 * no mutable state between calls.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.IKeyedLabel
import com.evtara.media.sdk.model.configuration.navigation.page.LeadersPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.toPlayerIdentifier
import com.evtara.media.sdk.model.datacrunch.response.LeadersPlayerResponse
import com.evtara.media.sdk.model.datacrunch.response.LeagueLeadersStatsResponseWrapper
import com.evtara.media.sdk.model.datacrunch.response.NextGenLeagueLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.NextGenPlayerStat
import com.evtara.media.sdk.model.datacrunch.response.SealedLeagueLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.SealedSeasonStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsResponseWrapper
import com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.LeagueLeadersUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.LeaderData
import com.evtara.media.sdk.viewmodel.leagues.LeadersListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel
import com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapDataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Registered as a Koin single, so one instance serves every caller; all work goes through the
 * injected dependencies.
 */
@Single
@Instrumented
class LeagueLeadersUseCaseImpl(
    private val leagueRepositoryMapper: LeagueRepositoryMapper,
    private val leadersViewModelFactory: LeadersViewModelFactory,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val brand: Brand,
) : LeagueLeadersUseCase {
    /**
     * Reduces a raw leaders response to the season-stats shape used by getLeaders: a next-gen
     * response passes through only when it holds players, and a legacy response is narrowed to
     * this league's entry; every other outcome falls through to the shared error at the end of the
     * expression.
     */
    private fun toLeagueLeadersDataState(leagueDatacrunchId: String, response: SealedLeagueLeadersResponse): DataState<SealedSeasonStatsResponse, Throwable> {
        return when (response) {
            is NextGenLeagueLeadersResponse -> {
                // A next-gen response with no player entries anywhere yields null here, so the
                // caller gets an error state instead of an empty screen.
                if (response.hasStats())
                    DataState.data(response)
                else
                    null
            }
            is LeagueLeadersStatsResponseWrapper -> {
                // Legacy responses are keyed by the uppercased id, so "nba" looks up "NBA";
                // uppercase() ignores the device locale. A missing key gives null and so the error
                // state.
                response.response[leagueDatacrunchId.uppercase()]?.let {
                    DataState.data(SeasonStatsResponseWrapper(it))
                }
            }
        } ?: DataState.error(Throwable("No league leaders data available for the league: $leagueDatacrunchId"))
    }

    // True when at least one season type / stats group holds a non-empty player list
    private fun NextGenLeagueLeadersResponse.hasStats(): Boolean {
        // Only the third check decides the result: it is true when any season type holds a
        // non-null stats group whose stat map contains a list that is neither null nor empty.
        val seasonGroups = seasonTypeToStatsGroupMap.values
        return seasonGroups.isNotEmpty() &&
            seasonGroups.any { it.values.isNotEmpty() } &&
            seasonGroups.any {
                // For example, {"REG": {"offense": {"pts": []}}} gives false, while a single
                // player under any stat key gives true.
                it.values.any {
                    it != null && it.values.isNotEmpty() && it.values.any {
                        !it.isNullOrEmpty()
                    }
                }
            }
    }

    /**
     * Maps next-gen player entries one to one, keeping the response order. The headshot URL is
     * built only when the player has a non-empty seoIdentifier and the league has both a non-empty
     * datacrunchId and a sport type. In every other case it is "", so a headshot lookup is never
     * attempted with partial data.
     */
    private fun leaderDataFromNextGenStats(playersResponse: List<NextGenPlayerStat>, statKeyedLabel: IKeyedLabel, leagueEntity: TeamEntity.League?, logoType: LogoType) =
        playersResponse.map { playerResponse ->
            val playerHeadshotUrl: String = playerResponse
                .player
                ?.seoIdentifier
                ?.takeIf { it.isNotEmpty() }
                ?.let { seoId ->
                    leagueEntity
                        ?.takeIf { it.datacrunchId.isNotEmpty() }
                        ?.let { league -> league.sportType?.let { sport -> league to sport} }
                        ?.let { (league, sport) ->
                            imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(
                                seoId = seoId,
                                sport = sport,
                                leagueDatacrunchId = leagueEntity.datacrunchId,
                                size = 256
                            )
                        }
                } ?: ""

            // Null when the entry has no player; the league abbreviation, which may itself be
            // null, goes into the identifier.
            val playerIdentifier = playerResponse.player?.toPlayerIdentifier(leagueEntity?.abbreviation)
            val teamImage = genericTeamGameStatusUseCase.getTeamImageUrl(playerResponse.competitor, logoType = logoType)
            // Next-gen entries always get an empty color, unlike playersDataFromResponse, which
            // reads the competitor's primary color.
            val teamColor = ""
            // The short position label is picked for the injected brand; a missing map or brand
            // entry becomes "".
            val playerPosition = playerResponse.player?.localizedPositionShort?.get(brand).orEmpty()
            val jerseyNumber: String = playerResponse.player?.number?.toString().orEmpty()
            val playerName = playerResponse.player?.firstName.orEmpty()
            val playerLastName = playerResponse.player?.lastName.orEmpty()
            val statName = statKeyedLabel.abbreviation.orEmpty()
            // A missing value becomes "" so the stat cell still renders.
            val statValue = playerResponse.value.orEmpty()
            val rank = playerResponse.rank

            LeaderData(
                playerImageUrl = playerHeadshotUrl,
                playerIdentifier = playerIdentifier,
                teamLogoUrl = teamImage,
                color = teamColor,
                position = playerPosition,
                number = jerseyNumber,
                firstName = playerName,
                lastName = playerLastName,
                statName = statName,
                statValue = statValue,
                rank = rank
            )
        }

    /**
     * Looks up the selected season type and then the selected stats group in the response, and
     * finds the same group in the configuration. The configured stats list sets which stats appear
     * and in what order. A stat whose player list is missing or empty produces no section, and any
     * failed lookup makes the whole result an empty list through orEmpty.
     */
    override fun getLeaders(
        statsResponse: SealedSeasonStatsResponse,
        selectedSectionKey: String,
        selectedSeasonTypeKey: String,
        sectionsFromConfig: List<LeadersPage.StatsGroup>,
        listener: LeadersListener,
        leagueEntity: TeamEntity.League?,
        logoType: LogoType
    ): List<LeagueLeadersSectionViewModel> =
        when (statsResponse) {
            is NextGenLeagueLeadersResponse -> {
                // For example, with season "REG", section "offense" and configured stats [pts,
                // ast], a response holding five pts players and no ast entry returns one view
                // model, for pts.
                statsResponse.seasonTypeToStatsGroupMap[selectedSeasonTypeKey]?.get(selectedSectionKey)?.let { statsResponseForSection ->
                    sectionsFromConfig.find { it.statsGroup.key == selectedSectionKey }?.let { sectionFromConfig ->
                        sectionFromConfig.stats.mapNotNull { statForSection ->
                            val playersResponse = statsResponseForSection[statForSection.key].orEmpty()
                            // The stat's keyed label serves both as the stat abbreviation on each
                            // row and as the section's label in the view model.
                            leaderDataFromNextGenStats(
                                playersResponse = playersResponse,
                                statKeyedLabel = statForSection,
                                leagueEntity = leagueEntity,
                                logoType = logoType
                            )
                                .takeIf { it.isNotEmpty() }
                                ?.let {
                                    // The listener is handed to every section, so selections from
                                    // any stat reach the same handler.
                                    leadersViewModelFactory
                                        .createLeagueLeadersSectionViewModel(
                                            keyedLabel = statForSection,
                                            leadersDataList = it,
                                            listener = listener
                                        )
                                }
                        }
                    }
                }
            }
            is SeasonStatsResponseWrapper -> {
                // The legacy shape keeps a list of groups for each season type; the first group
                // whose statsType equals the selected section key is used.
                statsResponse.response[selectedSeasonTypeKey]?.find { it.statsType == selectedSectionKey }?.let { leagues ->
                    sectionsFromConfig.find { it.statsGroup.key == selectedSectionKey }?.let { sectionFromConfig ->
                        sectionFromConfig.stats.mapNotNull { statForSection ->
                            val playersResponse = leagues.stats[statForSection.key].orEmpty()
                            // Legacy entries share the public mapper, so changes there also affect
                            // callers outside this class.
                            playersDataFromResponse(
                                playersResponse = playersResponse,
                                stat = statForSection,
                                leagueEntity = leagueEntity,
                                logoType = logoType
                            )
                                .takeIf { it.isNotEmpty() }
                                ?.let { players ->
                                    leadersViewModelFactory
                                        .createLeagueLeadersSectionViewModel(
                                            keyedLabel = statForSection,
                                            leadersDataList = players,
                                            listener = listener
                                        )
                                }
                        }
                    }
                }
            }
        }.orEmpty()

    /**
     * Returns the repository's stream with each state converted by toLeagueLeadersDataState, so
     * the caller sees SealedSeasonStatsResponse data or an error naming the league.
     */
    override fun getLeadersData(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
    ): Publisher<DataState<SealedSeasonStatsResponse, Throwable>> {
        // Falls back to the legacy API when there is no current configuration, when no league
        // matches the id, or when the flag is null.
        val useNextGenSportsApi = configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.useNextGenSportsApi ?: false
        // The same id chooses the endpoint and later selects the legacy response entry, so both
        // steps must receive the same value.
        return leagueRepositoryMapper.getLeagueLeaders(useNextGenSportsApi, url, sportType, leagueDatacrunchId).mapDataState {
            toLeagueLeadersDataState(leagueDatacrunchId, it)
        }
    }

    /**
     * Maps legacy player entries to LeaderData in response order, using the same headshot rules as
     * the next-gen mapper. Team color comes from the competitor's primary color, or "" when it is
     * absent.
     */
    override fun playersDataFromResponse(
        playersResponse: List<LeadersPlayerResponse>,
        stat: IKeyedLabel,
        leagueEntity: TeamEntity.League?,
        logoType: LogoType
    ): List<LeaderData> {
        // An empty input gives an empty list, which getLeaders treats as a stat with no section.
        return playersResponse.map { playerResponse ->
            val playerHeadshotUrl: String = playerResponse
                .player
                ?.seoIdentifier
                ?.takeIf { it.isNotEmpty() }
                ?.let { seoId ->
                    leagueEntity
                        ?.takeIf { it.datacrunchId.isNotEmpty() }
                        ?.let { league -> league.sportType?.let { sport -> league to sport } }
                        ?.let { (league, sport) ->
                            imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(
                                seoId = seoId,
                                sport = sport,
                                leagueDatacrunchId = leagueEntity.datacrunchId,
                                size = 256
                            )
                        }
                } ?: ""

            // The identifier stays null when the entry carries no player object.
            val playerIdentifier = playerResponse.player?.toPlayerIdentifier(leagueEntity?.abbreviation)
            val teamImage = genericTeamGameStatusUseCase.getTeamImageUrl(playerResponse.competitor, logoType = logoType)
            val teamColor = playerResponse.competitor?.primaryColor.orEmpty()
            val playerPosition = playerResponse.player?.localizedPositionShort?.get(brand).orEmpty()
            val jerseyNumber: String = playerResponse.player?.number?.toString().orEmpty()
            val playerName = playerResponse.player?.firstName.orEmpty()
            val playerLastName = playerResponse.player?.lastName.orEmpty()
            val statName = stat.abbreviation.orEmpty()
            // The value is passed through unchanged, unlike the next-gen mapper, which turns a
            // null value into "".
            val statValue = playerResponse.value
            // The rank comes from the response as is; rows are not re-sorted by it.
            val rank = playerResponse.rank

            LeaderData(
                playerImageUrl = playerHeadshotUrl,
                playerIdentifier = playerIdentifier,
                teamLogoUrl = teamImage,
                color = teamColor,
                position = playerPosition,
                number = jerseyNumber,
                firstName = playerName,
                lastName = playerLastName,
                statName = statName,
                statValue = statValue,
                rank = rank
            )
        }
    }
}
