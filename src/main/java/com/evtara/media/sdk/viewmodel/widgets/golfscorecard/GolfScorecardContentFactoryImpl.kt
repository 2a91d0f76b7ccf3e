/*
 * Turns golf scorecard view data and the current data state into displayable content. When view
 * data is present it builds one tab per round, a four-row scorecard grid for the active round, and
 * a header of stat values with player and flag images. When view data is null it shows a loading
 * state while the data state is pending, and otherwise an error built by the injected error
 * factory. All labels come from i18n, and image URLs come from the image provider use case.
 */
package com.evtara.media.sdk.viewmodel.widgets.golfscorecard

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Factory

/**
 * The class holds only its injected dependencies and no mutable state, so one instance can build
 * content any number of times.
 */
@Factory
class GolfScorecardContentFactoryImpl(
    private val i18n: I18N,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val errorContentFactory: ErrorContentFactory,
) : GolfScorecardContentFactory {
    /**
     * View data takes precedence over the data state, which is checked only when view data is
     * null. Each tab click calls onTabSelected with that round's key. retryAction may be null and
     * is passed unchanged to the error content.
     */
    override fun createContent(
        viewData: GolfScorecardViewData?,
        dataState: DataState<LeaderboardStandingsResponse, Throwable>,
        onTabSelected: (roundKey: String) -> Unit,
        retryAction: (() -> Unit)?,
    ): GolfScorecardContent =
        viewData?.let {
            // Tabs follow the order of viewData.rounds. Playoff rounds get the fixed playoff
            // title, and other rounds put roundLabel into the "round" placeholder. The title is
            // also used as the tab's accessibility description. A tab is selected only when its
            // key equals activeRoundKey, so if no key matches, no tab is selected.
            val tabs =
                viewData.rounds.map { round ->
                    val title =
                        if (round.isPlayoff) {
                            i18n.t(KWordTranslation.WIDGET_GOLF_SCORECARD_PLAYOFF)
                        } else {
                            i18n.t(
                                KWordTranslation.WIDGET_GOLF_SCORECARD_ROUND,
                                "round" to round.roundLabel,
                            )
                        }
                    GolfScorecardContent.Tab(
                        key = round.key,
                        title = title,
                        accessibility = PilotAccessibilityInfo(title),
                        isSelected = round.key == viewData.activeRoundKey,
                        onClick = { onTabSelected(round.key) },
                    )
                }

            // With duplicate keys, find takes the first match. If no round matches activeRoundKey,
            // or that round has no scorecard data, scorecardRows falls back to an empty list
            // below.
            val scorecardData = viewData.rounds.find { it.key == viewData.activeRoundKey }?.scorecardData
            val scorecardRows = scorecardData?.let { data ->
                val holes = data.holes
                // An empty hole list yields no rows at all, rather than rows holding only the OUT,
                // IN and TOTAL columns.
                if (holes.isEmpty()) {
                    emptyList()
                } else {
                    // Holes keep their input order and are not sorted, and hole numbers outside
                    // 1..18 are dropped from both halves. For example, holes 1 to 18 give nine per
                    // half, so each row ends with 9 + OUT + 9 + IN + TOTAL = 21 cells.
                    val frontHoles = holes.filter { it.hole in 1..9 }
                    val backHoles = holes.filter { it.hole in 10..18 }

                    // The four rows are built side by side so that cell i in every row describes
                    // the same hole or summary column. Each step appends to all four rows, which
                    // keeps their lengths equal.
                    val holesRow = mutableListOf<GolfScorecardContent.ScorecardCell>()
                    val yardsRow = mutableListOf<GolfScorecardContent.ScorecardCell>()
                    val parRow = mutableListOf<GolfScorecardContent.ScorecardCell>()
                    val scoreRow = mutableListOf<GolfScorecardContent.ScorecardCell>()

                    // Add front 9 holes
                    frontHoles.forEach { hole ->
                        holesRow.add(GolfScorecardContent.ScorecardCell.Text(hole.hole.toString()))
                        yardsRow.add(GolfScorecardContent.ScorecardCell.Text(hole.yards))
                        parRow.add(GolfScorecardContent.ScorecardCell.Text(hole.par))
                        scoreRow.add(
                            GolfScorecardContent.ScorecardCell.Score(
                                text = hole.score,
                                indicator = mapScoreIndicator(hole.indicator),
                            )
                        )
                    }

                    // Add OUT
                    holesRow.add(GolfScorecardContent.ScorecardCell.Text(i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_OUT).uppercase()))
                    // Summary columns have no yardage, so a dash fills the cell and keeps the
                    // yards row the same length as the others.
                    yardsRow.add(GolfScorecardContent.ScorecardCell.Text("–"))
                    parRow.add(GolfScorecardContent.ScorecardCell.Text(data.outPar))
                    // Summary scores are totals rather than one hole's result, so they carry the
                    // NONE indicator and get no per-hole styling.
                    scoreRow.add(GolfScorecardContent.ScorecardCell.Score(text = data.outScore, indicator = GolfScorecardContent.ScoreIndicator.NONE))

                    // Add back 9 holes
                    backHoles.forEach { hole ->
                        holesRow.add(GolfScorecardContent.ScorecardCell.Text(hole.hole.toString()))
                        yardsRow.add(GolfScorecardContent.ScorecardCell.Text(hole.yards))
                        parRow.add(GolfScorecardContent.ScorecardCell.Text(hole.par))
                        scoreRow.add(
                            GolfScorecardContent.ScorecardCell.Score(
                                text = hole.score,
                                indicator = mapScoreIndicator(hole.indicator),
                            )
                        )
                    }

                    // Add IN
                    holesRow.add(GolfScorecardContent.ScorecardCell.Text(i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_IN).uppercase()))
                    yardsRow.add(GolfScorecardContent.ScorecardCell.Text("–"))
                    parRow.add(GolfScorecardContent.ScorecardCell.Text(data.inPar))
                    scoreRow.add(GolfScorecardContent.ScorecardCell.Score(text = data.inScore, indicator = GolfScorecardContent.ScoreIndicator.NONE))

                    // Add TOTAL
                    holesRow.add(GolfScorecardContent.ScorecardCell.Text(i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_TOTAL_ABBREVIATED).uppercase(),
                        i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_TOTAL_FULL).uppercase()
                    ))

                    // The TOTAL hole cell just added is the only cell given a second, full-length
                    // label next to its abbreviation. The remaining TOTAL cells follow the same
                    // pattern as OUT and IN.
                    yardsRow.add(GolfScorecardContent.ScorecardCell.Text("–"))

                    parRow.add(GolfScorecardContent.ScorecardCell.Text(data.totalPar))

                    scoreRow.add(GolfScorecardContent.ScorecardCell.Score(text = data.totalScore, indicator = GolfScorecardContent.ScoreIndicator.NONE))

                    // Rows are always ordered hole, yards, par, score. Only the hole row's label
                    // is uppercased, and the other labels are used as i18n returns them. The style
                    // value tells each row apart for rendering.
                    listOf(
                        GolfScorecardContent.ScorecardRow(
                            i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_HOLE).uppercase(),
                            holesRow,
                            GolfScorecardContent.ScorecardStyle.HOLE
                        ),
                        GolfScorecardContent.ScorecardRow(
                            i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_YARDS),
                            yardsRow,
                            GolfScorecardContent.ScorecardStyle.REGULAR
                        ),
                        GolfScorecardContent.ScorecardRow(
                            i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_PAR),
                            parRow,
                            GolfScorecardContent.ScorecardStyle.REGULAR
                        ),
                        GolfScorecardContent.ScorecardRow(
                            i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_SCORE),
                            scoreRow,
                            GolfScorecardContent.ScorecardStyle.SCORE
                        )
                    )
                }
            } ?: emptyList()

            val header = viewData.header
            // The headshot is requested at size 256 and is always wrapped with the player
            // placeholder resource, so the header always has a player image.
            val athleteImage = imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(
                seoId = header.playerSeoId, size = 256,
            )
            // The flag appears only when countrySeoId is non-null and the returned URL is
            // non-empty. Otherwise flagImage is null and has no placeholder.
            val countryFlag =
                header.countrySeoId?.let { imageProviderUseCase.getRemoteImageCountryUrl(it, 150) }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { PilotRemoteImage(it, null) }
            // Each stat gets a short uppercased label for display and a full-length label for
            // accessibility.
            GolfScorecardContent.Data(
                header = GolfScorecardContent.GolfScorecardHeader(
                    rank = createStatValue(
                        value = header.rank,
                        label = i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_RANK).uppercase(),
                        accessibilityLabel = i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_RANK_FULL),
                    ),
                    playerImage = PilotRemoteImage(athleteImage, ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER),
                    flagImage = countryFlag,
                    firstName = header.firstName,
                    lastName = header.lastName,
                    total = createStatValue(
                        value = header.total,
                        label = i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_TOTAL).uppercase(),
                        accessibilityLabel = i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_TOTAL_FULL),
                    ),
                    thru = createStatValue(
                        value = header.thru,
                        label = i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_THRU).uppercase(),
                        accessibilityLabel = i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_THRU_FULL),
                    ),
                    round = createStatValue(
                        value = header.round,
                        label = i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_RD).uppercase(),
                        accessibilityLabel = i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_RD_FULL),
                    ),
                    leader = createStatValue(
                        value = header.leaderScore,
                        label = i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_LEADER).uppercase(),
                        accessibilityLabel = i18n.get(KWordTranslation.WIDGET_GOLF_SCORECARD_LEADER_FULL),
                    ),
                ),
                tabs = tabs,
                scorecardRows = scorecardRows
            )
        } ?: if (dataState.isPending()) {
            // Loading appears only while the state is pending. Any other state without view data
            // produces Error, even one that holds a response.
            GolfScorecardContent.Loading()
        } else {
            GolfScorecardContent.Error(errorContentFactory.build(retryAction = retryAction))
        }

    /**
     * The short label is shown as is, while the accessibility description joins the full label and
     * the value text with a colon. For example, the full label "Total" with text "-4" is read as
     * "Total: -4".
     */
    private fun createStatValue(
        value: GolfScorecardViewData.StatValue,
        label: String,
        accessibilityLabel: String,
    ): GolfScorecardContent.StatValue =
        GolfScorecardContent.StatValue(
            label = label,
            text = value.text,
            state = mapStatState(value.state),
            accessibility = PilotAccessibilityInfo(
                description = "$accessibilityLabel: ${value.text}"
            ),
        )

    /**
     * Each view-data constant maps to the content constant of the same name. The expression-bodied
     * when must be exhaustive, so a new view-data constant will not compile until it is mapped
     * here.
     */
    private fun mapScoreIndicator(indicator: GolfScorecardViewData.ScoreIndicator): GolfScorecardContent.ScoreIndicator =
        when (indicator) {
            GolfScorecardViewData.ScoreIndicator.EAGLE_OR_BETTER ->
                GolfScorecardContent.ScoreIndicator.EAGLE_OR_BETTER
            GolfScorecardViewData.ScoreIndicator.BIRDIE ->
                GolfScorecardContent.ScoreIndicator.BIRDIE
            GolfScorecardViewData.ScoreIndicator.PAR ->
                GolfScorecardContent.ScoreIndicator.PAR
            GolfScorecardViewData.ScoreIndicator.BOGEY ->
                GolfScorecardContent.ScoreIndicator.BOGEY
            GolfScorecardViewData.ScoreIndicator.DOUBLE_BOGEY_OR_WORSE ->
                GolfScorecardContent.ScoreIndicator.DOUBLE_BOGEY_OR_WORSE
            GolfScorecardViewData.ScoreIndicator.NOT_PLAYED ->
                GolfScorecardContent.ScoreIndicator.NOT_PLAYED
            GolfScorecardViewData.ScoreIndicator.NONE ->
                GolfScorecardContent.ScoreIndicator.NONE
        }

    /**
     * This is the same one-to-one mapping for stat states and is also exhaustive, so an unmapped
     * new state fails to compile.
     */
    private fun mapStatState(state: GolfScorecardViewData.StatState): GolfScorecardContent.StatState =
        when (state) {
            GolfScorecardViewData.StatState.POSITIVE -> GolfScorecardContent.StatState.POSITIVE
            GolfScorecardViewData.StatState.NEGATIVE -> GolfScorecardContent.StatState.NEGATIVE
            GolfScorecardViewData.StatState.NEUTRAL -> GolfScorecardContent.StatState.NEUTRAL
        }

    companion object
}
