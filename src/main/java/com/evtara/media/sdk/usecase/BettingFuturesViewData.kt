package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import kotlinx.coroutines.flow.Flow

/**
 * One section's futures as the use case maps them: the picker's future types (key to label), the
 * column headers, one item a team or player, and the call to action to the sponsor's odds.
 */
data class BettingFuturesViewData(
    val futureTypeLabels: List<Pair<String, String>>,
    val columnHeaders: List<String>,
    val items: List<ItemViewData>,
    val callToAction: AdvancedBettingWidgetViewData.CallToAction,
) {
    sealed interface ItemViewData {
        val id: String
        val isLoading: Boolean

        /**
         * openingLineMap and betMap are keyed by the future type's label.
         */
        data class Team(
            override val id: String,
            val sportIdentifier: SportIdentifier?,
            val teamLogoUrl: Flow<String>,
            val teamName: String,
            val openingLineMap: Map<String, String>,
            val betMap: Map<String, BetItem>,
            override val isLoading: Boolean,
            val conferenceName: String?,
            val divisionName: String?,
        ) : ItemViewData

        data class Player(
            override val id: String,
            val playerSportIdentifier: SportIdentifier?,
            val teamSportIdentifier: SportIdentifier?,
            val playerLogoUrl: String?,
            val teamLogoUrl: Flow<String>,
            val playerName: String,
            val openingLine: String,
            val betItem: BetItem,
            override val isLoading: Boolean,
        ) : ItemViewData
    }
}
