package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

/** A league given its own tab on the scoreboard, by its DataCrunch id, with the tab's title if the configuration names one. */
@Serializable
data class LeagueTab(
    val datacrunchId: String,
    val title: String? = null,
) : java.io.Serializable
