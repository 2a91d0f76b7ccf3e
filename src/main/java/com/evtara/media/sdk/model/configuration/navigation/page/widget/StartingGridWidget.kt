/*
 * Serializable widget holding a url, named "StartingGrid" through one constant shared by its
 * serial name and its type.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(StartingGridWidget.TYPE_NAME)
data class StartingGridWidget(
    val url: String
) : StatsTableWidget() {

    /**
     * Transient keeps type out of serialized data; deserialization sets it from TYPE_NAME.
     */
    @Transient
    override val type = TYPE_NAME

    companion object {
        const val TYPE_NAME = "StartingGrid"
    }
}
