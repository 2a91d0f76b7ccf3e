/*
 * Extends the base navigation delegate with one call that opens a player's details by identifier.
 */
package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TeamSectionsNavigationDelegate : BaseNavigationDelegate {
    fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier)
}
