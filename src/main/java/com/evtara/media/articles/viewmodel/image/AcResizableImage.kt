/*
 * Gives an image's source URL and a nullable URL for an optional width and height.
 */
package com.evtara.media.articles.viewmodel.image

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcResizableImage {
    val sourceImageUrl: String

    fun imageUrl(
        width: Int?,
        height: Int?
    ): String?
}
