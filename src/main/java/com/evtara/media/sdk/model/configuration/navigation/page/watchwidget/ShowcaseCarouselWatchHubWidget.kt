package com.evtara.media.sdk.model.configuration.navigation.page.watchwidget

import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import com.evtara.media.sdk.model.domain.ApiSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A carousel showcasing a collection's videos, read from url in the source's API. */
@Serializable
@SerialName(ShowcaseCarouselWatchHubWidget.TYPE_NAME)
data class ShowcaseCarouselWatchHubWidget(
    val url: String,
    val collectionId: String? = null,
    val showRecommendations: Boolean = true,
    val source: ApiSource = ApiSource.CAPI,
    override val title: String? = null,
    override val imageUrl: ThemedImageUrl? = null,
    @SerialName("analyticsName")
    override val analyticsNameRaw: String? = null,
) : WatchHubWidget {

    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "ShowcaseCarousel"
    }
}
