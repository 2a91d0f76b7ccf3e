package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.ComparativeStatsConfiguration.HeaderStyle
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One comparative stats widget: the two teams, in display order, and their stats in the
 * configuration's order. The header style decides how many of the first stats the header shows.
 */
@Instrumented
data class ComparativeStatsData(
    val firstTeamInfo: TeamInfoData,
    val secondTeamInfo: TeamInfoData,
    val stats: List<ComparativeStatsItemData>,
    val headerStyle: HeaderStyle = HeaderStyle.REGULAR
) {
    /** Stats shown in the header; the list below it starts after them. */
    val numberOfStatsInHeader: Int
        get() = when (headerStyle) {
            HeaderStyle.REGULAR -> 0
            HeaderStyle.SINGLE_GRAPH, HeaderStyle.DOUBLE_GRAPH -> 1
            HeaderStyle.TRIPLE_VERTICAL -> TRIPLE_VERTICAL_STATS
            HeaderStyle.EXPECTED_GOALS -> ExpectedGoalsData.TEXT_BOTTOM_INDEX + 1
        }

    /** Expected goals reads the open play, set play, total and bottom text rows by position. */
    fun canTransformToExpectedGoals(): Boolean = stats.size > ExpectedGoalsData.TEXT_BOTTOM_INDEX

    @Instrumented
    data class TeamInfoData(
        val hexColor: String?,
        val logoUrl: String?,
        val shortName: String?,
        val configTeam: TeamEntity.Team?
    ) {
        val teamName: String?
            get() = configTeam?.fullName
    }

    /**
     * ratio is the first team's share of the bar; a team ratio stat also carries each team's own
     * ratio (e.g. a success rate), which otherwise follows the shared bar.
     */
    @Instrumented
    data class ComparativeStatsItemData(
        val title: String,
        val firstTeamLabel: String,
        val secondTeamLabel: String,
        val ratio: Float,
        val firstTeamRatio: Float = ratio,
        val secondTeamRatio: Float = 1f - ratio,
        val isTeamRatio: Boolean = false,
        val unit: String? = null
    )

    companion object {
        private const val TRIPLE_VERTICAL_STATS = 3
    }
}
