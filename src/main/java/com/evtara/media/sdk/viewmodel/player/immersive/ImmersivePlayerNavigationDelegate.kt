/*
 * Merges the base navigation callbacks and the immersive player view-model listener into one
 * contract, and adds navigation to a team's details.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate

interface ImmersivePlayerNavigationDelegate : BaseNavigationDelegate, ImmersiveVideoPlayerViewModelListener {
    fun navigateToTeamDetails(teamIdentifier: TeamIdentifier)
}
