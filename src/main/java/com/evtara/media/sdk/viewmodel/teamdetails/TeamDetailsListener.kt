/*
 * Callback the team details screen uses to open a player's details, given that player's
 * identifier.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TeamDetailsListener {
    fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier)
}
