/*
 * Supplies ArcxpPageLayoutResponse through an ExpiringExecutableFlowDataSource on
 * CommonDispatchers.IO. It is backed by a FileSystemDataSource that serializes the response with
 * the ARCXP_JSON instance into arcxp/page under the system temporary directory.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin singleton bound to its own type, so every injection point shares one instance and one cache
 * folder.
 */
@Single(binds = [ArcxpPageLayoutDataSource::class])
class ArcxpPageLayoutDataSource(
        @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<ArcxpPageLayoutResponse>(
        underlyingDataSource = FileSystemDataSource(
            json,
            ArcxpPageLayoutResponse.serializer(),
            systemTemporaryDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/page").toString()
        ),
        dispatcher = CommonDispatchers.IO
)
