/*
 * Defines the player-performer subtype of PoolCategory, which is registered for polymorphic
 * serialization under the "player" tag.
 */
package com.zenvazo.grandpool.model.poolcategory

import com.zenvazo.grandpool.model.performer.PlayerPerformer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(PlayerPoolCategory.TYPE_NAME)
data class PlayerPoolCategory(
    override val id: Int,
    override val number: Int,
    override val title: String,
    override val performers: List<PlayerPerformer> = listOf(),
) : PoolCategory() {
    /**
     * Reads the same constant as the serial name, so type always matches the tag.
     */
    override val type: String
        get() = TYPE_NAME

    companion object {
        const val TYPE_NAME: String = "player"
    }
}
