/*
 * Supplies ArcxpItemResponse values through layered stores on CommonDispatchers.IO. The
 * ExpiringExecutableFlowDataSource sits over a temporary FileSystemDataSource under arcxp/item.
 * That store has the bookmark-aware permanent store as its own underlying source.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * The default fileSystemDataSource is built from the earlier json and
 * permanentFileSystemDataSource parameters. A null permanent store leaves the temporary cache with
 * no underlying source, and passing a different store replaces the whole chain below the expiring
 * layer.
 */
@Single(binds = [ArcxpItemDataSource::class])
class ArcxpItemDataSource(
    @Named("ARCXP_JSON") json: Json,
    permanentFileSystemDataSource: ArcxpPermanentFileSystemDataSource?,
    fileSystemDataSource: FileSystemDataSource<ExpiringExecutableFlowDataSourceRequest<ArcxpItemResponse>, ArcxpItemResponse>? = FileSystemDataSource(
        json,
        ArcxpItemResponse.serializer(),
        systemTemporaryDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/item").toString(),
        underlyingDataSource = permanentFileSystemDataSource
    )
) : ExpiringExecutableFlowDataSource<ArcxpItemResponse>(
        underlyingDataSource = fileSystemDataSource,
        dispatcher = CommonDispatchers.IO
)
