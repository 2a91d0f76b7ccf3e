/*
 * Supplies ArcxpVideoPlaylist values through an ExpiringExecutableFlowDataSource on
 * CommonDispatchers.IO. It is backed by a FileSystemDataSource that serializes playlists with the
 * ARCXP_JSON instance under arcxp/video/playlist in the system temporary directory.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin singleton. Its folder sits inside the video source's arcxp/video folder.
 */
@Single(binds = [ArcxpVideoPlaylistDataSource::class])
class ArcxpVideoPlaylistDataSource(
    @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<ArcxpVideoPlaylist>(
    underlyingDataSource = FileSystemDataSource(
        json,
        ArcxpVideoPlaylist.serializer(),
        systemTemporaryDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/video/playlist").toString()
    ),
    dispatcher = CommonDispatchers.IO
)
