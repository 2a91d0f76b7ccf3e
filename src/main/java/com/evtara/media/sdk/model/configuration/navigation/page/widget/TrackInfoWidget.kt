package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * TrackInfo screen widget.
 */
@Serializable
@SerialName(TrackInfoWidget.TYPE_NAME)
data class TrackInfoWidget(
    /**
     * (Required) The URL to fetch the track info screen details
     */
    val url: String
) : Widget() {
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "TrackInfo"
    }
}
