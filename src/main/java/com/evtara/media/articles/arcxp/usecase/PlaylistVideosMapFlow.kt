package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Intermediate flow that transforms the upstream playlist response into a
 * `List<Video>`. Unwraps the DataState value, reads `playlistItems` (empty
 * on null), and delegates per-item conversion and skip rules to
 * [AcArcXpArticleUseCase.toVideo].
 *
 * Used internally by [AcArcXpArticleUseCase.getPlaylistVideos]; not intended as
 * a public building block.
 */
internal class PlaylistVideosMapFlow(
    private val upstream: Flow<DataState<ArcxpVideoPlaylist, Throwable>>,
    private val useCase: AcArcXpArticleUseCase,
) : Flow<List<ArticleViewData.Video>> {
    /**
     * Pending states are not filtered here. Every upstream state, of any kind, yields exactly one
     * list emission, and each collection collects upstream again.
     */
    override suspend fun collect(collector: FlowCollector<List<ArticleViewData.Video>>) {
        upstream.collect(PlaylistVideosMapCollector(collector, useCase))
    }
}
