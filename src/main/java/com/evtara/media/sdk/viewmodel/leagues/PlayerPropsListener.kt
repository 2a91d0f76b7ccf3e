/*
 * Callbacks for navigating to the bet slip or to a player's details.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier

interface PlayerPropsListener {
    fun navigateToBetSlip()

    fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier)
}
