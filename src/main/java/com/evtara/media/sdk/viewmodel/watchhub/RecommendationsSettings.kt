/*
 * Models recommendation settings as a closed choice between no settings and a serializable
 * payload, so a `when` over it must handle both cases.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
sealed interface RecommendationsSettings {

    @Instrumented
    data object None : RecommendationsSettings

    /**
     * The content id list keeps its order and allows duplicates.
     */
    @Instrumented
    @Serializable
    data class Data(
        val showRecommendations: Boolean,
        val videoViewData: VideoViewData,
        val providedContentIds: List<String>
    ) : RecommendationsSettings
}
