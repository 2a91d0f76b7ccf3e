/*
 * Turns a league's draft picks for one season into view data for a draft tracker screen.
 * getDraftTrackerData finds the league in the configuration stream and, for each league value,
 * switches to the repository's pick stream, converting each result through toViewData. A league
 * that can't be found gives a single error state instead. toViewData groups picks into round
 * sections, and toDraftViewData builds each pick's row from the current configuration's teams, the
 * brand's extra info and the configured stats. buildPickAccessibilityLabel then assembles that
 * row's spoken label.
 */
package com.evtara.media.sdk.usecase.sportstracker.draft

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.appendIfNotEmpty
import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenDraftPick
import com.evtara.media.sdk.repository.DraftTrackerRepository
import com.evtara.media.sdk.repository.exception.NoContentException
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData.Action
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData.DraftViewData
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData.SectionViewData
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData.Statistic
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single
import kotlin.time.Instant

/**
 * Instances are created through Koin's Single annotation, so they hold no state of their own
 * beyond the injected collaborators.
 */
@Single
@Instrumented
internal class DraftTrackerUseCaseImpl(
    internal val draftTrackerRepository: DraftTrackerRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val i18N: I18N,
    private val brand: Brand,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase
) : DraftTrackerUseCase {

    /**
     * transformLatest cancels collection of the previous league's pick stream whenever the
     * configuration emits again, so only picks for the latest league value reach collectors.
     */
    override fun getDraftTrackerData(
        leagueDataCrunchId: String,
        nextDraft: TrackerPage.Filter.Season.NextDraft,
        statsConfiguration: List<TrackerPage.StatsConfiguration>,
        positionFilter: TrackerPage.Filter.Position,
        season: Int
    ) = getLeague(leagueDataCrunchId).transformLatest { league ->
        val data = if (league != null) {
            // mapData converts only the data carried by each DataState, so the repository's
            // loading and error states pass through with their own meaning.
            draftTrackerRepository.getDraftPicks(
                league = league,
                season = season
            ).map { result ->
                result.mapData { response ->
                    response.toViewData(
                        statsConfiguration = statsConfiguration,
                        positionFilter = positionFilter,
                        leagueDataCrunchId = leagueDataCrunchId
                    )
                }
            }
        } else {
            // When the configuration has no league for this id, the stream emits one error state
            // wrapping NoContentException. A later configuration emission can still start the
            // repository stream through transformLatest.
            flowOf(
                DataState.error(Throwable(NoContentException()))
            )
        }
        // emitAll keeps collecting the chosen inner flow until it completes or a newer league
        // value cancels it.
        emitAll(data)
    }

    // Until the next draft has started, the previous season is the default one.
    override fun getDefaultSeason(
        nextDraft: TrackerPage.Filter.Season.NextDraft,
        now: Instant
    ) = if (now > nextDraft.startDate) {
        nextDraft.season
    } else {
        // The comparison is strict, so at the exact start instant the previous season is still
        // returned. For example, with a start date still ahead and season 2025, this returns 2024.
        nextDraft.season - 1
    }

    /**
     * Each configuration emission is mapped on its own and may yield null when the id is unknown;
     * getDraftTrackerData handles that case.
     */
    private fun getLeague(leagueDataCrunchId: String) =
        configurationUseCase.configuration.asFlow()
            .map { configuration ->
                configuration.getLeagueByDatacrunchId(leagueDataCrunchId)
            }

    internal fun List<NextGenDraftPick>.toViewData(
        statsConfiguration: List<TrackerPage.StatsConfiguration>,
        positionFilter: TrackerPage.Filter.Position,
        leagueDataCrunchId: String
    ): DraftTrackerViewData {
        // groupBy keeps the order in which rounds first appear, which is why toSections sorts the
        // sections by round afterwards.
        val sections = this
            .groupBy { it.roundPickNumber.toInt() }
            .toSections(
                statsConfiguration = statsConfiguration,
                positionFilter = positionFilter,
                leagueDataCrunchId = leagueDataCrunchId
            )
        return DraftTrackerViewData(sections)
    }

    /**
     * For picks in rounds 2, 1 and 2, this yields a round 1 section and then a round 2 section.
     * Each title joins the translated round word and the number. Within a section, rows are
     * ordered by overall pick number, whatever order the repository returned them in.
     */
    private fun Map<Int, List<NextGenDraftPick>>.toSections(
        statsConfiguration: List<TrackerPage.StatsConfiguration>,
        positionFilter: TrackerPage.Filter.Position,
        leagueDataCrunchId: String
    ) = this
        .map { (round, picks) ->
            SectionViewData(
                title = "${i18N[KWordTranslation.TRACKER_ROUND]} $round",
                round = round,
                drafts = picks
                    .sortedBy { it.overallPickNumber.toInt() }
                    .map { pick ->
                        pick.toDraftViewData(
                            statsConfiguration = statsConfiguration,
                            positionFilter = positionFilter,
                            leagueDataCrunchId = leagueDataCrunchId
                        )
                    }
            )
        }
        .filter { it.drafts.isNotEmpty() }
        .sortedBy { it.round }

    private fun NextGenDraftPick.toDraftViewData(
        statsConfiguration: List<TrackerPage.StatsConfiguration>,
        positionFilter: TrackerPage.Filter.Position,
        leagueDataCrunchId: String
    ): DraftViewData {
        // The configuration is read synchronously here; when none is loaded yet, team stays null
        // and every team-dependent field falls back to null or an empty string.
        val team = configurationUseCase.currentConfiguration
            ?.getTeamByLeagueAndCompetitorId(
                leagueDatacrunchId = leagueDataCrunchId,
                competitorId = this.selectTeamCompetitorId
            )
        // A from-team is looked up only when the pick carries an original competitor id; it then
        // drives the "from" label, search terms and the accessibility text.
        val fromTeam = this.fromTeamCompetitorId?.let { fromTeamCompetitorId ->
            configurationUseCase.currentConfiguration
                ?.getTeamByLeagueAndCompetitorId(
                    leagueDatacrunchId = leagueDataCrunchId,
                    competitorId = fromTeamCompetitorId
                )
        }
        val pick = Statistic(
            title = i18N[KWordTranslation.DRAFT_TRACKER_PICK],
            value = overallPickNumber
        )
        // Extra info is keyed by the uppercased brand code, so a map stored with lowercase keys
        // would not match.
        val brandExtraInfo = this.brandsExtraInfo[this@DraftTrackerUseCaseImpl.brand.code.uppercase()]
        // Output follows the order of statsConfiguration, not the player's stats. A configured
        // stat is dropped when the player has no stat with that name, compared without case, or
        // when its value is zero.
        val playerStats = statsConfiguration.mapNotNull { stat ->
            this.player.stats
                ?.firstOrNull {
                    it.value != 0 && stat.name.equals(it.name, ignoreCase = true)
                }
                ?.let { nextGenStat ->
                    Statistic(
                        title = stat.displayName,
                        value = nextGenStat.value.toString(),
                        accessibilityLabel = AccessibilityViewData(stat.accessibility)
                    )
                }
        }
        // A short position such as "QB" becomes "(QB)"; an empty one gives "" rather than empty
        // parentheses.
        val playerPosition = this.player.position.localizedShort[this@DraftTrackerUseCaseImpl.brand]
            .takeIf { it.isNotEmpty() }
            ?.let { "($it)" }
            ?: ""
        // Previous team "Tigers" and previous league "NCAA" give "Tigers (NCAA)". Only a league
        // gives "(NCAA)", and neither gives "".
        val playerLastLeague = listOfNotNull(
            brandExtraInfo?.previousTeam?.takeIf { it.isNotEmpty() },
            brandExtraInfo?.previousLeague?.takeIf { it.isNotEmpty() }?.let {
                "($it)"
            }
        ).joinToString(" ")
        // An empty url counts as missing, so no read-more action is built and the accessibility
        // label leaves out the read-more text.
        val readMoreLink = brandExtraInfo?.url?.takeIf { it.isNotEmpty() }

        // fromTeamLabel is set only when the from-team was resolved. The position abbreviation
        // label comes from the filter option whose identifier matches the brand's localized
        // position label, compared without case.
        return DraftViewData(
            pick = pick,
            team = team,
            fromTeamLabel = fromTeam
                ?.let { i18N[KWordTranslation.DRAFT_TRACKER_FROM].uppercase() },
            fromTeam = fromTeam,
            name = genericTeamGameStatusUseCase.formatPlayerFullName(
                firstName = this.player.firstName,
                lastName = this.player.lastName
            ),
            league = playerLastLeague,
            positionAbbreviation = playerPosition,
            positionForFilter = this.player.position.localizedLabel[this@DraftTrackerUseCaseImpl.brand],
            playerPositionLabelAbbreviation = positionFilter.options
                .firstOrNull { option ->
                    option.identifier.equals(
                        other = this.player.position.localizedLabel[this@DraftTrackerUseCaseImpl.brand],
                        ignoreCase = true
                    )
                }
                ?.let { option ->
                    ", ${option.abbreviation}".uppercase()
                },
            stats = playerStats,
            callToAction = readMoreLink
                ?.let { link ->
                    Action(
                        title = i18N[KWordTranslation.DRAFT_TRACKER_READ_MORE].uppercase(),
                        url = link
                    )
                },
            searchTerms = listOfNotNull(
                player.firstName,
                player.lastName,
                team?.fullName,
                team?.shortName,
                fromTeam?.fullName,
                fromTeam?.shortName,
                brandExtraInfo?.previousTeam?.takeIf { it.isNotEmpty() },
                brandExtraInfo?.previousLeague?.takeIf { it.isNotEmpty() }
            ),
            accessibilityLabel = AccessibilityViewData(
                label = buildPickAccessibilityLabel(
                    pick = pick,
                    team = team,
                    fromTeam = fromTeam,
                    playerName = (this.player.firstName?.appendIfNotEmpty(" ") ?: "") + this.player.lastName,
                    playerLastLeague = playerLastLeague,
                    playerPosition = playerPosition,
                    playerStats = playerStats,
                    hasCallToAction = readMoreLink != null
                )
            ),
            openTeamPageAccessibility = AccessibilityViewData(
                label = i18N.t(
                    KWordTranslation.TRACKER_OPEN_TEAM_PAGE_ACCESSIBILITY,
                    TEAM to (team?.fullName ?: "")
                )
            )
        )
    }

    /**
     * Produces text such as "Pick 5, FROM Bears." followed by the translated pick sentence, then
     * the stats and an optional read-more cue.
     */
    private fun buildPickAccessibilityLabel(
        pick: Statistic,
        team: TeamEntity.Team?,
        fromTeam: TeamEntity.Team?,
        playerName: String,
        playerLastLeague: String,
        playerPosition: String?,
        playerStats: List<Statistic>,
        hasCallToAction: Boolean
    ): String = buildString {
        val fromString = fromTeam
            ?.fullName
            ?.let { "${i18N[KWordTranslation.DRAFT_TRACKER_FROM].uppercase()} $it" } ?: ""
        // Without a resolved from-team, this part is just "Pick 5." with no comma.
        append("${pick.title} ${pick.value}${if (fromString.isNotEmpty()) ", $fromString" else ""}.")

        append(
            i18N.t(
                KWordTranslation.DRAFT_TRACKER_ACCESSIBILITY,
                TEAM to (team?.fullName ?: ""),
                PLAYER_NAME to playerName,
                PLAYER_POSITION to (playerPosition ?: ""),
                PLAYER_LAST_LEAGUE to playerLastLeague
            )
        )
        // Two stats give " Yards: 1200, TD: 10. ". Each stat uses its accessibility label when one
        // is present and falls back to its title otherwise.
        playerStats.forEachIndexed { index: Int, teamStatistic: Statistic ->
            append(" ${teamStatistic.accessibilityLabel?.label ?: teamStatistic.title}: ${teamStatistic.value}")
            if (index < playerStats.lastIndex) {
                append(", ")
            } else {
                append(". ")
            }
        }
        // The read-more text is appended without uppercasing, unlike the visible action title.
        if (hasCallToAction) {
            append(
                " ${i18N[KWordTranslation.DRAFT_TRACKER_READ_MORE]}"
            )
        }
    }

    /**
     * These keys name the placeholders passed to i18N.t, so they have to match the placeholder
     * names in the translated strings.
     */
    private companion object {
        const val PLAYER_NAME = "player_name"
        const val PLAYER_LAST_LEAGUE = "player_last_league"
        const val PLAYER_POSITION = "player_position"
        const val TEAM = "team_name"
    }
}
