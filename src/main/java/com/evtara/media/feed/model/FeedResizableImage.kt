/*
 * Describes an image that has a source URL and can give a URL for a requested width and height, or
 * null.
 */
package com.evtara.media.feed.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FeedResizableImage {
    val sourceImageUrl: String

    fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean = false): String?
}
