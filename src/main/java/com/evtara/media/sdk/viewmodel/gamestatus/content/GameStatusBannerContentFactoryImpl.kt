/*
 * Turns a stream of game status banners into UI content for a scoreboard-style banner: a loading
 * state, an error with a retry button, or two team panels plus a game info block. createContent
 * maps each emitted banner through mapBannerToContent, which calls createTeamContent once per
 * team. Localized strings are resolved for the injected brand. Team details come from the
 * configuration that ConfigurationUseCase holds when each banner is mapped. The sport's
 * isHomeTeamSecond flag sets one display order, and scores, possession badges and the spoken
 * summary all follow it.
 */
package com.evtara.media.sdk.viewmodel.gamestatus.content

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.extensions.toNullableIntColor
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.model.GameState
import com.evtara.media.sdk.usecase.gamestatus.model.GameStatusBanner
import com.evtara.media.sdk.usecase.gamestatus.model.Possession
import com.evtara.media.sdk.usecase.gamestatus.model.SportSpecificData
import com.evtara.media.sdk.usecase.gamestatus.model.TeamData
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation builds a new instance each time this class is resolved, injecting
 * I18N, Brand and ConfigurationUseCase.
 */
@Factory
class GameStatusBannerContentFactoryImpl(
    private val i18n: I18N,
    private val brand: Brand,
    private val configurationUseCase: ConfigurationUseCase
) : GameStatusBannerContentFactory {

    /**
     * Mapping runs lazily, once per emission, when the returned flow is collected. Every content
     * object captures the callbacks, so onRetry and onTeamTap fire only from user actions on the
     * rendered banner.
     */
    override fun createContent(
        gameStatusBannerFlow: Flow<GameStatusBanner>,
        leagueDatacrunchId: String,
        onTeamTap: (TeamIdentifier) -> Unit,
        onRetry: () -> Unit
    ): Flow<GameStatusBannerContent> {
        return gameStatusBannerFlow.map { banner ->
            mapBannerToContent(
                banner = banner,
                leagueDatacrunchId = leagueDatacrunchId,
                onTeamTap = onTeamTap,
                onRetry = onRetry
            )
        }
    }

    /**
     * The when has no else branch, so it compiles only while it covers every GameStatusBanner
     * subtype; adding a subtype means adding a branch here.
     */
    internal fun mapBannerToContent(
        banner: GameStatusBanner,
        leagueDatacrunchId: String,
        onTeamTap: (TeamIdentifier) -> Unit,
        onRetry: () -> Unit
    ): GameStatusBannerContent = when (banner) {
        is GameStatusBanner.Loading -> GameStatusBannerContent.Loading
        is GameStatusBanner.Error -> GameStatusBannerContent.Error(
            message = i18n[KWordTranslation.ERROR_GENERIC_MESSAGE_SHORT],
            retryButton = PilotButton(
                content = stateFlowOf(i18n[KWordTranslation.RETRY_BUTTON]),
                action = { onRetry() }
            )
        )
        is GameStatusBanner.Data -> {
                val data = banner.banner
                // When the sport shows the home team second, secondaryTeam is the away team and
                // primaryTeam the home team, and the reverse otherwise. secondaryTeamContent ends
                // up in the firstTeam slot at the end of this branch.
                val isHomeTeamSecondary = data.sport.isHomeTeamSecond()
                val secondaryTeam = if (isHomeTeamSecondary) data.awayTeam else data.homeTeam

                val primaryTeam = if (isHomeTeamSecondary) data.homeTeam else data.awayTeam
                val secondaryTeamContent = createTeamContent(
                    data = secondaryTeam,
                    leagueDatacrunchId = leagueDatacrunchId,
                    onTeamTap = onTeamTap
                )

                val primaryTeamContent = createTeamContent(
                    data = primaryTeam,
                    leagueDatacrunchId = leagueDatacrunchId,
                    onTeamTap = onTeamTap
                )

                // Game time and status fall back to an empty string. Event title and series status
                // become null when missing or empty, so the info views can omit those lines.
                val gameTime = data.localizedGameTime?.get(brand) ?: ""
                val gameStatus = data.localizedGameStatus?.get(brand) ?: ""
                val tournamentTitle = data.localizedEventTitle?.get(brand).orEmpty().ifEmpty { null }
                val matchStatus = data.localizedSeriesStatus?.get(brand).orEmpty().ifEmpty { null }

                val gameInfoContent = when (data.gameState) {
                    GameState.PREGAME -> GameInfoContent.Pregame(
                        gameTime = gameTime,
                        seriesStatus = matchStatus,
                        eventTitle = tournamentTitle
                    )

                    GameState.LIVE -> {
                        // Only football carries possession. For other sports the cast gives null,
                        // so neither side matches and both badges stay null. A missing score
                        // renders as an empty string.
                        val sportSpecificData = data.sportSpecificData as? SportSpecificData.Football
                        val primaryPossession = sportSpecificData?.possession
                        // The first displayed team is the away team when the home team is shown second
                        val firstTeamSide = if (isHomeTeamSecondary) Possession.AWAY else Possession.HOME
                        val secondTeamSide = if (isHomeTeamSecondary) Possession.HOME else Possession.AWAY

                        // Example: with the home team shown second and possession AWAY,
                        // firstTeamSide is AWAY, so firstBadge gets the football icon and
                        // secondBadge stays null.
                        GameInfoContent.Live(
                            firstScore = if (isHomeTeamSecondary) data.awayScore?.toString() ?: "" else data.homeScore?.toString() ?: "",
                            secondScore = if (isHomeTeamSecondary) data.homeScore?.toString() ?: "" else data.awayScore?.toString() ?: "",
                            status = gameStatus,
                            seriesStatus = matchStatus,
                            eventTitle = tournamentTitle,
                            secondBadge = if (primaryPossession == secondTeamSide) PilotLocalImageContent(ZenvaZoImageResources.FOOTBALL_ICON) else null,
                            firstBadge = if (primaryPossession == firstTeamSide) PilotLocalImageContent(ZenvaZoImageResources.FOOTBALL_ICON) else null,
                            statusTitle = when (val data = data.sportSpecificData) {
                                is SportSpecificData.Baseball -> data.outs?.toInt()?.let { outs ->
                                    val translationWord = if (outs > 1) {
                                        // More than one out takes the plural word, while zero and
                                        // one take the singular. Two outs give "2", a non-breaking
                                        // space and the BASEBALL_OUTS text, which keeps number and
                                        // word on one line. Non-baseball sports get no status
                                        // title.
                                        KWordTranslation.BASEBALL_OUTS
                                    } else {
                                        KWordTranslation.BASEBALL_OUT
                                    }

                                    "${outs}\u00A0${i18n[translationWord]}"
                                }

                                else -> null
                            }
                        )
                    }

                    // Postgame orders the scores as Live does but shows no badges, and it
                    // uppercases the status label.
                    GameState.POSTGAME -> GameInfoContent.Postgame(
                        firstScore = if (isHomeTeamSecondary) data.awayScore?.toString() ?: "" else data.homeScore?.toString() ?: "",
                        secondScore = if (isHomeTeamSecondary) data.homeScore?.toString() ?: "" else data.awayScore?.toString() ?: "",
                        gameStatusLabel = gameStatus.uppercase(),
                        seriesStatus = matchStatus,
                        eventTitle = tournamentTitle,
                    )
                }

                // The accessibility text re-reads the localized fields with empty-string fallbacks
                // instead of reusing the nullable values above. homeName holds the localized game
                // time.
                val homeName = data.localizedGameTime?.get(brand).orEmpty()
                val gameStatusText = data.localizedGameStatus?.get(brand).orEmpty()
                val eventTitle = data.localizedEventTitle?.get(brand).orEmpty()
                val seriesStatus = data.localizedSeriesStatus?.get(brand).orEmpty()

                val sportSDatacurchId = data.sport
                // awayTeamSeo is the first displayed team's identifier and homeTeamSeo the
                // second's, so the spoken matchup follows the visual order.
                val awayTeamSeo = if (sportSDatacurchId.isHomeTeamSecond()) data.awayTeam.seoIdentifier else data.homeTeam.seoIdentifier
                val homeTeamSeo = if (sportSDatacurchId.isHomeTeamSecond()) data.homeTeam.seoIdentifier else data.awayTeam.seoIdentifier

                // A name stays empty when the identifier is null, no configuration is loaded, or
                // the league has no such team. The VERSUS text is still included, giving a first
                // name, the VERSUS text and an empty second name when only the first lookup
                // succeeds.
                val awayTeam = awayTeamSeo?.let { configurationUseCase.currentConfiguration?.getTeamByLeagueAndDatacrunchId(teamDatacrunchId = it, leagueDatacrunchId = leagueDatacrunchId) }
                val homeTeam = homeTeamSeo?.let { configurationUseCase.currentConfiguration?.getTeamByLeagueAndDatacrunchId(teamDatacrunchId = it, leagueDatacrunchId = leagueDatacrunchId) }
                val awayTeamName = awayTeam?.fullName.orEmpty()
                val homeTeamName = homeTeam?.fullName.orEmpty()
                val teamName = "$awayTeamName ${i18n[KWordTranslation.VERSUS]} $homeTeamName"

                // Unlike the visual score, a missing score reads as 0 here, so scores 3 and null
                // are announced as "3 - 0". Before the game, the game time is read instead.
                val awayScore = if (isHomeTeamSecondary) data.awayScore else data.homeScore
                val homeScore = if (isHomeTeamSecondary) data.homeScore else data.awayScore

                val scoreText = when (data.gameState) {
                    GameState.PREGAME -> homeName
                    GameState.LIVE, GameState.POSTGAME -> {
                        "${awayScore ?: 0} - ${homeScore ?: 0}"
                    }
                }

                // Parts join with ", " in a fixed order: matchup, score or time, status (skipped
                // before the game), event title, series status. Empty parts are dropped, so no
                // empty entries appear between commas.
                val accessibilityInfo = PilotAccessibilityInfo(
                    listOfNotNull(
                        teamName.takeIf { it.isNotBlank() },
                        scoreText.takeIf { it.isNotEmpty() },
                        gameStatusText.takeIf { it.isNotEmpty() && data.gameState != GameState.PREGAME },
                        eventTitle.takeIf { it.isNotEmpty() },
                        seriesStatus.takeIf { it.isNotEmpty() }
                    ).joinToString(", ")
                )

                // The first slot receives secondaryTeamContent, which keeps this order consistent
                // with the scores and badges above.
                GameStatusBannerContent.Data(
                    firstTeam = secondaryTeamContent,
                    secondTeam = primaryTeamContent,
                    gameInfo = gameInfoContent,
                    accessibility = accessibilityInfo
                )

        }
    }

    /**
     * Builds one team panel. A tap calls onTeamTap only when the team resolved in the current
     * configuration; otherwise it does nothing.
     */
    fun createTeamContent(
        data: TeamData,
        leagueDatacrunchId: String,
        onTeamTap: (TeamIdentifier) -> Unit
    ): TeamContent {
        // The team is resolved once, when the panel is built, so a configuration loaded later is
        // picked up only when the next banner emission remaps the content.
        val team = data.seoIdentifier?.let { configurationUseCase.currentConfiguration?.getTeamByLeagueAndDatacrunchId(teamDatacrunchId = it, leagueDatacrunchId = leagueDatacrunchId) }
        val teamIdentifier = team?.toIdentifier(leagueDatacrunchId = leagueDatacrunchId)

        val location = data.localizedLocation?.get(brand).orEmpty()
        val abbreviation = data.localizedAbbreviation?.get(brand).orEmpty()
        val club = data.localizedClub?.get(brand).orEmpty()

        // RDS puts the location first and the club second, and every other brand reverses this.
        // For example, on RDS a location "City" and club "Club" give namePrimary "CITY" and
        // nameSecondary "Club".
        val (first, second) = if (brand == Brands.RDS) location to club else club to location
        val accessibilityInfo = PilotAccessibilityInfo(
            listOfNotNull(
                team?.fullName.orEmpty().takeIf { it.isNotEmpty() },
                data.record
            ).joinToString(", ")
        )

        // nameSecondary is dropped when it equals the first name, compared before uppercasing, so
        // a location identical to the club shows once. The accessibility summary uses the
        // configured full name and the record, not these labels.
        return TeamContent(
            logo = PilotRemoteImage(
                url = data.logoUrl,
                placeholderImageResource = data.logoPlaceholder
            ),
            namePrimary = first.uppercase(),
            abbreviation = abbreviation.uppercase(),
            nameSecondary = second.takeIf { it != first },
            primaryColor = data.primaryColor.toNullableIntColor(),
            record = data.record,
            action = { teamIdentifier?.let { identifier -> onTeamTap(identifier) } },
            accessibility = accessibilityInfo
        )
    }
}
