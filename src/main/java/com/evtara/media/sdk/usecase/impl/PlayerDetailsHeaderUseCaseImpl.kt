/*
 * Builds the header data and the competitor roster for one player from the current configuration
 * and bio streams. Each public method first calls resolveParams, so every bio request uses the
 * same league-derived next-gen flag, sport type and datacrunch id. getData combines the player's
 * bio with the theme's default logo type. getPlayers combines the league's bios with the single
 * player's bio to find the player's competitor. Only the data carried inside each DataState is
 * transformed, through mapData.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.nextgensports.response.NextGenLeaguePlayerBiosResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse
import com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.PlayerRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderData
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderPlayerData
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class PlayerDetailsHeaderUseCaseImpl(
    private val playerRepositoryMapper: PlayerRepositoryMapper,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val brand: Brand,
    private val leagueRepositoryMapper: LeagueRepositoryMapper
) : PlayerDetailsHeaderUseCase {

    /**
     * Per-request values that resolveParams derives from the configuration; the repository calls
     * and buildHeaderData share them.
     */
    data class Params(
        val isNextGen: Boolean,
        val sportType: Sport,
        val leagueDatacrunchId: String,
        val teamEntity: TeamEntity.Team?
    )

    /**
     * Lookups fall back instead of failing. With no abbreviation, no configuration or no matching
     * league, isNextGen is false, the sport comes from orEmpty and the datacrunch id is empty.
     */
    private fun resolveParams(player: PlayerIdentifier): Params {
        val league = player.leagueAbbreviation?.let { abbrev ->
            configurationUseCase.currentConfiguration?.getLeagueByAbbreviation(abbrev)
        }
        val isNextGen = league?.useNextGenSportsApi ?: false
        val sportType = league?.sportType.orEmpty()
        val leagueDatacrunchId = league?.datacrunchId ?: ""
        /**
         * The team is looked up by league id and the caller's competitorId, so it can be null
         * here; buildHeaderData then tries the team named in the bio.
         */
        val teamEntity = configurationUseCase.currentConfiguration?.getTeamByLeagueAndCompetitorId(
            leagueDatacrunchId, player.competitorId
        )
        return Params(isNextGen, sportType, leagueDatacrunchId, teamEntity)
    }

    override fun getData(
        player: PlayerIdentifier,
        themeProvider: ThemeProvider
    ): Publisher<DataState<PlayerDetailsHeaderData, Throwable>> {
        val params = resolveParams(player)
        // safeCombine pairs each bio state with the theme's logo type, so the team logo URL can be
        // built with it.
        return playerRepositoryMapper.getBio(
            params.isNextGen, params.sportType, params.leagueDatacrunchId, player.playerId
        )
            .safeCombine(themeProvider.defaultLogoType().asPublisher())
            .map { (dataState, logoType) ->
                dataState.mapData { playerBio ->
                    buildHeaderData(
                        teamEntity = params.teamEntity,
                        player = player,
                        logoType = logoType,
                        sport = params.sportType,
                        leagueDatacrunchId = params.leagueDatacrunchId,
                        playerBio = playerBio
                    )
                }
            }
    }

    override fun getPlayers(
        player: PlayerIdentifier,
        sorted: Boolean
    ): Publisher<DataState<List<PlayerDetailsHeaderPlayerData>, Throwable>> {
        val params = resolveParams(player)
        // The single player's bio is requested alongside the league list only to supply a
        // competitor id when the identifier has none.
        return leagueRepositoryMapper
            .getPlayerBios(params.isNextGen, params.sportType, params.leagueDatacrunchId)
            .safeCombine(
                playerRepositoryMapper.getBio(
                    params.isNextGen,
                    params.sportType,
                    params.leagueDatacrunchId,
                    player.playerId
                )
            )
            .map { (playersDataState, playerDataState) ->
                playersDataState.mapData { players ->
                    buildPlayerList(player, playerDataState, sorted, players)
                }
            }
    }

    override fun getTeamCompetitorId(
        player: PlayerIdentifier,
        sorted: Boolean
    ): Publisher<DataState<Int?, Throwable>> {
        val params = resolveParams(player)
        // Yields just the competitor id from the player's own bio, which may be null.
        return playerRepositoryMapper.getBio(
            params.isNextGen, params.sportType, params.leagueDatacrunchId, player.playerId
        ).mapData { playerBio -> playerBio.competitorId }
    }

    private fun buildHeaderData(
        teamEntity: TeamEntity.Team?,
        player: PlayerIdentifier,
        logoType: LogoType,
        sport: Sport,
        leagueDatacrunchId: String,
        playerBio: NextGenPlayerBioResponse
    ): PlayerDetailsHeaderData {
        // A team resolved from the identifier wins. Otherwise the team is found by the bio's
        // brand-specific team SEO identifier, and that lookup may also give null.
        val resolvedTeamEntity = teamEntity
            ?: configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(playerBio.localizedTeamSeoIdentifier[brand])
        // An empty playerSeoId counts as absent, so headshotUrl becomes an empty string instead of
        // a URL built from an empty id.
        val playerSeoId = player.playerSeoId.takeIf { it.isNotEmpty() }
        return PlayerDetailsHeaderData(
            headshotUrl =  playerSeoId?.let  { imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(
                seoId = it,
                sport = sport,
                leagueDatacrunchId = leagueDatacrunchId,
                size = 256
            ) }
                .orEmpty(),
            teamLogoUrl = imageProviderUseCase.getRemoteImageTeamUrl(
                teamEntity = resolvedTeamEntity,
                size = 150,
                logoType = logoType
            ),
            displayName = playerBio.buildFullName(),
            baseInfo = playerBio.buildSubtitle(),
            draftInfo = playerBio.localizedDraftInfo[brand]
        )
    }

    private fun buildPlayerList(
        player: PlayerIdentifier,
        playerDataState: DataState<NextGenPlayerBioResponse, Throwable>,
        sorted: Boolean,
        players: List<NextGenLeaguePlayerBiosResponse>
    ): List<PlayerDetailsHeaderPlayerData> {
        // The identifier's competitorId takes precedence. The bio's id is used only if the
        // identifier has none and the bio state currently holds data. If neither gives one, the
        // match below compares against null.
        val competitorId = player.competitorId ?: playerDataState.value()?.competitorId
        // Only the first league entry whose competitor matches is used; with no match the roster
        // is empty.
        val representedPlayers = players
            .firstOrNull { it.competitor.competitorId == competitorId }
            ?.players
            ?.let { rawPlayers ->
                if (sorted) {
                    // Sorts by last name, then by first name. compareBy orders null before any
                    // value, so (null, Ann) comes before (Brown, Al).
                    rawPlayers.sortedWith(
                        compareBy(NextGenPlayerBioResponse::lastName, NextGenPlayerBioResponse::firstName)
                    )
                } else {
                    rawPlayers
                }
            }
            .orEmpty()

        return representedPlayers.map {
            // The display name puts the last name first, e.g. Smith, Jo. A missing part is
            // dropped, leaving just Jo with no stray comma.
            PlayerDetailsHeaderPlayerData(
                playerId = it.playerId,
                playerSeoIdentifier = it.seoIdentifier,
                displayName = listOfNotNull(it.lastName, it.firstName).joinToString(", ")
            )
        }
    }

    private fun NextGenPlayerBioResponse.buildFullName(): String {
        // Joins the first name and the last name with one space; null parts are skipped.
        return listOfNotNull(firstName, lastName).joinToString(" ")
    }

    private fun NextGenPlayerBioResponse.buildSubtitle(): String {
        // Empty localized values become null so that listOfNotNull skips them instead of leaving
        // empty slots between commas.
        val positionShort = localizedPositionShort[brand].takeIf {
            it.isNotEmpty()
        }
        val birthplace = localizedBirthPlace[brand].takeIf { it.isNotEmpty() }
        // The number is always the first part. For example, number 7, position G and an empty
        // birthplace give #7, G.
        return listOfNotNull("#$number", positionShort, birthplace).joinToString(", ")
    }
}
