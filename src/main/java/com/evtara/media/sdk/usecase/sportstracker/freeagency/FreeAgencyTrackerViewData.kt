package com.evtara.media.sdk.usecase.sportstracker.freeagency

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import korlibs.time.Date
import korlibs.time.DateTimeTz

/**
 * The free agency tracker's table: one section per signing day, newest first, each listing that
 * day's signings.
 */
data class FreeAgencyTrackerViewData(
    val sections: List<SectionViewData>
) {

    data class SectionViewData(
        val date: Date,
        val title: String,
        val signings: List<FreeAgencySigningViewData>,
        val isLoading: Boolean = false
    )

    /**
     * One signing. playerInfo and contractInfo are the fixed player and contract figures,
     * playerStats the configured statistics; searchTerms are the texts a search is matched with.
     */
    data class FreeAgencySigningViewData(
        val signingId: Int,
        val fromTeam: TeamEntity.Team?,
        val playerName: String,
        val playerPosition: String,
        val playerInfo: List<Statistic>,
        val contractInfo: List<Statistic>,
        val playerStats: List<Statistic>,
        val comments: String?,
        val isMajorSigning: Boolean,
        val isCanadianSigning: Boolean,
        val contractType: String,
        val majorSigning: String,
        val callToAction: Action?,
        val searchTerms: List<String>,
        val accessibilityLabel: AccessibilityViewData,
        val openTeamPageAccessibility: AccessibilityViewData,
        val isLoading: Boolean = false
    )

    data class Statistic(
        val title: String,
        val value: String,
        val accessibilityLabel: AccessibilityViewData? = null
    )

    /** The signing's "read more" link. */
    data class Action(
        val title: String,
        val url: String
    )

    companion object {
        // Placeholder rows shown while the signings load: one day of eight loading signings.
        val PENDING: FreeAgencyTrackerViewData = FreeAgencyTrackerViewData(
            sections = listOf(
                SectionViewData(
                    date = DateTimeTz.nowLocal().local.date,
                    title = "Mon, June 3",
                    signings = List(8) { index ->
                        FreeAgencySigningViewData(
                            signingId = index,
                            fromTeam = TeamEntity.Team(fullName = "Maple Leafs", abbreviation = "TOR"),
                            playerName = "R. Sample",
                            playerPosition = "C",
                            playerInfo = emptyList(),
                            contractInfo = emptyList(),
                            playerStats = emptyList(),
                            comments = null,
                            isMajorSigning = false,
                            isCanadianSigning = false,
                            contractType = "",
                            majorSigning = "Loading...",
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
