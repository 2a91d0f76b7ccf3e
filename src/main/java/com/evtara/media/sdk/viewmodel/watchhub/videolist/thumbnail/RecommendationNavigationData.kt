/*
 * Models recommendation navigation input as one of two serializable variants, one carrying an
 * optional URL and one carrying a list of content ids, each with the video and an optional limit.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import kotlinx.serialization.Serializable

/**
 * Data container used for recommendation navigation, serializable with [kotlinx.serialization].
 */
@Serializable
sealed interface RecommendationNavigationData {
    val videoViewData: VideoViewData
    /**
     * Nullable in both variants, so a null value means no limit is set.
     */
    val limit: Int?

    @Serializable
    data class Fetched(
        override val videoViewData: VideoViewData,
        override val limit: Int?,
        val url: String?,
    ) : RecommendationNavigationData

    /**
     * Carries the content ids themselves instead of a URL.
     */
    @Serializable
    data class Provided(
        override val videoViewData: VideoViewData,
        override val limit: Int?,
        val providedContentIds: List<String>,
    ) : RecommendationNavigationData
}
