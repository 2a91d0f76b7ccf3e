/*
 * Gets a video's axis id by fetching that video through the feed use case and turning its axisId
 * into a string, keeping the flow's DataState wrapping.
 */
package com.evtara.media.sdk.usecase.deeplink

import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
internal class FetchAxisIdUseCaseImpl(
    private val fetchFeedUseCase: FetchFeedUseCase,
) : FetchAxisIdUseCase {
    override fun fetchVideoAxisId(videoId: String): Flow<DataState<String, Throwable>> {
        return fetchFeedUseCase
            .fetchVideo(videoId)
            .mapValue { video ->
                video.axisId.toString()
            }
    }
}
