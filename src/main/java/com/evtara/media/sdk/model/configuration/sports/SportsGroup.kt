/*
 * Holds a titled, ordered group of league ids, decoded from JSON with kotlinx.serialization and
 * also usable with Java serialization.
 */
package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * JSON key "leagues" fills leagueIds, while the transient leagues list is never decoded and starts
 * empty.
 */
@Serializable
data class SportsGroup(
    val title: String,
    val order: Int,
    @SerialName("leagues") val leagueIds: List<String>,
    @Transient var leagues: List<TeamEntity.League> = emptyList(),
    val style: StyleEntity? = null
) : java.io.Serializable
