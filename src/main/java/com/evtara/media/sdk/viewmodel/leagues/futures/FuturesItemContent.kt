package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.dralanor.pilot.components.PilotRemoteImage
import kotlinx.coroutines.flow.StateFlow

/**
 * One group of rows: description is the group's name, null for a group that has none.
 */
data class FuturesItemContent(
    val title: String,
    val description: String?,
    val items: List<FuturesItem>,
) {
    sealed interface FuturesItem {
        val id: String
        val isLoading: Boolean

        data class Team(
            override val id: String,
            val teamLogo: StateFlow<PilotRemoteImage>,
            val teamName: String,
            val openingLine: String?,
            val betItem: StateFlow<BetItem>,
            override val isLoading: Boolean,
            val onClick: () -> Unit,
        ) : FuturesItem

        data class Player(
            override val id: String,
            val playerHeadShot: PilotRemoteImage,
            val teamLogo: StateFlow<PilotRemoteImage>,
            val playerName: String,
            val openingLine: String?,
            val betItem: StateFlow<BetItem>,
            override val isLoading: Boolean,
            val onPlayerClick: () -> Unit,
            val onTeamLogoClick: () -> Unit,
        ) : FuturesItem
    }
}
