/*
 * Builds the data behind a shots chart widget from an event's located plays: team tabs, picker
 * options for periods, play types and players, per-type counts, a time-ordered play list,
 * notable-play rows and pitch points. Counts, players and the play list first narrow plays to the
 * selected tab's competitor, where tab "0", a null tab or a non-numeric tab means the top
 * competitor, "1" the bottom one and anything else no plays. Counts and the play list then apply
 * the picker filters, so the two agree. Each picker option list starts with a "-1" key, which
 * matchesFilters treats as no filter.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.PlayDataType
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlay
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.ShotsChartCountByPlayTypeData
import com.evtara.media.sdk.usecase.widgets.ShotsChartData
import com.evtara.media.sdk.usecase.widgets.ShotsChartWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ShotsData
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

/**
 * Registered with Koin as a single instance; it holds only its injected collaborators, so calls
 * don't affect one another.
 */
@Single
@Instrumented
class ShotsChartWidgetUseCaseImpl(
    private val i18n: I18N,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val configurationUseCase: ConfigurationUseCase,
) : ShotsChartWidgetUseCase {

    /**
     * Yields an empty string when there is no player, so view text never shows a null.
     */
    private fun playerDisplayName(player: Player?): String =
        player?.let { genericTeamGameStatusUseCase.formatPlayerName(it) }.orEmpty()

    /**
     * Keeps only plays of the tab's competitor; for example "1" keeps plays whose competitorId
     * equals the bottom competitor's, while "2" or "-1" yield an empty list, as does null data.
     */
    private fun filterPlaysByTab(data: EventLocationPlaysModel?, selectedTab: String?): List<EventLocationPlay> {
        return when (selectedTab?.toIntOrNull()) {
            0, null -> data?.plays?.filter { it.competitor.competitorId == data.topCompetitor.competitorId }
            1 -> data?.plays?.filter { it.competitor.competitorId == data.bottomCompetitor.competitorId }
            else -> null
        } ?: emptyList()
    }

    /**
     * The own-goal flag is checked before the play type, so an own goal gets the own-goal label
     * whatever its type; UNKNOWN and any other type get an empty label.
     */
    private fun EventLocationPlay.playTypeLabel() =
        if (isOwnGoal) {
            i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOT_OWN_GOAL)
        } else {
            when (playType) {
                PlayDataType.SHOT ->
                    i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOT)

                PlayDataType.GOAL ->
                    i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOT_GOAL)

                PlayDataType.SHOT_ON_GOAL ->
                    i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOT_ON_GOAL)

                else -> ""
            }
        }

    /**
     * Counts use the same tab rule as competitorForTab, so the header team matches the counted
     * plays. Shots include shots on goal: with 3 SHOT, 2 SHOT_ON_GOAL and 1 GOAL, shots is 5,
     * shots on goal 2 and goals 1.
     */
    override fun getCountForEachPlayType(
        leagueDataCrunchId: String,
        data: EventLocationPlaysModel?,
        selectedTab: String?,
        selectedPickerItems: Map<String, String>,
        brand: Brand,
        logoType: LogoType,
    ): ShotsChartCountByPlayTypeData {
        // matchesFilters drops UNKNOWN plays, so they never reach any count.
        return filterPlaysByTab(data, selectedTab)
            .filter { it.matchesFilters(selectedPickerItems) }
            .groupBy { it.playType }
            .mapValues { it.value.count() }
            .let { groupedPlays ->
                val competitor = data.competitorForTab(selectedTab?.toIntOrNull())

                ShotsChartCountByPlayTypeData(
                    team = configurationUseCase.getTeamByLeagueAndCompetitorId(
                        leagueDataCrunchId,
                        competitor?.competitorId,
                    ),
                    competitorShortName = competitor?.shortName.orEmpty(),
                    competitorImageUrl = imageProviderUseCase.getRemoteImageTeamUrl(
                        seoIdentifier = competitor?.seoIdentifier,
                        competitorId = competitor?.competitorId,
                        size = TEAM_LOGO_SIZE,
                        logoType = logoType,
                    ),
                    shots = ShotsChartCountByPlayTypeData.TitleValue(
                        playTypeTitle = i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOTS),
                        count = (groupedPlays[PlayDataType.SHOT] ?: 0) + (groupedPlays[PlayDataType.SHOT_ON_GOAL] ?: 0),
                    ),
                    shotsOnGoal = ShotsChartCountByPlayTypeData.TitleValue(
                        playTypeTitle = i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOTS_ON_GOAL_ABBREVIATION),
                        count = groupedPlays[PlayDataType.SHOT_ON_GOAL] ?: 0,
                    ),
                    goals = ShotsChartCountByPlayTypeData.TitleValue(
                        playTypeTitle = i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOTS_GOALS),
                        count = groupedPlays[PlayDataType.GOAL] ?: 0,
                    ),
                )
            }
    }

    /**
     * Periods come from all plays, not just the selected tab's, so both tabs offer the same
     * choices. Plays whose period type is not first or second half are skipped, only the first
     * label seen for each period number is kept, and the options are sorted by numeric key. The
     * "-1" option is added outside the sort, so it stays first.
     */
    override fun getPeriods(leagueDataCrunchId: String, data: EventLocationPlaysModel?, selectedTab: String?, brand: Brand) =
        listOf("-1" to i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_PERIODS)) + (data?.plays ?: emptyList())
            .mapNotNull { play ->
                play.periodType.toPeriodLabel(i18n)
                    ?.let { label -> play.period.toString() to label }
            }
            .distinctBy { it.first }
            .sortedBy { it.first.toIntOrNull() }

    /**
     * Each option uses the first of a type's keys; matchesFilters accepts any key in the set, so
     * the first one is enough to match.
     */
    override fun getPlayTypes() =
        listOf("-1" to i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_ALL_SHOTS)) +
            listOf(
                PlayDataType.SHOT.keys.first() to i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOTS),
                PlayDataType.SHOT_ON_GOAL.keys.first() to i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOTS_ON_GOAL),
                PlayDataType.GOAL.keys.first() to i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOTS_GOALS),
            )

    /**
     * One entry per player id among the tab's plays, sorted by display name; plays without a
     * player are skipped. Picker selections are not applied here, so the list does not shrink when
     * another picker changes.
     */
    override fun getPlayerItems(leagueDataCrunchId: String, data: EventLocationPlaysModel?, selectedTab: String?): List<Pair<String, String>> =
        listOf("-1" to i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_ALL_PLAYERS)) +
            filterPlaysByTab(data, selectedTab)
                .mapNotNull { play ->
                    play.player?.let { player -> player.playerId.toString() to playerDisplayName(player) }
                }
                .distinctBy { it.first }
                .sortedBy { it.second }

    /**
     * Plays are ordered by time after the tab and picker filters: by period, in the response's
     * order within a period (a play carries its formatted time only).
     */
    override fun getPlays(leagueDataCrunchId: String, data: EventLocationPlaysModel?, selectedTab: String?, selectedPickerItems: Map<String, String>) =
        filterPlaysByTab(data, selectedTab)
            .filter { it.matchesFilters(selectedPickerItems) }
            .sortedBy { it.period }

    /**
     * Tab keys are the indices "0" and "1", which are the values filterPlaysByTab and
     * competitorForTab read back; null data gives no tabs.
     */
    override fun getTabs(leagueDataCrunchId: String, data: EventLocationPlaysModel?, brand: Brand, logoType: LogoType) =
        data?.let {
            listOf(
                it.topCompetitor,
                it.bottomCompetitor,
            ).mapIndexed { index: Int, competitor: EventLocationPlay.Competitor ->
                WidgetTabsViewModel.Tab(
                    key = index.toString(),
                    title = competitor.name.orEmpty(),
                    imageUrl = imageProviderUseCase.getRemoteImageTeamUrl(
                        seoIdentifier = competitor.seoIdentifier,
                        competitorId = competitor.competitorId,
                        size = TEAM_LOGO_SIZE,
                        logoType = logoType,
                    ),
                )
            }
        }.orEmpty()

    /**
     * An error is invalid. With no value yet the state counts as valid. A loaded model is valid
     * only if some play has a known type, so an empty or all-UNKNOWN play list is invalid.
     */
    override fun isValid(dataState: DataState<EventLocationPlaysModel, Throwable>) =
        when (dataState) {
            is DataState.Error -> false
            else -> dataState.value()?.hasKnownPlays() ?: true
        }

    /**
     * Each row reads "label - time" with the label in bold; the bold range is found by searching
     * the description for the label text.
     */
    override fun playsToNotablePlaysViewData(
        leagueDataCrunchId: String,
        plays: List<EventLocationPlay>,
        data: EventLocationPlaysModel?,
        configuration: Configuration,
        logoType: LogoType,
    ): List<NotablePlayViewData> =
        plays.map { play ->
            val description = "${play.playTypeLabel()} - ${play.formattedTime}"
            // Middle and bottom text are the primary and secondary players, each empty when
            // absent.
            NotablePlayViewData(
                teamImageUrl = imageProviderUseCase.getRemoteImageTeamUrl(
                    seoIdentifier = play.competitor.seoIdentifier,
                    competitorId = play.competitor.competitorId,
                    size = TEAM_LOGO_SIZE,
                    logoType = logoType,
                ),
                topRichText = RichText(
                    text = description,
                    ranges = listOf(
                        RichTextRange(
                            range = description.rangeOf(play.playTypeLabel()),
                            transform = StyleTransform(StyleTransform.Style.BOLD),
                        ),
                    ),
                ),
                middleText = playerDisplayName(play.player),
                bottomText = playerDisplayName(play.secondaryPlayer),
                playId = play.playId,
                competitorPrimaryColor = play.competitor.primaryColor,
                highlight = play.highlight,
            )
        }

    /**
     * Each play becomes a point on a half pitch with both axes in units of that half. Plays are
     * not filtered here, so callers pass already filtered plays.
     */
    override fun playsToShotsChartData(plays: List<EventLocationPlay>): ShotsChartData =
        plays
            .map { play ->
                // Shots from either half are mirrored onto the same half of the pitch
                val pitchX = if (play.coordinate.x >= PITCH_LENGTH / 2) {
                    PITCH_LENGTH - play.coordinate.x
                } else {
                    play.coordinate.x
                }

                // y is flipped only for the near half, so together with the x mirror a near-half
                // shot is rotated 180° about the pitch centre instead of being reflected, keeping
                // its side relative to the goal it faces.
                val pitchY = if (play.coordinate.x >= PITCH_LENGTH / 2) {
                    play.coordinate.y
                } else {
                    PITCH_WIDTH - play.coordinate.y
                }

                // pitchX spans 0 to 52.5, so dividing by PITCH_LENGTH and doubling maps it to 0 to
                // 1 before the goal mouth offset. For example, x = 90 and y = 35 give y 0.5 and x
                // 15 / 105 × 2 + 0.055 ≈ 0.341.
                ShotsData.Point(
                    y = pitchY / PITCH_WIDTH,
                    x = pitchX / PITCH_LENGTH * 2 + GOAL_MOUTH_WIDTH_PERCENT,
                    playId = play.playId,
                    isGoal = play.playType == PlayDataType.GOAL,
                    imageType = when (play.playType) {
                        // This expression has no else branch, so adding a PlayDataType value stops
                        // it compiling until the new value is mapped; UNKNOWN plays get no image.
                        PlayDataType.GOAL -> ZenvaZoImageResources.SHOTS_CHART_SOCCER_GOAL
                        PlayDataType.SHOT -> ZenvaZoImageResources.SHOTS_CHART_SHOT
                        PlayDataType.SHOT_ON_GOAL -> ZenvaZoImageResources.SHOTS_CHART_SHOT_ON_GOAL
                        PlayDataType.UNKNOWN -> TrikotImageResource.none
                    },
                    playType = play.playType,
                )
            }.let { shots -> ShotsChartData(points = shots) }

    companion object {
        /**
         * Size requested for every team logo URL built here.
         */
        private const val TEAM_LOGO_SIZE = 150
        /**
         * Pitch length against which play x coordinates are mirrored and scaled.
         */
        private const val PITCH_LENGTH = 105f
        /**
         * Pitch width against which play y coordinates are flipped and scaled.
         */
        private const val PITCH_WIDTH = 70f
        /**
         * Offset added to every scaled x value.
         */
        private const val GOAL_MOUTH_WIDTH_PERCENT = 0.055f
    }
}

