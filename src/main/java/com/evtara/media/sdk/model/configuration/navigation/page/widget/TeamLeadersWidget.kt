/*
 * Describes a serializable team leaders stats widget that is read from data tagged "TeamLeaders"
 * and always reports that same type name.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Top stats for team leaders.
 */
@SerialName("TeamLeaders")
@Serializable
data class TeamLeadersWidget(
    val url: String,
    val statsType: String = ""
) : Widget() {

    companion object {
        const val TYPE_NAME = "TeamLeaders"
    }

    /**
     * Transient means type is never read from or written to serialized data.
     */
    @Transient
    override val type: String = TYPE_NAME
}
