package com.zenvazo.grandpool.model.performer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A team of the pool, drafted as a whole.
 */
@Serializable
@SerialName("team")
data class TeamPerformer(
    override val id: Int,
    val name: String,
    val city: String,
    val popularity: Float? = null,
    val expertPick: Boolean = false,
) : GPPerformer() {
    override val type: String
        get() = "team"
}
