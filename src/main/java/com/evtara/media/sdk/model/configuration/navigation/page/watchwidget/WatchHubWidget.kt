package com.evtara.media.sdk.model.configuration.navigation.page.watchwidget

import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import java.io.Serializable as JavaSerializable

sealed interface WatchHubWidget : JavaSerializable {

    /**
     * Type of the widget (used to determine which object to instantiate)
     */
    val type: String

    /**
     * The title of the widget
     */
    val title: String?

    /**
     * The background theme color
     */
    @Serializable
    enum class Background {

        /**
         * No background color
         */
        @SerialName("None")
        NONE,

        /**
         * The primary background color
         */
        @SerialName("primaryBackground")
        PRIMARY_BACKGROUND;
    }
    /**
     * A URL to the themed background or content image for the widget
     */
    val imageUrl: ThemedImageUrl?

    /**
     * The analytics name of the widget (used for analytics)
     */
    val analyticsNameRaw: String?

    /**
     * The analytics name of the widget (used for analytics)
     */
    val analyticsName: String?
        get() = this.analyticsNameRaw ?: (title ?: "n/a")

    /**
     * The serializer only resolves subclasses when the format is configured with serializerModule.
     */
    companion object {
        /**
         * The serial name of the field [analyticsNameRaw].
         */
        const val ANALYTICS_NAME_SERIAL_NAME = "analyticsName"

        /**
         * [WatchHubWidget] serializer.
         */
        val serializer = PolymorphicSerializer(WatchHubWidget::class)

        /**
         * The serializer module for all [WatchHubWidget] subclasses.
         */
        val serializerModule: SerializersModule
            get() = serializerModuleLazy.value

        /**
         * The lazy reference to the serializer module for all [WatchHubWidget] subclasses.
         */
        private val serializerModuleLazy: Lazy<SerializersModule> = lazy { createSerializerModule() }

        /**
         * Create the serializer module for all [WatchHubWidget] subclasses.
         *
         * @return the serializer module
         */
        private fun createSerializerModule(): SerializersModule {
            // Built once on first access through the lazy property, then shared by every caller.
            return SerializersModule {
                polymorphic(WatchHubWidget::class) {
                    // Every implementation must be listed here. An unlisted one is decoded as
                    // UnknownWatchHubWidget and throws when encoded.
                    subclass(IconRotatorWatchHubWidget::class, IconRotatorWatchHubWidget.serializer())
                    subclass(PosterCarouselWidget::class, PosterCarouselWidget.serializer())
                    subclass(VideoThumbnailCarouselWidget::class, VideoThumbnailCarouselWidget.serializer())
                    subclass(ShowcaseCarouselWatchHubWidget::class, ShowcaseCarouselWatchHubWidget.serializer())
                    subclass(LiveScheduleWatchHubWidget::class, LiveScheduleWatchHubWidget.serializer())
                    subclass(VideoRecommendationsWidget::class, VideoRecommendationsWidget.serializer())
                    subclass(ProvidedVideosWidget::class, ProvidedVideosWidget.serializer())
                    // UnknownWatchHubWidget is registered as a subclass too, so decoded unknown
                    // widgets can be encoded again.
                    subclass(UnknownWatchHubWidget::class, UnknownWatchHubWidget.serializer())
                    // Any type not registered above decodes as UnknownWatchHubWidget instead of
                    // throwing, so an unrecognised widget does not fail the whole configuration.
                    polymorphicDefaultDeserializer(WatchHubWidget::class) {
                        UnknownWatchHubWidget.serializer()
                    }
                }
            }
        }
    }
}
