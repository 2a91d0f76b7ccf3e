/*
 * Holds a free agency tracker page and a nullable league id; @Serializable lets
 * kotlinx.serialization encode and decode it.
 */
package com.evtara.media.sdk.viewmodel.tracker.freeagency

import com.evtara.media.sdk.model.configuration.navigation.page.FreeAgencyTrackerPage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class FreeAgencyTrackerNavigationData(
    val page: FreeAgencyTrackerPage,
    val leagueDatacrunchId: String?,
)
