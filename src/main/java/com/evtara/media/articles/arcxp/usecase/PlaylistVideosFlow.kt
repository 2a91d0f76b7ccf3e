package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each playlist data state to the videos resolved from its playlist items (empty when there is no playlist). */
internal class PlaylistVideosFlow(
  private val source: Flow<DataState<ArcxpVideoPlaylist, Throwable>>,
  private val useCase: AcArcXpArticleUseCase,
) : Flow<List<ArticleViewData.Video>> {
  override suspend fun collect(collector: FlowCollector<List<ArticleViewData.Video>>) {
    // Every upstream state emits, so a state with no playlist value emits an empty list instead of
    // being skipped.
    source.collect { state ->
      val playlistItems = state.value()?.playlistItems ?: emptyList()
      // Items that toVideo cannot map are dropped, so the list may be shorter than the playlist.
      val mapped = playlistItems.mapNotNull { playlistItem -> useCase.toVideo(playlistItem) }
      collector.emit(mapped)
    }
  }
}
