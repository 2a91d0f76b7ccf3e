/*
 * Supplies QuerylySearchResponse through an ExpiringExecutableFlowDataSource on
 * CommonDispatchers.IO. It is backed by a FileSystemDataSource that serializes responses with the
 * ARCXP_JSON instance under queryly/search in the system temporary directory.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.QuerylySearchResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin singleton. Unlike the other sources, its folder is outside the arcxp subtree.
 */
@Single(binds = [QuerylySearchDataSource::class])
class QuerylySearchDataSource(
        @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<QuerylySearchResponse>(
        underlyingDataSource = FileSystemDataSource(
            json,
            QuerylySearchResponse.serializer(),
            systemTemporaryDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("queryly/search").toString()
        ),
        dispatcher = CommonDispatchers.IO
)
