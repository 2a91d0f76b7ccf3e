/*
 * Action that lists leagues under a sport label; leagues default to an empty list when omitted
 * from the JSON.
 */
package com.evtara.media.sdk.model.configuration.more

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(SportAction.TYPE_NAME)
data class SportAction(
    val label: String,
    val leagues: List<League> = emptyList()
) : MorePageAction() {
    companion object {
        const val TYPE_NAME = "SportAction"
    }

    @Transient
    override val type: String = TYPE_NAME

    /**
     * @param id League ID
     * @param name League name
     */
    @Serializable
    data class League(
        val id: String,
        val name: String
    )
}
