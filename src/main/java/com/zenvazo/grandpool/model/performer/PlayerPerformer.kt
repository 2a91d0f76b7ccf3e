package com.zenvazo.grandpool.model.performer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A player of the pool, with the team he plays for.
 */
@Serializable
@SerialName("player")
data class PlayerPerformer(
    override val id: Int,
    val firstName: String,
    val lastName: String,
    val team: Team,
    val popularity: Float? = null,
    val injured: Boolean = false,
    val expertPick: Boolean = false,
) : GPPerformer() {
    override val type: String
        get() = "player"

    @Serializable
    data class Team(
        val id: Int,
        val name: String,
    )
}
