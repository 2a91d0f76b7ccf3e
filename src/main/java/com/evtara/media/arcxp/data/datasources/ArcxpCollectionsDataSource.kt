/*
 * Supplies lists of ArcxpCollection through an ExpiringExecutableFlowDataSource that runs on
 * CommonDispatchers.IO. Its underlying store is a FileSystemDataSource, which uses the ARCXP_JSON
 * instance and a list serializer to persist the list under arcxp/collections in the system
 * temporary directory.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpCollection
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin singleton. The trailing "s" in the folder name keeps this cache apart from the
 * single-collection source's arcxp/collection.
 */
@Single(binds = [ArcxpCollectionsDataSource::class])
class ArcxpCollectionsDataSource(
        @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<List<ArcxpCollection>>(
        underlyingDataSource = FileSystemDataSource(
            json,
            ListSerializer(ArcxpCollection.serializer()),
            systemTemporaryDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/collections").toString()
        ),
        dispatcher = CommonDispatchers.IO
)
