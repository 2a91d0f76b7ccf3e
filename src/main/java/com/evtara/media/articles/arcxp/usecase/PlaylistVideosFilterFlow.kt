package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Intermediate flow that drops pending emissions from the upstream
 * playlist response.
 *
 * Used internally by [AcArcXpArticleUseCase.getPlaylistVideos]; not intended as
 * a public building block.
 */
internal class PlaylistVideosFilterFlow(
    private val upstream: Flow<DataState<ArcxpVideoPlaylist, Throwable>>,
) : Flow<DataState<ArcxpVideoPlaylist, Throwable>> {
    /**
     * Each collection wraps the collector in a new filter collector, so no state is shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<DataState<ArcxpVideoPlaylist, Throwable>>) {
        upstream.collect(PlaylistVideosFilterCollector(collector))
    }
}
