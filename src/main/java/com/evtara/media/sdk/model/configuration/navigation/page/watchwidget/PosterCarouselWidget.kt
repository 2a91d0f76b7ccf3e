package com.evtara.media.sdk.model.configuration.navigation.page.watchwidget

import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A carousel of posters with a "see all" button opening seeAllButtonDeepLink. */
@Serializable
@SerialName(PosterCarouselWidget.TYPE_NAME)
data class PosterCarouselWidget(
    val seeAllTitle: String,
    val seeAllButtonDeepLink: String,
    val url: String? = null,
    val collectionId: String? = null,
    val showRecommendations: Boolean = true,
    override val title: String? = null,
    override val imageUrl: ThemedImageUrl? = null,
    @SerialName("analyticsName")
    override val analyticsNameRaw: String? = null,
) : WatchHubWidget {

    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "PosterCarousel"
    }
}
