/*
 * Supplies single ArcxpPromoItem.Video values through an ExpiringExecutableFlowDataSource on
 * CommonDispatchers.IO. It is backed by a FileSystemDataSource that serializes each video with the
 * ARCXP_JSON instance under arcxp/video in the system temporary directory.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin singleton. Note that the playlist source's folder, arcxp/video/playlist, is nested inside
 * this one's folder.
 */
@Single(binds = [ArcxpVideoDataSource::class])
class ArcxpVideoDataSource(
        @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<ArcxpPromoItem.Video>(
        underlyingDataSource = FileSystemDataSource(
            json,
            ArcxpPromoItem.Video.serializer(),
            systemTemporaryDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/video").toString()
        ),
        dispatcher = CommonDispatchers.IO
)
