package com.evtara.media.feed.usecase

/**
 * High level model representing request to start a feed
 */
sealed class PageFeedRequest(
    val type: PageFeedRequestType,
) {
    /**
     * Each subtype derives id from its own field, so callers can read one key whatever the source.
     */
    abstract val id: String
    /**
     * from and size default to 0. Only ArcxpCollection and ArcxpSection take caller values, so the
     * other requests always report 0.
     */
    open val from: Int = 0
    open val size: Int = 0

    /**
     * Represents an axis collection request
     * @property collectionId Axis collection id
     */
    data class AxisCollection(
        val collectionId: String,
    ) : PageFeedRequest(
        type = PageFeedRequestType.AXIS_COLLECTION,
    ) {
        override val id: String
            get() = collectionId
    }

    /**
     * Represents an axis single item request
     * @property axisId Axis id of item
     */
    data class AxisSingleItem(
        val axisId: String,
    ) : PageFeedRequest(
        type = PageFeedRequestType.AXIS_SINGLE_ITEM,
    ) {
        override val id: String
            get() = axisId
    }

    /**
     * Represents an arcxp collection request
     * @property collectionAlias Arcxp collection alias
     */
    data class ArcxpCollection(
        val collectionAlias: String,
        override val from: Int,
        override val size: Int,
    ) : PageFeedRequest(
        type = PageFeedRequestType.ARCXP_COLLECTION,
    ) {
        override val id: String
            get() = collectionAlias
    }

    /**
     * Represents an arcxp single item request
     * @property itemId Arcxp id of item
     */
    data class ArcxpSingleItem(
        val itemId: String,
    ) : PageFeedRequest(
        type = PageFeedRequestType.ARCXP_SINGLE_ITEM,
    ) {
        override val id: String
            get() = itemId
    }

    /**
     * Represents an arcxp section request
     * @property sectionId section id
     */
    data class ArcxpSection(
        val sectionId: String,
        override val from: Int,
        override val size: Int,
    ) : PageFeedRequest(
        type = PageFeedRequestType.ARCXP_SECTION,
    ) {
        override val id: String
            get() = sectionId
    }
}
