/*
 * Serializable data holding a page title and its leagues, each with an id and display name, for
 * navigating to the more sport page.
 */
package com.evtara.media.sdk.viewmodel.more

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
public data class MorePageSportNavigationData(
    val title: String,
    val leagues: List<League>,
) {
    @Serializable
    @Instrumented
    data class League(
        val id: String,
        val name: String,
    )
}
