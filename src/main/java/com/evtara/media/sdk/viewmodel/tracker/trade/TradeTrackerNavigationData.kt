/*
 * Serializable navigation payload naming the trade tracker page to open, plus a league identifier
 * that may be null.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.evtara.media.sdk.model.configuration.navigation.page.TradeTrackerPage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class TradeTrackerNavigationData(
    val page: TradeTrackerPage,
    val leagueDatacrunchId: String?,
)
