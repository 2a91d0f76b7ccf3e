/*
 * Serializable widget holding a url, named "StartingLineup" through one constant shared by its
 * serial name and its type.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(StartingLineupWidget.TYPE_NAME)
data class StartingLineupWidget(
    val url: String
) : Widget() {

    /**
     * Transient keeps type out of serialized data; decoding assigns TYPE_NAME instead.
     */
    @Transient
    override val type = TYPE_NAME

    companion object {
        const val TYPE_NAME = "StartingLineup"
    }
}
