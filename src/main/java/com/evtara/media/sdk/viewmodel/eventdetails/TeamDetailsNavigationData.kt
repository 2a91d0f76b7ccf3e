/*
 * Serializable payload of three nullable identifiers, a page list that defaults to empty, and an
 * initial page index that defaults to 0.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import kotlinx.serialization.Serializable

@Serializable
data class TeamDetailsNavigationData(
    val competitorId: Int?,
    val leagueDatacrunchId: String?,
    val id: String?,
    val pages: List<Page> = listOf(),
    val initialPageIndex: Int = 0,
)
