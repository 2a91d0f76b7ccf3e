package com.evtara.media.feed.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Provides a global aggregation of the ArcXP feed response
 *
 * @property type The type of request the data belongs to
 * @property id The id associated with the data
 * @property size The number of items requested, if any
 * @property from The offset of the first item, if any
 * @property items The aggregated items; an array since multiple things are aggregated together.
 *
 */
@Instrumented
public class AggregatedResponse(
    public val type: PageFeedRequestType,
    public val id: String,
    public val size: Int? = null,
    public val from: Int? = null,
    public val items: Array<FeedCollectionItem?>,
)
