package com.evtara.media.sdk.model.configuration.navigation.page.watchwidget

import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** Videos recommended after the one being watched, read from url, at most limit of them. */
@Serializable
@SerialName(VideoRecommendationsWidget.TYPE_NAME)
data class VideoRecommendationsWidget(
    override val title: String? = null,
    override val imageUrl: ThemedImageUrl? = null,
    @SerialName("analyticsName")
    override val analyticsNameRaw: String? = null,
    val url: String? = null,
    val limit: Int = 20,
) : WatchHubWidget {

    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "VideoRecommendations"
    }
}
