package com.zenvazo.grandpool.model.performer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A performer of a type this version does not know; it is kept but not shown.
 */
@Serializable
@SerialName("unknown")
data class UnknownPerformer(
    override val id: Int = 0,
) : GPPerformer() {
    override val type: String
        get() = "unknown"
}
