package com.evtara.media.feed.usecase

/**
 * Each PageFeedRequest subtype passes exactly one of these values as its type.
 */
enum class PageFeedRequestType {
    /** Arcxp collection request */
    ARCXP_COLLECTION,

    /** Axis collection request */
    AXIS_COLLECTION,

    /** Arcxp single item request */
    ARCXP_SINGLE_ITEM,

    /** Axis single item request */
    AXIS_SINGLE_ITEM,

    /** Arcxp section request */
    ARCXP_SECTION,
}
