package com.evtara.media.sdk.viewmodel.widgets.playerprops

import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem

/**
 * One player's row of the player props widget: who, and the bet tiles of the picked category. playerIdentifier
 * is null where the player's page can't be opened.
 */
data class PlayerPropViewData(
    val id: String,
    val title: String,
    val teamLogoUrl: String?,
    val playerHeadshotImageUrl: String?,
    val betItems: List<BetItem>,
    val isCompactStyle: Boolean,
    val playerIdentifier: PlayerIdentifier?,
    val isLoading: Boolean = false,
) {
    companion object {
        val LOADING_VIEW_DATA = PlayerPropViewData(
            id = "",
            title = "",
            teamLogoUrl = null,
            playerHeadshotImageUrl = null,
            betItems = List(3) { BetItem.Blank },
            isCompactStyle = false,
            playerIdentifier = null,
            isLoading = true,
        )
    }
}
