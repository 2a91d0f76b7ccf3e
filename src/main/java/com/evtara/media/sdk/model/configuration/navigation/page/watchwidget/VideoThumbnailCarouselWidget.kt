/*
 * Describes a carousel widget of video thumbnails as data that kotlinx.serialization decodes and
 * encodes. The class-level serial name TYPE_NAME identifies it among WatchHubWidget types. Every
 * field except url has a default, so keys missing from the input fall back to those values.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.watchwidget

import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import com.evtara.media.sdk.model.domain.ApiSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(VideoThumbnailCarouselWidget.TYPE_NAME)
data class VideoThumbnailCarouselWidget(
    val url: String,
    val collectionId: String? = null,
    val size: Size = Size.REGULAR,
    val showRecommendations: Boolean = true,
    override val title: String? = null,
    override val imageUrl: ThemedImageUrl? = null,
    @SerialName ("analyticsName")
    override val analyticsNameRaw: String? = null,
    val buttonText: String? = null,
    val backgroundImageUrl: String? = null,
    val backgroundColor: WatchHubWidget.Background? = null,
    val collectionsUrl: String? = null,
    val logoUrl: String? = null,
    val style: Style? = BasicStyle,
    val source: ApiSource = ApiSource.CAPI,
    val secondButtonDeepLink: String? = null
    ) : WatchHubWidget {
    /**
     * Marked transient so it is neither read from nor written to the encoded form, and it always
     * equals TYPE_NAME.
     */
    @Transient
    override val type = TYPE_NAME

    @Serializable
    enum class Size {
        /**
         * Values are encoded under the capitalized names, so "Small" decodes to SMALL.
         */
        @SerialName("Regular")
        REGULAR,
        @SerialName("Small")
        SMALL
    }

    @Serializable
    enum class Style {
        @SerialName("Event")
        EVENT,
        @SerialName("Regular")
        REGULAR,
        @SerialName("CollectionsPreview")
        COLLECTIONS_PREVIEW,
        @SerialName("MultiCollections")
        MULTI_COLLECTIONS,
    }

    companion object {
        const val TYPE_NAME = "VideoThumbnailCarousel"
        /**
         * This is the default for style, so input without a style key gets REGULAR, while an
         * explicit null stays null.
         */
        private val BasicStyle = Style.REGULAR
    }
}
