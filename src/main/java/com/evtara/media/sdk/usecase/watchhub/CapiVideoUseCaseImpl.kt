/*
 * Serves video view data by passing a content id to the playback repository and turning each
 * loaded item into VideoViewData through the mapper. The injected brand supplies the playback
 * language.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
@Instrumented
class CapiVideoUseCaseImpl(
    repository: VideoPlaybackRepository,
    videoViewDataMapper: VideoViewDataMapper,
    brand: Brand
) : CapiVideoUseCase {

    private val repository: VideoPlaybackRepository = repository
    private val viewDataMapper: VideoViewDataMapper = videoViewDataMapper
    private val brand: Brand = brand

    override fun getVideoViewData(contentId: String): Flow<DataState<VideoViewData, Throwable>> {
        // No collection id or URL is passed to the mapper, so both stay null in every result. Only
        // the repository's content for the given id is mapped.
        return repository.getContent(contentId).mapValue { viewDataMapper.mapFromCapiVideo(it, brand) }
    }
}
