package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One named stat of a player or team with its figures; the name is what the row shows.
 */
@Serializable
data class Stat(
    @SerialName("name")
    val displayValue: String,
    val statData: StatData,
) {
    val name: String
        get() = displayValue
}
