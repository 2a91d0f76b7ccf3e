/*
 * Serializable value pairing a draft tracker page with an optional league id; the id may be null
 * but is still a required field when decoded.
 */
package com.evtara.media.sdk.viewmodel.tracker.draft

import com.evtara.media.sdk.model.configuration.navigation.page.DraftTrackerPage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class DraftTrackerNavigationData(
    val page: DraftTrackerPage,
    val leagueDatacrunchId: String?
)
