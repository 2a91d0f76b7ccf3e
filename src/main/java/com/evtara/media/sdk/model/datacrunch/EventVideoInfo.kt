/*
 * Models an event video as either NotSet or a Value that holds its id, brand, tags, availability
 * and auth flags. Value works out its VideoType from the raw type string through a lookup map. It
 * checks for game highlights against a tag read from an optional Configuration. The companion
 * builds a live, auth-required stream Value for a given brand.
 */
package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.Configuration
import kotlinx.serialization.Serializable

/**
 * Information about the event video.
 */
sealed class EventVideoInfo {
    object NotSet: EventVideoInfo()

    enum class VideoType {
        STREAM,
        HIGHLIGHT,
        UNKNOWN,
    }

    /**
     * The immersive player an event video opens in (time slice or multiview).
     */
    enum class ImmersiveType {
        TIMESLICE,
        MULTI_VIEW,
    }

    enum class VideoAvailability {
        AVAILABLE,
        UNAVAILABLE,
        UNKNOWN,
    }

    @Serializable
    data class Value(
        val id: String,
        val videoId: Int,
        val title: String,
        val description: String? = null,
        val channel: String? = null,
        val thumbnailUrl: String? = null,
        val brand: String,
        val type: String? = null,
        val tags: List<String> = emptyList(),
        val resourceCodes: List<String> = emptyList(),
        val contentPackageIds: List<Int> = emptyList(),
        val live: Boolean,
        val requireAuth: Boolean,
        val venueId: Int? = null,
        val availability: VideoAvailability = VideoAvailability.UNKNOWN,
    ): EventVideoInfo(), java.io.Serializable {
        companion object {
            private val videoTypesByKey = mapOf(
                "stream" to VideoType.STREAM,
                "highlight" to VideoType.HIGHLIGHT,
                null to VideoType.UNKNOWN,
            )
        }

        /**
         * The lookup is exact and case-sensitive, so "Stream" or any other unmapped string falls
         * back to UNKNOWN, and a null type maps to UNKNOWN through its own entry.
         */
        val videoType get() = videoTypesByKey[type] ?: VideoType.UNKNOWN

        /**
         * Occurs when this video's tags contain the configured game highlight tag.
         */
        fun isGameHighlight(configuration: Configuration?): Boolean {
            // A null configuration, scoreboard or tag all return false; otherwise the tag must
            // equal one of the tags exactly.
            val tag = configuration?.scoreboard?.gameHighlightTag
            return when {
                tag != null -> tags.contains(tag)
                else -> false
            }
        }
    }

    companion object {
        fun getLiveEventVideo(brand: Brand): Value {
            // The id and title are empty, and resourceCodes holds at most the brand's first
            // product SKU value, or nothing when that list is empty.
            return Value(
                id = "",
                videoId = when {
                    // Only the brand code "tsn" selects the first fixed id; every other code gets
                    // the second.
                    brand.code == "tsn" -> 394535
                    else -> 3114202
                },
                title = "",
                brand = brand.code,
                type = "stream",
                resourceCodes = listOfNotNull(brand.productSkuValues.firstOrNull()),
                live = true,
                requireAuth = true,
                venueId = -1,
                availability = VideoAvailability.AVAILABLE,
            )
        }
    }
}
