package com.evtara.media.sdk.model.dapi

/**
 * An item of a data API feed. Only a [NewsModel] carries the fields a news item shows; other items
 * give a feed entry its category alone.
 */
interface ItemModel {
    /** The fields every news item of the feed carries. */
    interface NewsModel : ItemModel {
        val id: String
        val title: String
        /** ISO date with milliseconds and a numeric zone, e.g. "2024-05-01T12:00:00.000+0000". */
        val publishingDate: String
        val description: String?
        val searchParam: String?
        val categories: List<String>
        val images: List<AdaptiveImage>
        /** The item's priority as text ("3"); null when it has none. */
        val promotionLevel: String?
        val sponsor: NewsModelSponsor?
        val imageUrl: String?
        val backgroundColor: String?
        /** "1" when the item's text is drawn in the inverse colour. */
        val contrast: String
    }
}
