/*
 * Supplies lists of ArcxpCollectionItem through an ExpiringExecutableFlowDataSource that runs on
 * CommonDispatchers.IO. Its underlying store is a FileSystemDataSource, which uses the injected
 * ARCXP_JSON instance and a list serializer to write and read the list under arcxp/collection in
 * the system temporary directory.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin singleton. The arcxp/collection folder is distinct from the arcxp/collections folder of the
 * collections source, so their cached files stay apart.
 */
@Single(binds = [ArcxpCollectionDataSource::class])
class ArcxpCollectionDataSource(
        @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<List<ArcxpCollectionItem>>(
        underlyingDataSource = FileSystemDataSource(
            json,
            ListSerializer(ArcxpCollectionItem.serializer()),
            systemTemporaryDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/collection").toString()
        ),
        dispatcher = CommonDispatchers.IO
)
