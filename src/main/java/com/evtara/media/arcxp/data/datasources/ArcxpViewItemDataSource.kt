/*
 * Supplies ArcxpViewItem values through layered stores on CommonDispatchers.IO. The
 * ExpiringExecutableFlowDataSource sits over a temporary FileSystemDataSource under
 * arcxp/view/item. That store has the bookmark-aware ArcxpViewPermanentFileSystemDataSource as its
 * underlying source.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpViewItem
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
 * permanentFileSystemDataSource parameters. A null permanent store leaves the temporary cache
 * without an underlying source, and supplying another store replaces everything below the expiring
 * layer.
 */
@Single(binds = [ArcxpViewItemDataSource::class])
class ArcxpViewItemDataSource(
    @Named("ARCXP_JSON") json: Json,
    permanentFileSystemDataSource: ArcxpViewPermanentFileSystemDataSource?,
    fileSystemDataSource: FileSystemDataSource<ExpiringExecutableFlowDataSourceRequest<ArcxpViewItem>, ArcxpViewItem>? = FileSystemDataSource(
        json,
        ArcxpViewItem.serializer(),
        systemTemporaryDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/view/item").toString(),
        underlyingDataSource = permanentFileSystemDataSource,
    )
) : ExpiringExecutableFlowDataSource<ArcxpViewItem>(
    underlyingDataSource = fileSystemDataSource,
    dispatcher = CommonDispatchers.IO
)
