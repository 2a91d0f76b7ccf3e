/*
 * Builds sample `ScoreByPeriodContent.Data` values for four leagues. Each public function passes
 * literal tab keys, header labels, team names, score strings and a footer to `buildData`.
 * `buildData` picks how many trailing columns count as totals, then turns the header and both
 * teams' scores into `PeriodLabel` lists through `buildPeriodLabels`. Each team row is wrapped in
 * a `PilotButton` whose model is a fixed state flow and whose action does nothing. In every
 * preview the header and the two score lists have equal length, so each score falls under its own
 * header label.
 */
package ca.talveno.mobile.android.scorebyperiod

import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContent
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

internal object ScoreByPeriodPreviewData {

    /**
     * `hasExtraColumns` is true only here, so the last three columns (R, H, E) are highlighted;
     * there are no tabs and the footer is empty.
     */
    fun mlbPreview(): ScoreByPeriodContent.Data = buildData(
        tabKeys = null,
        headerPeriods = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "R", "H", "E"),
        firstTeamName = "New York Yankees",
        firstTeamScores = listOf("2", "0", "1", "0", "1", "2", "1", "0", "0", "7", "12", "1"),
        secondTeamName = "Boston Red Sox",
        secondTeamScores = listOf("0", "2", "0", "1", "1", "1", "0", "2", "0", "7", "10", "2"),
        footer = "",
        hasExtraColumns = true
    )

    /**
     * Five columns, with only the final "T" highlighted.
     */
    fun nbaPreview(): ScoreByPeriodContent.Data = buildData(
        tabKeys = null,
        headerPeriods = listOf("Q1", "Q2", "Q3", "Q4", "T"),
        firstTeamName = "Los Angeles Lakers",
        firstTeamScores = listOf("28", "25", "31", "30", "114"),
        secondTeamName = "Boston Celtics",
        secondTeamScores = listOf("22", "27", "28", "29", "106"),
        footer = "Final",
        hasExtraColumns = false
    )

    fun nflPreview(): ScoreByPeriodContent.Data = buildData(
        tabKeys = null,
        headerPeriods = listOf("Q1", "Q2", "Q3", "Q4", "T"),
        firstTeamName = "Kansas City Chiefs",
        firstTeamScores = listOf("3", "7", "7", "7", "24"),
        secondTeamName = "San Francisco 49ers",
        secondTeamScores = listOf("0", "10", "3", "12", "25"),
        footer = "Final",
        hasExtraColumns = false
    )

    /**
     * The only preview with tabs; "Scores", at index 0, comes out selected.
     */
    fun nhlPreview(): ScoreByPeriodContent.Data = buildData(
        tabKeys = listOf("Scores", "Shots", "PIM"),
        headerPeriods = listOf("1", "2", "3", "T"),
        firstTeamName = "Toronto Maple Leafs",
        firstTeamScores = listOf("1", "1", "2", "4"),
        secondTeamName = "Montreal Canadiens",
        secondTeamScores = listOf("0", "2", "1", "3"),
        footer = "Final",
        hasExtraColumns = false
    )

    /**
     * Assembles one preview with no prompt message and no logo URLs. Both team rows and the header
     * go through the same highlight rule, so highlighted columns match across rows.
     */
    private fun buildData(
        tabKeys: List<String>?,
        headerPeriods: List<String>,
        firstTeamName: String,
        firstTeamScores: List<String>,
        secondTeamName: String,
        secondTeamScores: List<String>,
        footer: String,
        hasExtraColumns: Boolean
    ): ScoreByPeriodContent.Data {
        // Number of trailing columns that are highlighted as totals
        val trailingColumnCount = when {
            // For example, the MLB lists of 12 entries highlight indices 9 to 11, while a 5-entry
            // NBA list highlights only index 4.
            hasExtraColumns -> 3 // MLB: R, H, E
            else -> 1 // "T" total
        }

        // Null `tabKeys` becomes an empty tab list; otherwise each key serves as key, title and
        // accessibility text, and only the first tab is selected.
        return ScoreByPeriodContent.Data(
            tabs = tabKeys?.mapIndexed { i, key ->
                ScoreByPeriodContent.Tab(
                    key = key,
                    title = key,
                    accessibilityInfo = PilotAccessibilityInfo(key),
                    isSelected = i == 0,
                    action = { }
                )
            } ?: emptyList(),
            header = ScoreByPeriodContent.HeaderRow(
                teamColumnTitle = "Team",
                periods = buildPeriodLabels(trailingColumnCount, headerPeriods)
            ),
            content = listOf(
                PilotButton(
                    model = stateFlowOf(
                        ScoreByPeriodContent.TeamRowContent(
                            logoUrl = null,
                            teamName = firstTeamName,
                            scores = buildPeriodLabels(trailingColumnCount, firstTeamScores)
                        )
                    ),
                    action = { }
                ),
                PilotButton(
                    model = stateFlowOf(
                        ScoreByPeriodContent.TeamRowContent(
                            logoUrl = null,
                            teamName = secondTeamName,
                            scores = buildPeriodLabels(trailingColumnCount, secondTeamScores)
                        )
                    ),
                    action = { }
                )
            ),
            promptMessage = null,
            footer = footer
        )
    }

    /**
     * Marks an entry highlighted when its index is within the last `trailingColumnCount`
     * positions: with 12 labels and a count of 3, the rule is i >= 9. A count larger than the list
     * highlights everything, and an empty list yields an empty result.
     */
    private fun buildPeriodLabels(
        trailingColumnCount: Int,
        labels: List<String>
    ): List<ScoreByPeriodContent.PeriodLabel> =
        labels.mapIndexed { i, label ->
            ScoreByPeriodContent.PeriodLabel(
                label = label,
                isHighlighted = i >= labels.size - trailingColumnCount
            )
        }
}
