/*
 * Callback interface used to request navigation to a team's details.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier

interface GameStatusListener {
    fun navigateToTeamDetails(teamIdentifier: TeamIdentifier)
}
