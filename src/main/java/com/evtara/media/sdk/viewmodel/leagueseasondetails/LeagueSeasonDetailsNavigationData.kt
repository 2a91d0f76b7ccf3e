/*
 * Serializable arguments for opening league season details. Only the sport and the league id must
 * be given. Every other field has a default, so the pages list is empty and the page index is 0
 * unless the caller sets them.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class LeagueSeasonDetailsNavigationData(
    val sportType: Sport,
    val leagueDatacrunchId: String,
    val initialEventId: String? = null,
    val scoreboardQuery: String? = null,
    val pages: List<Page> = emptyList(),
    val initialPageIndex: Int = 0,
    val deeplinkPageTitle: String? = null
)
