/*
 * Holds a list of video collections, each with a name, a URL and a nullable collection id.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class MultiCollectionsVideoThumbnailListViewData(
    val items: List<VideoCollectionItem>
) {
    @Instrumented
    data class VideoCollectionItem(
        val collectionId: String?,
        val name: String,
        val url: String
    )
}
