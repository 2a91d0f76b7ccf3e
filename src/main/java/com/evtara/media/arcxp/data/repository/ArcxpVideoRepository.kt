/*
 * Declares how callers get a video playlist as a flow of data states, each carrying either the
 * playlist or a throwable.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ArcxpVideoRepository {
    fun fetchVideoPlaylist(playlistUuid: String): Flow<DataState<ArcxpVideoPlaylist, Throwable>>
    /**
     * Looks up videos by a list of ids and yields the same playlist type as the uuid lookup.
     */
    fun fetchVideoData(videoIds: List<String>): Flow<DataState<ArcxpVideoPlaylist, Throwable>>
}
