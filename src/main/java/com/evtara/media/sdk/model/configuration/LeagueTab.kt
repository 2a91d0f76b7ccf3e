package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

/** A league given its own tab on the scoreboard, by its DataCrunch id. */
@Serializable
data class LeagueTab(
    val datacrunchId: String,
) : java.io.Serializable
