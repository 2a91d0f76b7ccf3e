package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Handles navigation from the leaders.
 */
@Instrumented
interface LeadersListener {
    /**
     * Navigate to the player details.
     */
    fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier)

    /**
     * Navigate to the statistics table.
     */
    fun navigateToStatisticsTable(tableNavigationData: TableNavigationData)
}
