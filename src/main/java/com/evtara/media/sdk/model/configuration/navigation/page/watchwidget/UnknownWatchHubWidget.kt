package com.evtara.media.sdk.model.configuration.navigation.page.watchwidget

import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A widget of a type this version does not know; the watch hub shows nothing for it. */
@Serializable
@SerialName(UnknownWatchHubWidget.TYPE_NAME)
data class UnknownWatchHubWidget(
    override val title: String? = null,
    override val imageUrl: ThemedImageUrl? = null,
    @SerialName("analyticsName")
    override val analyticsNameRaw: String? = null,
) : WatchHubWidget {

    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "Unknown"
    }
}
