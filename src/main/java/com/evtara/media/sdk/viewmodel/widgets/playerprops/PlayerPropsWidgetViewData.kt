package com.evtara.media.sdk.viewmodel.widgets.playerprops

import com.evtara.media.sdk.model.configuration.KeyedLabel

/**
 * What the player props widget shows: the picked category among the sport's categories, the players' props of
 * that category, paged, and the bet slip button's text (null hides it). betSlipEnabled tells the holder's first
 * value (loading) from the use case's invalid one (shown as an error).
 */
data class PlayerPropsWidgetViewData(
    val selectedPickerValue: String,
    val categories: List<KeyedLabel>,
    val playerProps: List<PlayerPropViewData>,
    val playersPerPage: Int,
    val selectedPageIndex: Int,
    val betSlipButtonText: String?,
    val betSlipEnabled: Boolean = true,
) {
    companion object {
        /**
         * No category picked: a page of loading rows and no bet slip button.
         */
        fun invalidViewData(maxPlayersPerPage: Int, betSlipEnabled: Boolean) = PlayerPropsWidgetViewData(
            selectedPickerValue = "",
            categories = emptyList(),
            playerProps = List(maxPlayersPerPage) { PlayerPropViewData.LOADING_VIEW_DATA },
            playersPerPage = maxPlayersPerPage,
            selectedPageIndex = 0,
            betSlipButtonText = null,
            betSlipEnabled = betSlipEnabled,
        )
    }
}
