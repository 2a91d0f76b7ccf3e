/*
 * Serializable navigation payload holding a section URL with optional competitor and league
 * identifiers.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import kotlinx.serialization.Serializable

@Serializable
data class TeamSectionsNavigationData(
    val url: String,
    val competitorId: Int?,
    val leagueDatacrunchId: String?,
)
