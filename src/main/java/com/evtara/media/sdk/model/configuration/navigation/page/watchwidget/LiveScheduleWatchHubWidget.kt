package com.evtara.media.sdk.model.configuration.navigation.page.watchwidget

import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A link to the live schedule, with a title and subtitle, opened through deepLink. */
@Serializable
@SerialName(LiveScheduleWatchHubWidget.TYPE_NAME)
data class LiveScheduleWatchHubWidget(
    override val title: String? = null,
    val subtitle: String? = null,
    val deepLink: String? = null,
    override val imageUrl: ThemedImageUrl? = null,
    @SerialName("analyticsName")
    override val analyticsNameRaw: String? = null,
) : WatchHubWidget {

    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "LiveSchedule"
    }
}
