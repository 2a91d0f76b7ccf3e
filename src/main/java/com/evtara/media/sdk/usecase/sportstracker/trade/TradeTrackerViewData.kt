/*
 * Holds the immutable view data for a trade tracker screen: a list of dated sections, each with a
 * list of trades. Each trade names two optional teams and a TradeAcquisitions with one list of
 * player or draft-pick entries per side, plus an optional call to action and accessibility labels.
 * The companion's PENDING value is a ready-made loading state built from these same types. It sets
 * isLoading on the trades and their entries but not on the section itself.
 */
package com.evtara.media.sdk.usecase.sportstracker.trade

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import korlibs.time.DateTimeTz

/**
 * Top-level value for the screen; its only field is the ordered list of sections, and no grouping
 * or sorting happens here.
 */
@Instrumented
data class TradeTrackerViewData (
    val sections: List<SectionViewData>
) {

    /**
     * One dated group of trades. The title is stored as its own string, separate from date, so
     * nothing here keeps the two in agreement.
     */
    @Instrumented
    data class SectionViewData(
        val date: Date,
        val title: String,
        val trades: List<TradeViewData>,
        val isLoading: Boolean = false
    )

    /**
     * One trade row. id is a String separate from the Int tradeId; in PENDING, id is the row index
     * as text while every tradeId is 0, so only id tells the placeholder rows apart. isMajorTrade
     * is a flag kept next to the majorTrade text, and the placeholder pairs "Loading..." with
     * false.
     */
    @Instrumented
    data class TradeViewData(
        val id: String,
        val tradeId: Int,
        val tradeDate: DateTimeTz,
        val teamOne: TeamEntity.Team?,
        val teamTwo: TeamEntity.Team?,
        val tradeAcquisitions: TradeAcquisitions,
        val comments: String?,
        val isMajorTrade: Boolean,
        val isCanadianTrade: Boolean,
        val majorTrade: String,
        val callToAction: Action?,
        val searchTerms: List<String>,
        val isLoading: Boolean = false,
        val accessibilityLabel: AccessibilityViewData,
        val openFirstTeamPageAccessibility: AccessibilityViewData,
        val openSecondTeamPageAccessibility: AccessibilityViewData
    )

    /**
     * Nearly every field is optional, so one entry can hold a named player, a draft pick round and
     * year, a future-consideration flag, or any mix of these. Only isConditional, searchTerms and
     * isLoading must be given, and the placeholder fills only name and position.
     */
    @Instrumented
    data class PlayerAcquisition(
        val playerId: Int?,
        val playerName: String?,
        val playerPosition: String?,
        val draftPickRound: Int?,
        val draftPickYear: Int?,
        val isFutureConsideration: Boolean?,
        val isConditional: Boolean,
        val searchTerms: List<String>,
        val isLoading: Boolean = false
    )

    /**
     * Holds the two sides' lists of acquired entries. Either list may be empty, since nothing here
     * checks its size.
     */
    @Instrumented
    data class TradeAcquisitions(
        val competitorOne: List<PlayerAcquisition>,
        val competitorTwo: List<PlayerAcquisition>
    )

    /**
     * A labelled link. It appears as the nullable callToAction on a trade, and PENDING leaves it
     * null.
     */
    @Instrumented
    data class Action(
        val title: String,
        val url: String
    )

    /**
     * PENDING is built once, when the companion object is first used. Its DateTimeTz.nowLocal()
     * calls run only then, so its date and trade times stay fixed at that moment, while its title
     * is a fixed string not derived from that date. List(8) makes eight copies of the same trade,
     * with ids "0" through "7".
     */
    companion object {
        // Placeholder content shown while the real trades are loading
        val PENDING: TradeTrackerViewData = TradeTrackerViewData(
            sections = listOf(
                SectionViewData(
                    date = DateTimeTz.nowLocal().local.date,
                    title = "Mon, June 3",
                    trades = List(8) { index ->
                        TradeViewData(
                            id = index.toString(),
                            tradeId = 0,
                            tradeDate = DateTimeTz.nowLocal(),
                            teamOne = TeamEntity.Team(
                                fullName = "Maple Leafs",
                                abbreviation = "TOR"
                            ),
                            teamTwo = TeamEntity.Team(
                                fullName = "Canadian",
                                abbreviation = "CAN"
                            ),
                            tradeAcquisitions = TradeAcquisitions(
                                competitorOne = listOf(
                                    PlayerAcquisition(
                                        playerId = null,
                                        playerName = "R. Sample",
                                        playerPosition = "G",
                                        draftPickRound = null,
                                        draftPickYear = null,
                                        isFutureConsideration = null,
                                        isConditional = false,
                                        searchTerms = emptyList(),
                                        isLoading = true
                                    )
                                ),
                                competitorTwo = listOf(
                                    PlayerAcquisition(
                                        playerId = null,
                                        playerName = "M. Example",
                                        playerPosition = "C",
                                        draftPickRound = null,
                                        draftPickYear = null,
                                        isFutureConsideration = null,
                                        isConditional = false,
                                        searchTerms = emptyList(),
                                        isLoading = true
                                    )
                                )
                            ),
                            comments = null,
                            majorTrade = "Loading...",
                            isMajorTrade = false,
                            isCanadianTrade = false,
                            callToAction = null,
                            searchTerms = emptyList(),
                            isLoading = true,
                            accessibilityLabel = AccessibilityViewData(null),
                            openFirstTeamPageAccessibility = AccessibilityViewData(null),
                            openSecondTeamPageAccessibility = AccessibilityViewData(null)
                        )
                    },
                    isLoading = false
                )
            )
        )
    }
}
