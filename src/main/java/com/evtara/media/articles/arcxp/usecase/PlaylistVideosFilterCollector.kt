/*
 * Passes each playlist state downstream unchanged, except for pending states. Those are dropped,
 * so collectors only see states that are no longer pending.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class PlaylistVideosFilterCollector(
    private val downstream: FlowCollector<DataState<ArcxpVideoPlaylist, Throwable>>,
) : FlowCollector<DataState<ArcxpVideoPlaylist, Throwable>> {
    override suspend fun emit(value: DataState<ArcxpVideoPlaylist, Throwable>) {
        if (!value.isPending()) {
            downstream.emit(value)
        }
    }
}
