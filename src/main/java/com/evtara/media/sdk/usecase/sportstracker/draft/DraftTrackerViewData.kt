package com.evtara.media.sdk.usecase.sportstracker.draft

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData

/**
 * The draft tracker's table: one section per round, each listing its picks in pick order.
 */
data class DraftTrackerViewData(
    val sections: List<SectionViewData>
) {

    data class SectionViewData(
        val title: String,
        val round: Int,
        val drafts: List<DraftViewData>,
        val isLoading: Boolean = false
    )

    /**
     * One pick. positionAbbreviation is the shown short position ("(C)"), positionForFilter the
     * position label the tracker's position filter compares against, and searchTerms the texts a
     * search is matched with.
     */
    data class DraftViewData(
        val pick: Statistic,
        val team: TeamEntity.Team?,
        val fromTeamLabel: String?,
        val fromTeam: TeamEntity.Team?,
        val name: String,
        val league: String?,
        val positionAbbreviation: String?,
        val positionForFilter: String?,
        val playerPositionLabelAbbreviation: String?,
        val stats: List<Statistic>,
        val callToAction: Action?,
        val searchTerms: List<String>,
        val accessibilityLabel: AccessibilityViewData,
        val openTeamPageAccessibility: AccessibilityViewData,
        val isLoading: Boolean = false
    )

    data class Statistic(
        val title: String,
        val value: String,
        val accessibilityLabel: AccessibilityViewData = AccessibilityViewData()
    )

    /** The read-more link of a pick. */
    data class Action(
        val title: String,
        val url: String
    )

    companion object {
        // Placeholder rows shown while the picks load: one round of eight loading picks.
        val PENDING: DraftTrackerViewData = DraftTrackerViewData(
            sections = listOf(
                SectionViewData(
                    title = "Round 1",
                    round = 1,
                    drafts = List(8) { index ->
                        DraftViewData(
                            pick = Statistic(title = "Pick", value = (index + 1).toString()),
                            team = TeamEntity.Team(fullName = "Maple Leafs", abbreviation = "TOR"),
                            fromTeamLabel = null,
                            fromTeam = null,
                            name = "R. Sample",
                            league = "Loading...",
                            positionAbbreviation = "(C)",
                            positionForFilter = null,
                            playerPositionLabelAbbreviation = null,
                            stats = emptyList(),
                            callToAction = null,
                            searchTerms = emptyList(),
                            accessibilityLabel = AccessibilityViewData(null),
                            openTeamPageAccessibility = AccessibilityViewData(null),
                            isLoading = true
                        )
                    }
                )
            )
        )
    }
}
