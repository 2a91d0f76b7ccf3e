/*
 * Holds one ordered list of strings and can be serialized by both kotlinx.serialization and Java
 * serialization.
 */
package com.evtara.media.sdk.model.configuration.scoreboard

import kotlinx.serialization.Serializable

@Serializable
data class ScoreboardLeagueOrder(
    val leaguesOrder: List<String>
) : java.io.Serializable
