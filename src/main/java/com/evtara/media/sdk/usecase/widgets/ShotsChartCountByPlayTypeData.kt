/*
 * Holds one team's counts of shots, shots on goal and goals, each with its play type title, plus
 * the competitor's short name and image URL.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.TeamEntity

data class ShotsChartCountByPlayTypeData(
        val team: TeamEntity.Team?,
        val competitorShortName: String,
        val competitorImageUrl: String,
        val shots: TitleValue,
        val shotsOnGoal: TitleValue,
        val goals: TitleValue
) {
    data class TitleValue(
        val playTypeTitle: String,
        val count: Int
    )
}
