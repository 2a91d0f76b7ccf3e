/*
 * Pairs an optional title with player details that default to a default-constructed
 * PlayerDetailsData.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.evtara.media.sdk.viewmodel.widgets.PlayerDetailsData

data class AtBatPlayerDetailsData(
    val title: String? = null,
    val playerDetailsData: PlayerDetailsData = PlayerDetailsData()
) {
    /**
     * Only a null title makes this invalid.
     */
    val isInvalid: Boolean = title == null
}
