/*
 * Emits exactly one video list for every upstream playlist state, so even states carrying no
 * playlist still produce an emission.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.FlowCollector

internal class PlaylistVideosMapCollector(
    private val downstream: FlowCollector<List<ArticleViewData.Video>>,
    private val useCase: AcArcXpArticleUseCase,
) : FlowCollector<DataState<ArcxpVideoPlaylist, Throwable>> {
    override suspend fun emit(value: DataState<ArcxpVideoPlaylist, Throwable>) {
        val playlist = value.value()
        // When value() gives null or the playlist has no items, the list is empty. Items for which
        // toVideo returns null are left out.
        val videos = playlist?.playlistItems?.mapNotNull { item -> useCase.toVideo(item) }
            ?: emptyList()
        downstream.emit(videos)
    }
}
