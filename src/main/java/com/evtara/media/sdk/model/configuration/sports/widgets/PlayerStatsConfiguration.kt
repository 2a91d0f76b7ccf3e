/*
 * Serializable player-stats widget setup with a title and an ordered list of labelled stat
 * entries; missing fields default to empty.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.Serializable

@Serializable
data class PlayerStatsConfiguration(
    val title: String = "",
    val stats: List<PlayerStats> = listOf()
) {
    /**
     * Both fields lack defaults, so decoding an entry without title or valueKey fails.
     */
    @Serializable
    data class PlayerStats(
        val title: String,
        val valueKey: String
    )
}