/**
 * Returns null for a null period type or any type other than the two halves, which getPeriods then
 * drops.
 */
private fun EventLocationPlay.PeriodType?.toPeriodLabel(i18n: I18N): String? =
    when (this) {
        EventLocationPlay.PeriodType.FIRST_HALF ->
            i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_FIRST_HALF)

        EventLocationPlay.PeriodType.SECOND_HALF ->
            i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SECOND_HALF)

        else -> null
    }

/**
 * Uses the same index rule as filterPlaysByTab: 0 or null is the top competitor, 1 the bottom,
 * anything else none.
 */
private fun EventLocationPlaysModel?.competitorForTab(tabIndex: Int?) =
    when (tabIndex) {
        0, null -> this?.topCompetitor

        1 ->
            this?.bottomCompetitor

        else -> null
    }

/**
 * False for an empty play list, since any finds nothing.
 */
private fun EventLocationPlaysModel.hasKnownPlays() =
    plays.any { it.playType != PlayDataType.UNKNOWN }

/**
 * UNKNOWN plays never match. For each of the "PlayType", "Players" and "Periods" keys, a missing
 * entry or "-1" means no filter. For example, {"Players" to "7", "Periods" to "-1"} keeps only
 * plays by player 7 in any period.
 */
private fun EventLocationPlay.matchesFilters(selectedPickerItems: Map<String, String?>): Boolean {
    if (playType == PlayDataType.UNKNOWN) {
        return false
    }
    val playTypeId = selectedPickerItems["PlayType"].takeIf { it != "-1" }
    val playerId = selectedPickerItems["Players"].takeIf { it != "-1" }
    val period = selectedPickerItems["Periods"].takeIf { it != "-1" }

    // A play type matches when the selected id is any one of its keys.
    if (playTypeId != null && playType.keys.contains(playTypeId).not()) return false
    if (playerId != null && playerId != player?.playerId?.toString()) return false
    if (period != null && period != this.period.toString()) return false

    return true
}
