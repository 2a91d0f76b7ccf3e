/*
 * Serializable with kotlinx.serialization, holding a URL and a nullable league id.
 */
package com.evtara.media.sdk.viewmodel.leagues

import kotlinx.serialization.Serializable

@Serializable
public data class LeagueSectionsNavigationData(
    val url: String,
    val leagueId: String?,
)
